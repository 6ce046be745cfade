/*
 * Represents a variable mapping that holds no state. toDAML emits an empty VariableMapping
 * instance with no URI, and fromDAML ignores its input and returns a fresh object, so only the
 * number of mappings survives a round trip.
 */
package iw.model;

import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLModel;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

/**
 *
 * A variable mapping of an inference step. It carries no data.
 *
**/

public class IWVariableMapping {

    public IWVariableMapping() {
    }

    public DAMLCommon toDAML(DAMLModel DM) throws RDFException {
	    return DM.createDAMLInstance(DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "VariableMapping"), null);
    }

    public static IWVariableMapping fromDAML(DAMLInstance dInstance) throws RDFException {
	    return new IWVariableMapping();
    }

}
