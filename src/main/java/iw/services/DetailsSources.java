/*
 * Renders sources as an HTML unordered list, one item per source showing its escaped short name,
 * full name and URL.
 */
package iw.services;

import iw.model.IWSource;

import java.util.Iterator;
import java.util.List;

/**
* Renders a list of sources as HTML.
*/
public class DetailsSources {
    protected List _sources;

    public DetailsSources(List sources)
    {   _sources = sources;
    } // DetailsSources

    public String toString()
    {   String out = "<UL>\n";
	// An empty list yields only the opening and closing tags.
	for (Iterator i = _sources.iterator(); i.hasNext(); )
	{   IWSource src = (IWSource) i.next();
	    out += "<LI>" + Template.escapeHtml(src.getShortName()) + ": " + Template.escapeHtml(src.getFullName()) +
		" " + Template.escapeHtml(src.getURL()) + "\n";
	}
	return out + "</UL>\n";
    }

} // DetailsSources
