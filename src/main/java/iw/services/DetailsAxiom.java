/*
 * Produces an HTML fragment that describes one axiom, either loaded from the registry by short
 * name or passed in directly. When no axiom is held, getTitle returns an empty string and toString
 * returns the stored error text, so a failed lookup still renders as text.
 */
package iw.services;

import iw.model.IWAxiom;

/**
* Renders the details of an axiom as HTML.
*/
public class DetailsAxiom implements LookupDetails {
    protected IWAxiom _axiom = null;
    protected String _out = "";
    protected String _mode = "";
    protected int _header = -1;
    
    public DetailsAxiom(int header, String name)
    {   _header = header;  
	String uri = IWRegistry.getURI(7, name);
	// If loading fails, _axiom stays null and _out keeps the not-in-registry heading that toString
	// later returns.
	try 
	{       
	    _axiom = IWAxiom.fromDAML(uri);
	} catch (Exception re)
		{   _out = "<H3>Axiom " + escapeHtml(name) + " is not in the Inference Web registry.</H3>";
		} 
    } // DetailsAxiom
    
    public DetailsAxiom(int header, IWAxiom ax)
    {   _header = header;
	_axiom = ax;
    } 
    
    public String getTitle()
    {
	if (_axiom == null)
	    return "";
	return "Axiom: " + _axiom.getShortName(); 
    } // getTitle

    
    public String toString()
    {   if (_axiom == null)
	    return _out;
	// _out is reset on each call, so calling toString twice does not repeat the list; a header
	// value of 1 adds the title as a heading.
	_out = "";
	
	if (_header == 1)
	    _out += "<H3>" + escapeHtml(getTitle()) + "</H3>\n";
	
	_out += "<UL>\n";
	_out += "<LI><B>Full name</B>: " + escapeHtml(_axiom.getFullName()) + "\n"; 
	_out += "<LI><B>Axion in KIF</B>:<BR> " + escapeHtml(_axiom.getContent().getStatementStr()) + "\n"; 
	
	_out += "</UL>\n";
	return _out;
    }

    private static String escapeHtml(Object value)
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
    
} // DetailsAxiom
