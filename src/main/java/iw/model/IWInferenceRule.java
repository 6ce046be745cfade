/*
 * Holds one registry inference rule: a KIF conclusion, an ordered list of KIF premises, references
 * to registry sources, and two English texts. toDAML builds the rule's instance in the element's
 * DAML model under an IR URI made from its short name, then writes it to the registry folder.
 * getInferenceRule reads such a file back, rebuilding the premises in list order and loading each
 * source from its own registry entry.
 */
package iw.model;

import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLList;
import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * <p> An inference rule of the registry. </p>
 *
**/

public class IWInferenceRule extends IWModelElement {

    /**
     * May stay null. getConclusionStr then gives "", and toDAML writes no Conclusion property.
     */
    protected IWKIF _conclusion;
    /**
     * getPremises returns this list itself, so callers that add to it change the rule.
     */
    protected List /* of IWKIF */ _premises;
    protected List /* of IWSource */ _sources;
    protected String _englishDescriptionTemplate;
    protected String _englishExample;

    /**
     * Empty lists and texts let the string getters and toDAML run before any setter is called.
     * Only the conclusion starts out null.
     */
    public IWInferenceRule() {
	super();
	_premises = new ArrayList();
	_sources = new ArrayList();
	_englishDescriptionTemplate = "";
	_englishExample = "";
    }

    //
    // Accessors
    //

    public IWKIF getConclusion() {
	return _conclusion;
    }

    public void setConclusion(IWKIF c) {
	_conclusion = c;
    }

    public String getConclusionStr() {
	return (null == _conclusion) ? "" : _conclusion.getStatementStr();
    }

    public List getPremises() {
	return _premises;
    }

    public void addPremise(IWKIF p) {
	_premises.add(p);
    }

    //
    // The premises, one a line.
    //
    public String getPremisesStr() {
	// A newline is appended only when another premise follows. Premises "?p" and "(=> ?p ?q)" give
	// "?p\n(=> ?p ?q)" with no trailing newline, and no premises give "".
	StringBuffer res = new StringBuffer();
	for (Iterator it = _premises.iterator(); it.hasNext(); ) {
	    res.append(((IWKIF) it.next()).getStatementStr()).append(it.hasNext() ? "\n" : "");
	}
	return res.toString();
    }

    public List getSources() {
	return _sources;
    }

    public void addSource(IWSource s) {
	_sources.add(s);
    }

    public String[] getSourceNames() {
	// Same order as _sources, holding each source's short name.
	String[] res = new String[_sources.size()];
	for (int i = 0; i < res.length; i++) {
	    res[i] = ((IWSource) _sources.get(i)).getShortName();
	}
	return res;
    }

    public String getEnglishDescriptionTemplate() {
	return _englishDescriptionTemplate;
    }

    public void setEnglishDescriptionTemplate(String d) {
	_englishDescriptionTemplate = d;
    }

    public String getEnglishExample() {
	return _englishExample;
    }

    public void setEnglishExample(String e) {
	_englishExample = e;
    }

    //
    // Saves the rule in the registry under its short name. Sources are written as references to
    // their SRC entries.
    //
    public void toDAML() throws RDFException {
	// Type 2 selects the IR folder. toRegistry sets the URI from the short name and adds the
	// common attributes; the properties below complete the instance before toRegistryFile writes
	// it.
	DAMLInstance ir = IWModelUtil.toRegistry(this, 2, "InferenceRule");
	ir.addProperty(_DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "EnglishDescriptionTemplate"),
		       _englishDescriptionTemplate);
	ir.addProperty(_DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "EnglishExample"),
		       _englishExample);
	if (null != _conclusion) {
	    ir.addProperty(_DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Conclusion"),
			   _conclusion.toDAML(_DM));
	}

	// The Premises list is written even when empty, since getInferenceRule reads this property and
	// iterates it without a null check.
	DAMLList all = _DM.createDAMLList(null);
	for (Iterator it = _premises.iterator(); it.hasNext(); ) {
	    all.add(((IWKIF) it.next()).toDAML(_DM));
	}
	ir.addProperty(_DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Premises"), all);

	all = _DM.createDAMLList(null);
	for (Iterator it = _sources.iterator(); it.hasNext(); ) {
	    // Each source is written as an instance named by its URI, a reference rather than its
	    // attributes. Reading resolves it again through IWSource.getSource.
	    all.add(_DM.createDAMLInstance
		    (_DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Source"),
		     ((IWSource) it.next()).getURI()));
	}
	ir.addProperty(_DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Sources"), all);
	// Must come after every property has been added, or the file lacks them.
	IWModelUtil.toRegistryFile(this);
    }

    //
    // Reads the rule of a registry URI.
    //
    public static IWInferenceRule getInferenceRule(String uri)
	throws RDFException, IOException {
	IWInferenceRule res = new IWInferenceRule();
	// Throws RDFException when the file at uri holds no InferenceRule instance.
	DAMLInstance ir = IWModelUtil.fromRegistry(res, "InferenceRule", uri);
	res.setEnglishDescriptionTemplate(IWModelUtil.getString(ir, "http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "EnglishDescriptionTemplate"));
	res.setEnglishExample(IWModelUtil.getString(ir, "http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "EnglishExample"));
	DAMLInstance c = (DAMLInstance) ir.accessProperty
	    (new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Conclusion")).getDAMLValue();
	// The Conclusion property is optional, matching toDAML's null check.
	if (null != c) {
	    res.setConclusion(IWKIF.fromDAML(c));
	}
	DAMLList l = (DAMLList) ir.accessProperty
	    (new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Premises")).getDAMLValue();
	for (Iterator it = l.getAll(); it.hasNext(); ) {
	    res.addPremise(IWKIF.fromDAML((DAMLInstance) it.next()));
	}
	l = (DAMLList) ir.accessProperty
	    (new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Sources")).getDAMLValue();
	for (Iterator it = l.getAll(); it.hasNext(); ) {
	    // Each source loads its own registry file, so an unreadable source entry makes the whole
	    // read throw.
	    res.addSource(IWSource.getSource(((DAMLInstance) it.next()).getURI()));
	}
	return res;
    }

    //
    // Reads the registry rule that an instance names.
    //
    public static IWInferenceRule getInferenceRule(DAMLInstance instance)
	throws RDFException, IOException {
	return getInferenceRule(instance.getURI());
    }

    // end of class
}
