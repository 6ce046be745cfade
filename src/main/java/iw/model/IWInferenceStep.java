package iw.model;

import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLList;
import com.hp.hpl.jena.daml.DAMLModel;
import com.hp.hpl.jena.daml.DAMLProperty;
import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *
 * <p> A class for handling the InferenceStep class in an Inference Web
 * proof. </p>
 *
**/

public class IWInferenceStep {

    /* The attributes of an inference step */
    protected List /* of IWInferenceRule */ _inferenceRules;
    protected List /* of IWInferenceEngine */ _inferenceEngines;
    // Antecedents are kept as URIs. Resolution of antecedents is under the
    // responsibility of the agent walking down a tree, by working
    // through the URIs.
    protected List /* of String */ _antecedents;
    protected List /* of IWVariableMapping */ _variableMappings;

    /**
     * Creates a new, empty inference step.
     */

    public IWInferenceStep() {
        // All four lists start as the shared immutable empty list, so they may only grow through
        // the add methods. On a new step, calling add on a getter's result throws
        // UnsupportedOperationException.
        _inferenceRules = Collections.EMPTY_LIST;
        _inferenceEngines = Collections.EMPTY_LIST;
        _antecedents = Collections.EMPTY_LIST;
        _variableMappings = Collections.EMPTY_LIST;
    }

    //
    // Accessors:
    //

    public List getInferenceRules() {
        return _inferenceRules;
    }

    /**
     * Stores the given list itself, not a copy. Later add calls replace it with a new list, so the
     * caller's list is never changed by them.
     */
    public void setInferenceRules(List rules) {
        _inferenceRules = rules;
    }

    public void addInferenceRule(IWInferenceRule rule) {
        // Copies into a new list one longer instead of appending in place, which works both on the
        // immutable empty list and on a list handed to the setter. Each element is cast, so a list
        // set with other types fails here with ClassCastException. The other add methods follow
        // the same rule.
        List rulez = new ArrayList(_inferenceRules.size()+1);
        for (Iterator it = _inferenceRules.iterator(); it.hasNext(); ) {
            rulez.add((IWInferenceRule) it.next());
        }
        rulez.add(rule);
        _inferenceRules = rulez;
    }

    public List getInferenceEngines() {
        return _inferenceEngines;
    }

    public void setInferenceEngines(List engines) {
        _inferenceEngines = engines;
    }

    public void addInferenceEngine(IWInferenceEngine engine) {
        List engineez = new ArrayList(_inferenceEngines.size()+1);
        for (Iterator it = _inferenceEngines.iterator(); it.hasNext(); ) {
            engineez.add((IWInferenceEngine) it.next());
        }
        engineez.add(engine);
        _inferenceEngines = engineez;
    }

    public List getAntecedents() {
        return _antecedents;
    }

    public void setAntecedents(List antecedents) {
        _antecedents = antecedents;
    }

    public void addAntecedent(String ant) {
        List antz = new ArrayList(_antecedents.size()+1);
        for (Iterator it = _antecedents.iterator(); it.hasNext(); ) {
	    antz.add((String) it.next());
	}
	antz.add(ant);
	_antecedents = antz;
    }

    public List getVariableMappings() {
        return _variableMappings;
    }

    public void setVariableMappings(List mappings) {
        _variableMappings = mappings;
    }

    public void addVariableMapping(IWVariableMapping m) {
        List mappingz = new ArrayList(_variableMappings.size()+1);
        for (Iterator it = _variableMappings.iterator(); it.hasNext(); ) {
	    mappingz.add((IWVariableMapping) it.next());
	}
	mappingz.add(m);
	_variableMappings = mappingz;

    }

    //
    // This method returns a DAMLCommon object representing the
    // inference step.
    //
    // @param DM the DAMLModel used to create the DAMLCommon object
    //
    public DAMLCommon toDAML(DAMLModel DM) throws RDFException {

	// Each of the four list properties is added even when its list is empty, because fromDAML
	// reads all four without a check.
	DAMLCommon res =
            DM.createDAMLInstance(DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#"
						     + "InferenceStep"), null);

	DAMLProperty prop =
	    DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "hasInferenceRule");

	// Rules and engines are written as typed instances named by their URI only; none of their
	// other attributes go into DM.
	DAMLList all = DM.createDAMLList(null);
	for (Iterator it = _inferenceRules.iterator(); it.hasNext(); ) {
	    all.add(DM.createDAMLInstance
		    (DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "InferenceRule"),
		     ((IWInferenceRule) it.next()).getURI()));
	}
	res.addProperty(prop, all);

	prop = DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "hasInferenceEngine");
	all = DM.createDAMLList(null);
	for (Iterator it = _inferenceEngines.iterator(); it.hasNext(); ) {
	    all.add(DM.createDAMLInstance
		    (DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "InferenceEngine"),
		     ((IWInferenceEngine) it.next()).getURI()));
	}
	res.addProperty(prop, all);

	prop = DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "hasAntecedent");
	all = DM.createDAMLList(null);
	// An antecedent is written as a WFF instance named by its stored URI string; the WFF itself is
	// not serialised here.
	for (Iterator it = _antecedents.iterator(); it.hasNext(); ) {

	    String ant = (String) it.next();

	    all.add(DM.createDAMLInstance
		    (DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFF"),
		     ant));

	}
	res.addProperty(prop, all);

	prop = DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "hasVariableMapping");
	all = DM.createDAMLList(null);
	// Variable mappings, unlike the other lists, build their own DAML through their toDAML.
	for (Iterator it = _variableMappings.iterator(); it.hasNext(); ) {
	    all.add(((IWVariableMapping) it.next()).toDAML(DM));
	}
	res.addProperty(prop, all);

	return res;
    }

    //
    // Creates a new IWInferenceStep from a daml instance already
    // loaded.
    //
    // @param level the loading level passed on to the antecedents.
    //
    //
    public static IWInferenceStep fromDAML(DAMLInstance dInstance,
					   int level)
	throws RDFException, IOException {

	// Elements are appended in list order, so the order written by toDAML is kept.
	IWInferenceStep res = new IWInferenceStep();

	DAMLList l = null;

	DAMLInstance next = null;

	// Each list is cast and dereferenced directly, so all four properties must be present on
	// dInstance.
	l = (DAMLList) dInstance.
	    accessProperty(new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" +
					    "hasInferenceRule")).
	    getDAMLValue();
	for (Iterator it = l.getAll(); it.hasNext(); ) {
	    res.addInferenceRule(IWInferenceRule.getInferenceRule((DAMLInstance)
							       it.next()));
	}

	l = (DAMLList) dInstance.
	    accessProperty(new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" +
					    "hasInferenceEngine")).
	    getDAMLValue();
	for (Iterator it = l.getAll(); it.hasNext(); ) {
	    res.addInferenceEngine(IWInferenceEngine.getInferenceEngine((DAMLInstance)
									it.next()));
	}

	// Each antecedent WFF is loaded through IWWff.getWff(), but only
	// its URI is kept in _antecedents. Walking down the proof is left
	// to the caller, who resolves the antecedent URIs.
	l = (DAMLList) dInstance.
	    accessProperty(new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" +
					    "hasAntecedent")).
	    getDAMLValue();
	// Each antecedent loads at level less one, never below 0, which equals
	// IWWff.PARTIAL_LOADING, so recursion stops there.
	for (Iterator it = l.getAll(); it.hasNext(); ) {
	    next = (DAMLInstance) it.next();
	    System.out.println("Loading antecedent " + next);
	    // The returned IWWff is dropped; this call only fills the IWWff cache.
	    IWWff.getWff(next, (0 < level) ? level - 1 : 0);
	    // Namespace plus local name is the same key that getWff uses for its cache.
	    res.addAntecedent(next.getNameSpace() + next.getLocalName());
	}

	l = (DAMLList) dInstance.
	    accessProperty(new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" +
					    "hasVariableMapping")).
	    getDAMLValue();
	for (Iterator it = l.getAll(); it.hasNext(); ) {
	    res.addVariableMapping(IWVariableMapping.fromDAML((DAMLInstance)
							      it.next()));
	}

	return res;
    }

    // end of class
}
