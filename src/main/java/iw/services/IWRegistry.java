package iw.services;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The registry: the URI of each entry, and the local folder that holds the entries. The URIs are
 * names only; every entry is the file at the same path below the folder that the system property
 * iw.registry chooses (default: the project's registry folder).
 */
public class IWRegistry {
    public static final String PREFIX = "http://www.ksl.stanford.edu/software/IW/registry/";

    // The folder of each type: 1 IE, 2 IR, 3 ONT, 4 ORG, 5 SRC, 6 LAS, 7 AX, 8 TC, 9 LG
    public static final String[] TYPES = {"", "IE", "IR", "ONT", "ORG", "SRC", "LAS", "AX", "TC", "LG"};

    public static String getURI(int type, String name)
    {   return PREFIX + TYPES[type] + "/" + name + ".daml";
    } // getURI

    /**
     * The property is read on each call, so a new iw.registry setting takes effect at once. The
     * tests rely on this.
     */
    public static File getFolder()
    {   return new File(System.getProperty("iw.registry", "registry"));
    } // getFolder

    /**
     * The local file of a registry URI.
     */
    public static File getFile(String uri)
    {   return new File(getFolder(), uri.substring(PREFIX.length()));
    } // getFile

    public static String getLocation(String uri)
    {   return getFile(uri).toURI().toString();
    } // getLocation

    public static boolean exists(int type, String name)
    {   return getFile(getURI(type, name)).exists();
    } // exists

    /**
     * The short names of the entries of a type, sorted.
     */
    public static List getNames(int type)
    {   List res = new ArrayList();
	// list() gives null for a missing folder, which yields an empty list. Files not ending in
	// .daml are skipped.
	String[] files = new File(getFolder(), TYPES[type]).list();
	for (int i = 0; files != null && i < files.length; i++)
	    if (files[i].endsWith(".daml"))
		res.add(files[i].substring(0, files[i].length() - ".daml".length()));
	Collections.sort(res);
	return res;
    } // getNames

} // IWRegistry
