// Stand-in for the Jena 1 DAML API, which no registry serves: only the members that iw.model
// calls, with Apache Jena doing the RDF work.
package com.hp.hpl.mesa.rdf.jena.model;

import com.hp.hpl.jena.daml.DAMLModel;
import com.hp.hpl.jena.daml.common.DAMLModelImpl;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class RDFWriter {

    protected String _lang;
    protected Map<String, String> _prefixes = new HashMap<String, String>();

    public RDFWriter(String lang) {
	_lang = lang;
    }

    public void setNsPrefix(String prefix, String uri) {
	_prefixes.put(prefix, uri);
    }

    public void write(DAMLModel m, Writer w, String base) throws RDFException {
	try {
	    org.apache.jena.rdf.model.Model model = ((DAMLModelImpl) m).getModel();
	    model.setNsPrefixes(_prefixes);
	    model.write(w, _lang, base);
	} catch (RuntimeException e) {
	    throw new RDFException(e.toString());
	}
    }

    // end of class
}
