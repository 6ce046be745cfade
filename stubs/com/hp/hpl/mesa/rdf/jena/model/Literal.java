// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.mesa.rdf.jena.model;

public class Literal implements RDFNode {

    protected String _value;

    public Literal(String value) {
	_value = value;
    }

    public String getString() {
	return _value;
    }

    // end of class
}
