package iw.services;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
* A list of the registry's entries of a type to choose from.
*/
public class SelectList {

    /**
     * @param type the registry type of the entries
     * @param kind the HTML element of the list
     * @param selected the short names shown selected, or null
     * The field is named after the type's folder, as the savers read it: srcs for sources.
     */
    public static String getOptions(int type, String kind, String[] selected)
    {   List sel = Arrays.asList((selected == null) ? new String[0] : selected);
	// The field name is the type folder in lower case plus "s", so type 5 gives NAME="srcs".
	String res = "<" + kind + " NAME=\"" + IWRegistry.TYPES[type].toLowerCase() + "s\" MULTIPLE>\n";
	for (Iterator i = IWRegistry.getNames(type).iterator(); i.hasNext(); )
	{   Object name = i.next();
	    String html = Template.escapeHtml(name);
	    // Selection compares the unescaped short name, so names holding & or < still match.
	    res += "<OPTION VALUE=\"" + html + "\"" + (sel.contains(name) ? " SELECTED" : "") + ">" + html + "</OPTION>\n";
	}
	return res + "</" + kind + ">";
    } // getOptions

} // SelectList
