// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.jena.daml.common;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLList;
import com.hp.hpl.jena.daml.DAMLModel;
import com.hp.hpl.jena.daml.DAMLProperty;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.vocabulary.RDF;

import java.util.Iterator;

/**
 * Wraps one in-memory Apache Jena model: class, instance and list creation add resources to it,
 * listDAMLInstances returns its typed subjects, and read loads RDF/XML, rethrowing runtime
 * failures as RDFException.
 */
public class DAMLModelImpl implements DAMLModel {

    protected Model _model = ModelFactory.createDefaultModel();

    public Model getModel() {
	return _model;
    }

    public DAMLClass createDAMLClass(String uri) {
	return new DAMLClass(_model.createResource(uri));
    }

    public DAMLInstance createDAMLInstance(DAMLClass cls, String uri) {
	return new DAMLInstance(_model.createResource(uri, cls.getResource()));
    }

    public DAMLProperty createDAMLProperty(String uri) {
	return new DAMLProperty(uri);
    }

    public DAMLList createDAMLList(String uri) {
	return new DAMLList(_model.createList());
    }

    public Iterator listDAMLInstances() {
	return _model.listSubjectsWithProperty(RDF.type).mapWith(DAMLInstance::new);
    }

    public void read(String url) throws RDFException {
	try {
	    RDFDataMgr.read(_model, url, Lang.RDFXML);
	} catch (RuntimeException e) {
	    throw new RDFException(e.toString());
	}
    }

    // end of class
}
