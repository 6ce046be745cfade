package iw.services;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
* The start and the end of the registry's pages.
*/
public class Template {
    public static final String FOOTNOTE = "<HR>\n<EM>Inference Web Registry</EM>\n</BODY>\n</HTML>\n";

    public static String Header(HttpServletRequest req)
    {   return "<HTML>\n<HEAD><TITLE>Inference Web Registry</TITLE></HEAD>\n<BODY>\n" +
	    "<H2>Inference Web Registry</H2>\n";
    } // Header

    /**
     * A session attribute as HTML, "" where it is absent; it is removed, so it shows once.
     */
    public static String attribute(HttpSession session, String name)
    {   Object value = session.getAttribute(name);
	// The attribute is removed before returning, so reloading the page no longer shows the
	// message.
	session.removeAttribute(name);
	return (value == null) ? "" : escapeHtml(value);
    } // attribute

    /**
     * null gives the text null. All five characters special in element text and in quoted
     * attribute values are replaced, so the result fits either place.
     */
    public static String escapeHtml(Object value)
    {   String s = String.valueOf(value);
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++)
	{   char c = s.charAt(i);
	    switch (c)
	    {   case '&': sb.append("&amp;"); break;
		case '<': sb.append("&lt;"); break;
		case '>': sb.append("&gt;"); break;
		case '"': sb.append("&quot;"); break;
		case '\'': sb.append("&#39;"); break;
		default: sb.append(c);
	    }
	}
	return sb.toString();
    } // escapeHtml

} // Template
