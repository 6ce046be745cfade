// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.mesa.rdf.jena.model.RDFWriter;

public class RDFWriterFImpl {

    public RDFWriter getWriter(String lang) {
	return new RDFWriter(lang);
    }

    // end of class
}
