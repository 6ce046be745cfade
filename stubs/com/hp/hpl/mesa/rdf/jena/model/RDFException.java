// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.mesa.rdf.jena.model;

public class RDFException extends Exception {

    public RDFException(String message) {
	super(message);
    }

    // end of class
}
