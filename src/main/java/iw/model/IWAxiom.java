package iw.model;

import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.io.IOException;

/**
 *
 * <p> An axiom of the registry: a WFF with no inference step, and an optimization param. </p>
 *
**/

public class IWAxiom extends IWWff {

    protected String _optimizationParam;

    /**
     * Content and param start empty rather than null, so toDAML can write an axiom that was never
     * filled in.
     */
    public IWAxiom() {
	super();
	_content = new IWKIF("");
	_optimizationParam = "";
    }

    public String getOptimizationParam() {
	return _optimizationParam;
    }

    public void setOptimizationParam(String p) {
	_optimizationParam = p;
    }

    //
    // Saves the axiom in the registry under its short name.
    //
    public void toDAML() throws RDFException {
	// 7 is the AX folder in IWRegistry.TYPES. The URI is built from the short name, so set the
	// short name before saving.
	DAMLInstance ax = IWModelUtil.toRegistry(this, 7, "Axiom");
	ax.addProperty(_DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFFContent"),
		       _content.toDAML(_DM));
	ax.addProperty(_DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "OptimizationParam"),
		       _optimizationParam);
	// The file is written last, after both properties are on the instance.
	IWModelUtil.toRegistryFile(this);
    }

    //
    // Reads the axiom of a registry URI.
    //
    public static IWAxiom fromDAML(String uri) throws RDFException, IOException {
	IWAxiom res = new IWAxiom();
	DAMLInstance ax = IWModelUtil.fromRegistry(res, "Axiom", uri);
	res.setContent(IWKIF.fromDAML((DAMLInstance) ax.accessProperty
				      (new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFFContent")).
				      getDAMLValue()));
	// An absent OptimizationParam reads back as "".
	res.setOptimizationParam(IWModelUtil.getString(ax, "http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "OptimizationParam"));
	return res;
    }

    // end of class
}
