// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.mesa.rdf.jena.common;

public class PropertyImpl {

    protected String _URI;

    public PropertyImpl(String uri) {
	_URI = uri;
    }

    public String getURI() {
	return _URI;
    }

    // end of class
}
