package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.io.IOException;

/**
 *
 * <p> A source of the registry. </p>
 *
**/

public class IWSource extends IWModelElement {

    //
    // Reads the source of a registry URI.
    //
    public static IWSource getSource(String uri) throws RDFException, IOException {
	// Throws RDFException where the entry holds no Source instance.
	IWSource res = new IWSource();
	IWModelUtil.fromRegistry(res, "Source", uri);
	return res;
    }

    // end of class
}
