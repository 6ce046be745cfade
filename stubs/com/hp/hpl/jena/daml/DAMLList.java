// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.jena.daml;

import org.apache.jena.rdf.model.RDFList;
import org.apache.jena.rdf.model.Resource;

import java.util.Iterator;

public class DAMLList extends DAMLCommon {

    public DAMLList(Resource r) {
	super(r);
    }

    //
    // Appends at the end; the empty list gets a new head, so add before the list is used as a value.
    //
    public void add(DAMLCommon value) {
	_resource = _resource.as(RDFList.class).with(value.getResource());
    }

    public Iterator getAll() {
	return _resource.as(RDFList.class).iterator().mapWith(DAMLCommon::wrap);
    }

    // end of class
}
