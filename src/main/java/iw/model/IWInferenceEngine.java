package iw.model;

import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.io.IOException;

/**
 *
 * <p> An inference engine of the registry. </p>
 *
**/

public class IWInferenceEngine extends IWModelElement {

    //
    // Reads the registry engine that an instance names.
    //
    public static IWInferenceEngine getInferenceEngine(DAMLInstance instance)
	throws RDFException, IOException {
	// Only the common attributes are read. This throws RDFException where the entry holds no
	// InferenceEngine.
	IWInferenceEngine res = new IWInferenceEngine();
	IWModelUtil.fromRegistry(res, "InferenceEngine", instance.getURI());
	return res;
    }

    // end of class
}
