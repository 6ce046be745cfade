package iw.model;

import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLList;
import com.hp.hpl.jena.daml.DAMLModel;
import com.hp.hpl.jena.daml.DAMLProperty;
import com.hp.hpl.jena.daml.PropertyAccessor;
import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *
 *
 * <p> A class for handling the WFF class in an Inference Web proof. </p>
 *
 *
**/

public class IWWff extends IWModelElement {

    /**
     * A loading type above this value loads fully and follows inference steps. This value and
     * below read only content and ontologies.
     */
    public static int PARTIAL_LOADING = 0;

    // The cache of all loaded WFFs.
    // key: uri, value: IWWff.
    protected static HashMap _loadedWff = new HashMap();


    /* The attributes of a WFF */

    protected IWKIF _content;

    /**
     * Holds the instance built by the latest toDAML call.
     */
    protected DAMLCommon _DAMLobj;

    // If there is no inference step, this means that the WFF is assumed.
    // we call these wffs axioms.
    protected List /* of IWInferenceStep */ _inferenceSteps;

    // The ontologies in which the wff is expressed in.
    protected List /* of IWOntology */ _ontologies;

    // wether that object is fully loaded or not.
    protected boolean _fullLoaded;

    //
    // Default
    //
    public IWWff() {
	super();
	// These are immutable empty lists; grow them only through the add methods, which copy.
	_inferenceSteps = Collections.EMPTY_LIST;
	_ontologies = Collections.EMPTY_LIST;
	_fullLoaded = false;
    }

    //
    // Constructor from a wff part to be loaded or not
    //
    public IWWff(boolean fullLoaded) {
	this();
	_fullLoaded = fullLoaded;
    }

    //
    // Constructor from a model (used publishing)
    //
    public IWWff(IWModel m) {
	// The URI ends with the same generated name that is used as the file name.
	this();
	String name = m.newName();
	setURI(m.getPublishingURL() + name);
	setFileName(name);
    }

    /**
     * A partially loaded WFF never had its steps read, so it is never reported as an axiom.
     */
    public boolean isAxiom() {
	return (_fullLoaded && _inferenceSteps.size() == 0);
    }

    public boolean isFullLoaded() {
	return _fullLoaded;
    }

    public IWKIF getContent() {
	return _content;
    }

    public void setContent(IWKIF k) {
	_content = k;
    }

    public List getInferenceSteps() {
	return _inferenceSteps;
    }

    public void setInferenceSteps(List steps) {
	_inferenceSteps = steps;
    }

    public void addInferenceStep(IWInferenceStep is) {
	List inferencez = new ArrayList(_inferenceSteps.size()+1);
	for (Iterator it = _inferenceSteps.iterator(); it.hasNext(); ) {
	    inferencez.add((IWInferenceStep) it.next());
	}
	inferencez.add(is);
	_inferenceSteps = inferencez;
    }

    public List getOntologies() {
	return _ontologies;
    }

    public void addOntology(IWOntology o) {
	List ontz = new ArrayList(_ontologies.size()+1);
	for (Iterator it = _ontologies.iterator(); it.hasNext(); ) {
	    ontz.add((IWOntology) it.next());
	}
	ontz.add(o);
	_ontologies = ontz;
    }

    //
    // Builds the DAML representation of the wff and writes it to
    // path + file name.
    //
    public void toDAML(String path) throws RDFException {

	_DAMLobj =
	    _DM.createDAMLInstance(_DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFF"), null);

	DAMLProperty prop =
	    _DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFFContent");

	_DAMLobj.addProperty(prop, _content.toDAML(_DM));

	prop = _DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "isConsequentOf");

	// isConsequentOf is always written, even when empty, because a full load dereferences it
	// without a check. WFFOntology is written only when non-empty, since loading checks for it.
	DAMLList all = _DM.createDAMLList(null);
	for (Iterator it = _inferenceSteps.iterator(); it.hasNext(); ) {
	    all.add(((IWInferenceStep) it.next()).toDAML(_DM));
	}
	_DAMLobj.addProperty(prop, all);


	if (_ontologies.size() > 0) {
	    prop = _DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFFOntology");

	    all = _DM.createDAMLList(null);
	    for (Iterator it = _ontologies.iterator(); it.hasNext(); ) {
		all.add(_DM.createDAMLInstance
			(_DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Ontology"),
			 ((IWOntology) it.next()).getURI()));
	    }
	    _DAMLobj.addProperty(prop, all);
	}

	// path is concatenated directly, so it must end with a separator; for example, "out/" + "w1"
	// writes out/w1.
	toFile(path + _fileName);
    }


    //
    // Returns the IWWff for a URL, loading it if it is not cached yet or
    // if it was only partially loaded and a fuller loading is asked for.
    //
    public static IWWff getWff(String u, int loadingType)
	throws RDFException, IOException {
	IWWff res = null;
	// check if u is loadedWff
	if (_loadedWff.containsKey(u)) {
	    res = (IWWff) _loadedWff.get(u);
	    if (!res.isFullLoaded() && loadingType > PARTIAL_LOADING) {
		res = fromDAML(u, loadingType);
		_loadedWff.remove(u);
		_loadedWff.put(u, res);
	    }
	} else {
	    res = fromDAML(u, loadingType);
	    _loadedWff.put(u, res);
	}
	return res;
    }

    //
    // Returns the IWWff for a DAML instance, using its namespace and
    // local name as URI.
    //
    public static IWWff getWff(DAMLInstance wff,
			       int loadingType)
	throws RDFException, IOException {

	return getWff(wff.getNameSpace() + wff.getLocalName(), loadingType);

    }

    //
    // Creates a new wff by reading the DAML document at the given URI.
    //
    public static IWWff fromDAML(String u, int loadingType)
	throws RDFException, IOException {

	// Reads u into this new element's own fresh model every time; the cache is not consulted here.
	IWWff res = new IWWff(loadingType > PARTIAL_LOADING);

	DAMLList l = null;

        DAMLInstance dInstance = null;
        DAMLInstance nextDAML = null;

	DAMLModel m = res.getDAMLModel();
	m.read(u);
	dInstance = IWModelUtil.getDAMLInstance("WFF", m);
	System.out.println("WFF URI at loading time: " + u);
	res.setURI(u);

	// no recursion if it's a partial loading.
	if (loadingType > PARTIAL_LOADING) {
	    // A full load recurses through IWInferenceStep.fromDAML into getWff for each antecedent,
	    // with a lowered level.
	    l = (DAMLList) dInstance.
		accessProperty(new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" +
						"isConsequentOf")).
		getDAMLValue();
	    for (Iterator it = l.getAll(); it.hasNext(); ) {
		res.addInferenceStep(IWInferenceStep.fromDAML((DAMLInstance)
			it.next(), loadingType));
	    }
	}

	nextDAML = (DAMLInstance) dInstance.
	    accessProperty(new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" +
					    "WFFContent")).
	    getDAMLValue();
	res.setContent(IWKIF.fromDAML(nextDAML));

	l = null;
	PropertyAccessor pa =
	    dInstance.accessProperty(new
				     PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFFOntology"));
	// WFFOntology is optional, unlike WFFContent and isConsequentOf.
	if (pa != null) {
	    l = (DAMLList) pa.getDAMLValue();
	}
	if (l != null) {
	    for (Iterator it = l.getAll(); it.hasNext(); ) {
		res.addOntology(IWOntology.getOntology(((DAMLInstance) it.next()).getURI()));
	    }
	}

	System.out.println("IWWff: " + res.getContent().toString());

	return res;
    }


    // end of class

}
