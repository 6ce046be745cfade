/*
 * Base for elements that carry naming, submission metadata and their own DAML model. Subclasses
 * build their graph in _DM, and write and toFile turn that model into abbreviated RDF/XML.
 * toDAMLRegistry stamps the submission dates and adds the shared name, URL, submitter and date
 * properties to a given node. fromDAMLRegistry reverses this: it first derives the short name and
 * URI from a registry document URI, according to the element's runtime subclass. setShortName
 * keeps _URI in step with _shortName, so a later setURI call is the one that wins.
 */
package iw.model;

import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLModel;
import com.hp.hpl.jena.daml.PropertyAccessor;
import com.hp.hpl.jena.daml.common.DAMLModelImpl;
import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.common.RDFWriterFImpl;
import com.hp.hpl.mesa.rdf.jena.model.Literal;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;
import com.hp.hpl.mesa.rdf.jena.model.RDFWriter;

import iw.services.IWRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Iterator;

/**
 *
 * <p> A class encompassing the common characteristics of IW elements. </p>
 *
 *
**/

public abstract class IWModelElement {

    /* Attributes */

    protected String _URI;
    protected String _URL;
    protected String _fileName;     // Name of the local instance in the model
    protected String _shortName;    // Used to compute the URI
    protected String _fullName;     // Name of the element.

    protected String _submitter;
    protected String _firstSubmissionDate;
    protected String _lastSubmissionDate;

    /**
     * The model that write turns into RDF/XML; setDAMLModel replaces it, so callers share whatever
     * model was last set.
     */
    protected DAMLModel _DM;

    /**
     * Fields start empty rather than null, so the getters, the substring calls and the equals
     * check in toDAMLRegistry do not fail on a new element; each element gets its own fresh model.
     */
    public IWModelElement() {
        _fileName = "";
	_shortName = "";
	_fullName = "";
	_URI = "";
	_URL = "";
	_submitter = "";
	_firstSubmissionDate = "";
	_lastSubmissionDate = "";
	_DM = new DAMLModelImpl();
    }

    //
    // Accessors
    //

    public String getURI() {
	return _URI;
    }

    public void setURI(String u) {
	_URI = u;
    }

    public String getURL() {
	return _URL;
    }

    public void setURL(String u) {
	_URL = u;
    }

    public String getFileName() {
	return _fileName;
    }

    public void setFileName(String n) {
	_fileName = n;
    }

    public String getShortName() {
	return _shortName;
    }

    public void setShortName(String n) {
	_shortName = n;
	// Every short-name change recomputes _URI with the argument 5; callers that need another value
	// must call setURI afterwards, as fromDAMLRegistry does.
	_URI = IWRegistry.getURI(5, n);
    }

    public String getFullName() {
	return _fullName;
    }

    public void setFullName(String n) {
	_fullName = n;
    }

    public String getSubmitter() {
	return _submitter;
    }

    //
    // Strips the registry prefix and the ".daml" suffix from the
    // submitter URI.
    //
    public String getSubmitterName() {
	// With _submitter set to the SRC prefix followed by lab.daml, the first substring leaves
	// lab.daml and the second drops the five-character suffix, giving lab. An empty submitter
	// always throws StringIndexOutOfBoundsException, and one without that prefix yields a wrong
	// slice or throws.
	String sn = _submitter.substring
	    ("http://www.ksl.stanford.edu/software/IW/registry/SRC/".length());
	sn = sn.substring(0, sn.length() - ".daml".length());
	return sn;
    }

    public void setSubmitter(String u) {
	_submitter = u;
    }

    public String getFirstSubmissionDate() {
	return _firstSubmissionDate;
    }

    public void setFirstSubmissionDate(String d) {
	_firstSubmissionDate = d;
    }

    public String getLastSubmissionDate() {
	return _lastSubmissionDate;
    }

    public void setLastSubmissionDate(String d) {
	_lastSubmissionDate = d;
    }

    public DAMLModel getDAMLModel() {
	return _DM;
    }

    public void setDAMLModel(DAMLModel m) {
	_DM = m;
    }

    //
    // Outputs the object as a file.
    //
    // @param name The name of the file
    //
    public void toFile(String name) {

	try {
	    // The whole document is rendered in memory before the file is opened, so an RDF failure
	    // during rendering creates no file; getBytes uses the platform default charset.
	    StringWriter sw = new StringWriter();
	    write(sw);
	    sw.close();
	    String res = sw.toString();
	    byte[] array = res.getBytes();
	    File f = new File(name);
	    FileOutputStream s = new FileOutputStream(f);
	    try {
		s.write(array);
	    } finally {
		s.close();
	    }
	} catch (IOException e) {
	    // Checked I/O failures become unchecked, so callers of toFile see a RuntimeException that
	    // carries only the message text.
	    throw new RuntimeException(e.toString());
	}
    }

    //
    // Outputs the object as a DAML/RDF file.
    //
    public void write(Writer w) throws IOException {
	try {
	    RDFWriter writer = new RDFWriterFImpl().getWriter("RDF/XML-ABBREV");
            if ( (! (this instanceof IWOrganization)) &&
                 (! (this instanceof IWSource)) ) {

                // The fopl prefix is only set for elements that are
                // neither an organization nor a source.

                writer.setNsPrefix("fopl", "http://www.ksl.stanford.edu/software/IW/spec/fopl.daml#");
            }
	    writer.setNsPrefix("iw", "http://www.ksl.stanford.edu/software/IW/spec/iw.daml#");
	    writer.write(_DM, w, null);
	} catch (RDFException e) {
	    // RDF errors are rethrown as IOException, so write has a single checked failure type,
	    // which toFile in turn wraps.
	    throw new IOException(e.toString());
	}

    }

    public static void modelSize(DAMLModel dm) {
	// Debug
	Iterator it = dm.listDAMLInstances();
	// Counts the instances by walking the iterator; the total is printed, not returned.
	int count = 0;
	while (it.hasNext()) {
	    it.next();
	    count++;
	}
	System.out.println("Size of model: " + count + "\n");
    }

    //
    // Adds everything but the URI to the DAML model
    //
    public void toDAMLRegistry(DAMLModel DM, DAMLCommon comm)
	throws RDFException {

	// Each call restamps the last date with the current time, but the first date is set only while
	// it is still empty. On a first call both dates match; later calls change only the last one.
	_lastSubmissionDate = (new Date()).toString();
	if (_firstSubmissionDate.equals("")) {
	    _firstSubmissionDate = _lastSubmissionDate;
	}

	comm.addProperty(DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Name"),
			 _fullName);
	comm.addProperty(DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "URL"),
			 _URL);
	// Only a null submitter is skipped; an empty string is still written as a property.
	if (null != _submitter) {
	    comm.addProperty(DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Submitter"),
			     _submitter);
	}

	comm.addProperty(DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "FirstSubmissionDate"),
			 _firstSubmissionDate);
	comm.addProperty(DM.createDAMLProperty("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "LastSubmissionDate"),
			 _lastSubmissionDate);

    }

    //
    // Fills the given element from a registry DAML instance and returns it.
    // The short name and URI are derived from the registry URI.
    //
    // @param instance the instance
    //
    public static IWModelElement fromDAMLRegistry(IWModelElement ie,
					   DAMLInstance instance,
				           String uri)
	throws RDFException, IOException {


	String shortName = "";

	// Each branch strips its registry folder prefix and the .daml suffix. For example, the IR
	// prefix followed by modus.daml gives the short name modus. A uri that lacks the expected
	// prefix gives a wrong slice or an exception.
	if (ie instanceof IWInferenceEngine) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/IE/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);

	    // setShortName has already set the URI with the argument 5. This setURI call replaces it
	    // with the value for this branch, so the two calls must stay in this order.
	    ie.setURI(IWRegistry.getURI(1,
					ie.getShortName()));

	} else if (ie instanceof IWInferenceRule) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/IR/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(2,
					ie.getShortName()));

	} else if (ie instanceof IWOntology) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/ONT/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(3,
					ie.getShortName()));


	} else if (ie instanceof IWOrganization) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/ORG/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(4,
					ie.getShortName()));


	} else if (ie instanceof IWLanguageAxiomSet) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/LAS/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(6,
					ie.getShortName()));


	} else if (ie instanceof IWAxiom) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/AX/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(7,
					ie.getShortName()));


	} else if (ie instanceof IWSource) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/SRC/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(5,
					ie.getShortName()));


	} else if (ie instanceof IWTactic) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/TC/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(8,
					ie.getShortName()));


	} else if (ie instanceof IWLanguage) {

	    shortName = uri.substring("http://www.ksl.stanford.edu/software/IW/registry/LG/".length());
	    shortName = shortName.substring(0, shortName.length() - ".daml".length());

	    ie.setShortName(shortName);
	    ie.setURI(IWRegistry.getURI(9,
					ie.getShortName()));
	}

	// If ie matches none of the branches, its short name and URI are left unchanged and only the
	// properties below are read.
	PropertyAccessor p = null;

	RDFNode n = null;

	// For each property, a missing accessor or value leaves the field as it was. A present value
	// is cast to Literal, so a resource value raises ClassCastException.
	p = instance.accessProperty(new
				    PropertyImpl
				    ("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Name"));
	if (null != p) {
	    n = p.get();
	    if (null != n) {
		ie.setFullName(((Literal) n).getString());
	    }
	}

	p = instance.accessProperty(new
				    PropertyImpl
				    ("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "URL"));
	if (null != p) {
	    n = p.get();
	    if (null != n) {
		ie.setURL(((Literal) n).getString());
	    }
	}

	p = instance.accessProperty(new
				    PropertyImpl
				    ("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "Submitter"));
	if (null != p) {
	    n = p.get();
	    if (null != n) {
		ie.setSubmitter(((Literal) n).getString());
	    }
	}

	p = instance.accessProperty(new
				    PropertyImpl
				    ("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "FirstSubmissionDate"));
	if (null != p) {
	    n = p.get();
	    if (null != n) {
		ie.setFirstSubmissionDate(((Literal) n).getString());
	    }
	}

	p = instance.accessProperty(new
				    PropertyImpl
				    ("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "LastSubmissionDate"));
	if (null != p) {
	    n = p.get();
	    if (null != n) {
		ie.setLastSubmissionDate(((Literal) n).getString());
	    }
	}

	// Returns the same object that was passed in, filled in place.
	return ie;

    }


    // end of class
}
