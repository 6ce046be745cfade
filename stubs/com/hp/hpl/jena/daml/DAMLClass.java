// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.jena.daml;

import org.apache.jena.rdf.model.Resource;

public class DAMLClass extends DAMLCommon {

    public DAMLClass(Resource r) {
	super(r);
    }

    // end of class
}
