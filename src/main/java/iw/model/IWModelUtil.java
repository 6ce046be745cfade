package iw.model;

import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLModel;
import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.Literal;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 *
 * <p> Helpers shared by the IW elements that read and write DAML. </p>
 *
**/

public class IWModelUtil {

    //
    // Returns the instance of the iw class type in the model. Where there are several, as the
    // antecedent references beside a document's own WFF, the one that carries WFFContent.
    //
    public static DAMLInstance getDAMLInstance(String type, DAMLModel m) {
	// The first instance of the type is taken. A later one replaces it only if it carries
	// WFFContent, so the last one with content wins. With no instance of the type the result is
	// null.
	DAMLInstance res = null;
	for (Iterator it = m.listDAMLInstances(); it.hasNext(); ) {
	    DAMLInstance i = (DAMLInstance) it.next();
	    // Every instance must have an rdf:type value, since cls is used without a null check.
	    DAMLInstance cls = (DAMLInstance) i.accessProperty(new PropertyImpl("http://www.w3.org/1999/02/22-rdf-syntax-ns#type")).getDAMLValue();
	    if (("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + type).equals(cls.getURI()) &&
		(res == null ||
		 null != i.accessProperty(new PropertyImpl("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + "WFFContent")).get())) {
		res = i;
	    }
	}
	return res;
    }

    //
    // Returns the string value of a property, or "" where it is absent.
    //
    public static String getString(DAMLInstance instance, String property) {
	// The property must hold a literal, because of this cast.
	Literal l = (Literal) instance.accessProperty(new PropertyImpl(property)).get();
	return (l == null) ? "" : l.getString();
    }

    //
    // Reads the registry entry at uri from the registry folder into the element, fills the common
    // attributes and returns the entry's instance.
    //
    public static DAMLInstance fromRegistry(IWModelElement ie, String type, String uri)
	throws RDFException, IOException {
	// The entry is read into the element's own model and added to whatever that model already
	// holds.
	ie.getDAMLModel().read(IWRegistry.getLocation(uri));
	DAMLInstance res = getDAMLInstance(type, ie.getDAMLModel());
	// A file without an instance of the type gives RDFException naming both the type and the uri.
	if (null == res) {
	    throw new RDFException("No " + type + " in " + uri);
	}
	IWModelElement.fromDAMLRegistry(ie, res, uri);
	return res;
    }

    //
    // Files the element under its registry type: returns its instance, with the common
    // attributes added, for the caller to complete before writing it with toRegistryFile.
    //
    public static DAMLInstance toRegistry(IWModelElement ie, int type, String cls)
	throws RDFException {
	// Sets the element's URI from the type folder and short name. Type 7 with Ax1 gives PREFIX +
	// "AX/Ax1.daml".
	ie.setURI(IWRegistry.getURI(type, ie.getShortName()));
	DAMLModel DM = ie.getDAMLModel();
	DAMLInstance res =
	    DM.createDAMLInstance(DM.createDAMLClass("http://www.ksl.stanford.edu/software/IW/spec/iw.daml#" + cls), ie.getURI());
	ie.toDAMLRegistry(DM, res);
	return res;
    }

    public static void toRegistryFile(IWModelElement ie) {
	File f = IWRegistry.getFile(ie.getURI());
	// Creates the type folder on the first save of that type.
	f.getParentFile().mkdirs();
	ie.toFile(f.getPath());
    }

    // end of class
}
