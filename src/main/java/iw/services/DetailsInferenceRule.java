/*
 * Produces an HTML fragment that describes one inference rule, loaded from the registry by short
 * name or passed in. toString builds a bullet list with the rule's name and each optional part
 * that has content, including premises and a nested source list rendered by DetailsSources. When
 * no rule is held, it returns the error text set by the constructor.
 */
package iw.services;

import iw.model.IWInferenceRule;
import iw.model.IWKIF;

import java.util.Iterator;

/**
* Renders the details of an inference rule as HTML.
*/
public class DetailsInferenceRule implements LookupDetails {
    protected IWInferenceRule _inferenceRule = null;
    protected String _out = "";
    protected int _header = -1;
    
    public DetailsInferenceRule(int header, String name)
    {   _header = header;  
	String uri = IWRegistry.getURI(2, name);
	// A failed load leaves _inferenceRule null, which makes getTitle return an empty string and
	// toString return the not-in-registry heading.
	try 
	{       
	    _inferenceRule = IWInferenceRule.getInferenceRule(uri);
	} catch (Exception re)
	  { _out = "<H3>Inference rule " + escapeHtml(name) + " is not in the Inference Web registry.</H3>";
	  } 
    } // DetailsInferenceRule
    
    public DetailsInferenceRule(int header, IWInferenceRule ir)
    {   _header = header;
	_inferenceRule = ir;
    } 
    
    public String getTitle()
    {
	if (_inferenceRule == null)
	    return "";
	return "Inference Rule: " + _inferenceRule.getShortName(); 
    } // getTitle
    
    public String toString()
    {   if (_inferenceRule == null)
	    return _out;
	_out = "";
	
	if (_header == 1)
	    _out += "<H3>" + escapeHtml(getTitle()) + "</H3>\n";
	
	_out += "<UL>\n";
	_out += "<LI><B>Name</B>: " + escapeHtml(_inferenceRule.getFullName()) + "\n"; 
	
	// A null description and an empty one are both skipped, so a rule with neither shows only its
	// name and whatever follows.
	if (_inferenceRule.getEnglishDescriptionTemplate() != null && 
	    !_inferenceRule.getEnglishDescriptionTemplate().equals(""))
	    _out += "<LI><B>Description in English</B>: " + escapeHtml(_inferenceRule.getEnglishDescriptionTemplate()) + "\n"; 

	if (_inferenceRule.getEnglishExample() != null && 
	    !_inferenceRule.getEnglishExample().equals(""))
	    _out += "<LI><B>Example in English</B>: " + escapeHtml(_inferenceRule.getEnglishExample()) + "\n"; 

	// The conclusion is shown only when it is present and its statement is not the empty string.
	if (_inferenceRule.getConclusion() != null &&
	    !_inferenceRule.getConclusion().getStatement().equals(""))
	    _out += "<LI><B>Conclusion</B>: " + _inferenceRule.getConclusion().toString() + "\n"; 

	// Premises and sources get their sections only when their lists are non-empty, and each
	// premise becomes one item of a nested list.
	if (_inferenceRule.getPremises().size() > 0)
	    {   _out += "<LI><B>Premise(s)</B>: \n";
		_out += "<UL>\n";
		Iterator i = _inferenceRule.getPremises().iterator();
		while (i.hasNext())
		    _out += "<LI>" + ((IWKIF)i.next()).toString();
		_out += "</UL>\n";
	    }

	if (_inferenceRule.getSources().size() > 0)
	    {   _out += "<LI><B>Source(s)</B>: \n";
		DetailsSources ds = new DetailsSources(_inferenceRule.getSources());
		_out += ds.toString();
	    }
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
    
} // DetailsInferenceRule
