package iw.model;

import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLModel;

/**
 *
 * <p> A KIF statement, the content of a WFF or of an inference rule. </p>
 *
**/

public class IWKIF {

    protected String _statement;

    public IWKIF(String statement) {
	_statement = statement;
    }

    public String getStatement() {
	return _statement;
    }

    public String getStatementStr() {
	return _statement;
    }

    public String toString() {
	return _statement;
    }

    //
    // Returns an anonymous KIF instance carrying the statement.
    //
    public DAMLCommon toDAML(DAMLModel DM) {
	// The null URI makes the instance anonymous. It exists only as the value of the property it is
	// added to.
	DAMLCommon res =
	    DM.createDAMLInstance(DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/fopl.daml#" + "KIF"), null);
	res.addProperty(DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/fopl.daml#" + "KIFStatement"),
			_statement);
	return res;
    }

    public static IWKIF fromDAML(DAMLInstance instance) {
	// An absent KIFStatement gives a statement of "", never null.
	return new IWKIF(IWModelUtil.getString(instance, "http://www.ksl.stanford.edu/software/IW/spec/fopl.daml#" + "KIFStatement"));
    }

    // end of class
}
