// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.jena.daml;

import com.hp.hpl.mesa.rdf.jena.model.RDFNode;

import org.apache.jena.rdf.model.Statement;

public class PropertyAccessor {

    protected Statement _statement;   // null where the property is absent

    public PropertyAccessor(Statement s) {
	_statement = s;
    }

    public RDFNode get() {
	return (_statement == null) ? null : DAMLCommon.wrap(_statement.getObject());
    }

    public DAMLCommon getDAMLValue() {
	return (DAMLCommon) get();
    }

    // end of class
}
