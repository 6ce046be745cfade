// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.jena.daml;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.util.Iterator;

public interface DAMLModel {

    DAMLClass createDAMLClass(String uri);

    // A null uri makes an anonymous instance.
    DAMLInstance createDAMLInstance(DAMLClass cls, String uri);

    DAMLProperty createDAMLProperty(String uri);

    DAMLList createDAMLList(String uri);

    // Every typed resource of the model, as DAMLInstance.
    Iterator listDAMLInstances();

    // Reads the RDF/XML document at the URL into the model.
    void read(String url) throws RDFException;
}
