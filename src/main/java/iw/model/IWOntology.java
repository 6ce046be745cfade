package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.io.IOException;

/**
 *
 * <p> An ontology of the registry. </p>
 *
**/

public class IWOntology extends IWModelElement {

    //
    // Reads the ontology of a registry URI.
    //
    public static IWOntology getOntology(String uri) throws RDFException, IOException {
	// Throws RDFException where the entry holds no Ontology instance.
	IWOntology res = new IWOntology();
	IWModelUtil.fromRegistry(res, "Ontology", uri);
	return res;
    }

    // end of class
}
