// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.jena.daml;

import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.Literal;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDF;

public class DAMLCommon implements RDFNode {

    protected Resource _resource;

    public DAMLCommon(Resource r) {
	_resource = r;
    }

    public Resource getResource() {
	return _resource;
    }

    public String getURI() {
	return _resource.getURI();
    }

    public String getNameSpace() {
	return _resource.getNameSpace();
    }

    public String getLocalName() {
	return _resource.getLocalName();
    }

    //
    // A DAML value is added as a resource, anything else as a string literal.
    //
    public void addProperty(PropertyImpl p, Object value) {
	org.apache.jena.rdf.model.Property prop = _resource.getModel().createProperty(p.getURI());
	if (value instanceof DAMLCommon) {
	    _resource.addProperty(prop, ((DAMLCommon) value).getResource());
	} else {
	    _resource.addProperty(prop, String.valueOf(value));
	}
    }

    public PropertyAccessor accessProperty(PropertyImpl p) {
	return new PropertyAccessor(_resource.getProperty(_resource.getModel().createProperty(p.getURI())));
    }

    //
    // A literal becomes a Literal, a list (rdf:nil included) a DAMLList, any other resource a
    // DAMLInstance.
    //
    public static RDFNode wrap(org.apache.jena.rdf.model.RDFNode n) {
	if (n.isLiteral()) {
	    return new Literal(n.asLiteral().getLexicalForm());
	}
	Resource r = n.asResource();
	if (r.equals(RDF.nil) || r.hasProperty(RDF.first)) {
	    return new DAMLList(r);
	}
	return new DAMLInstance(r);
    }

    // end of class
}
