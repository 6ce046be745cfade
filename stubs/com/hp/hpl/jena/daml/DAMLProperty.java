// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.jena.daml;

import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;

public class DAMLProperty extends PropertyImpl {

    public DAMLProperty(String uri) {
	super(uri);
    }

    // end of class
}
