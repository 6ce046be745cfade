/*
 * Renders the edit form for one registered inference rule. doPost gets the rule name from the
 * value parameter or, after a redirect from IRSave, from the IRshort session attribute. It
 * consumes any IRms message, loads the rule and builds the page with generateContent. The form
 * posts back to IRSave with operation Update, so each field name here must match what IRSave
 * reads.
 */
package iw.services;

import iw.model.IWInferenceRule;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
* Update an inference rule
*
*
*/
public class IRUpd extends HttpServlet {
    private static final String CONCEPT = "inference rule ";
    private IWInferenceRule _rule;
    /**
     * Empty rule rendered when no name is given or loading fails, so generateContent always has an
     * object to read.
     */
    private IWInferenceRule _dummyIR = new IWInferenceRule();
    private String _name;
    private String _message = "";
    private String _content = "";

    /**
     * IRSave splits the IRantecedents textarea on line breaks and treats each line as one premise,
     * which matches the instruction printed on the form.
     */
    private void generateContent(HttpServletRequest req) 
	{	
	// Short name and first submission date are hidden fields, so IRSave gets them unchanged; the
	// short name is displayed but cannot be edited.
	_content = Template.Header(req) + 	
	    "<H3>\n" +
	    "<A HREF=\"../index.jsp\">Main Menu</A> > \n" +
	    "<A HREF=\"IRSelect?oper=update\">Selection of Inference Rule</A> >\n" +
	    "Update Inference Rule</H3>\n" +
	    "\n" +
	    "<H3>Inference Rule details:</H3>\n"+
	    "\n" +
	    "<P>\n" +
	    "<FORM ACTION=\"IRSave\" METHOD=\"POST\">\n" + 
	    "<INPUT TYPE=\"HIDDEN\"\n" +
	    "  NAME=\"IRoper\"\n" +
	    "  VALUE=\"Update\">\n" +
	    "<INPUT TYPE=\"HIDDEN\"\n" +
	    "  NAME=\"IRshort\"\n" +
	    "  VALUE=\"" + escapeHtml(_rule.getShortName()) + "\">\n" +
	    "<INPUT TYPE=\"HIDDEN\"\n" +
	    "  NAME=\"IRfirst\"\n" +
	    "  VALUE=\"" + escapeHtml(_rule.getFirstSubmissionDate()) + "\">\n" +
	    "\n" +
	    "<TABLE BORDER=0>\n" +
	    "<TR><TD>Short name <TD><EM>" + escapeHtml(_rule.getShortName()) + "</EM><BR>\n" +
	    "<TR><TD>Full name  <TD><INPUT TYPE=\"TEXT\" NAME=\"IRfull\"  " + 
	    "VALUE=\"" + escapeHtml(_rule.getFullName()) + "\" " + 
	    "SIZE=\"80\"><BR>\n" +
	    "<TR><TD>Description in English <TD><TEXTAREA NAME=\"IRdescription\" COLS=\"80\" ROWS=\"5\">" + 
		escapeHtml(_rule.getEnglishDescriptionTemplate()) + 
	    "</TEXTAREA><BR>\n" +
	    "<TR><TD>Example in English <TD><TEXTAREA NAME=\"IRexample\" COLS=\"80\" ROWS=\"5\">" + 
		escapeHtml(_rule.getEnglishExample()) + 
	    "</TEXTAREA><BR>\n" +
	    "<TR><TD>Conclusion<STRONG>*</STRONG>\n" + 
	     "    <TD><INPUT TYPE=\"TEXT\" NAME=\"IRconsequent\"  VALUE=\"" + escapeHtml(_rule.getConclusionStr()) + "\" SIZE=\"80\"><BR>\n" + 
            "<TR><TD>Premises<STRONG>*</STRONG>\n" + 
            "    <TD><TEXTAREA NAME=\"IRantecedents\" COLS=\"80\" ROWS=\"5\">" + escapeHtml(_rule.getPremisesStr()) + "</TEXTAREA><BR>\n" + 
	    "<TR><TD><TD><STRONG>*</STRONG> Conclusion and premises are specified in \n" +
            "        <A HREF=\"http://logic.stanford.edu/kif/kif.html\">KIF</A>.\n" +  
            "        Each premise should be specified in a single line.\n" + 	    
	    "<TR><TD>Source(s) <TD>" + SelectList.getOptions(5, "select", _rule.getSourceNames()) + "<BR>\n" +
	    "</TABLE>\n" +
	    "\n" +
	    "<P>\n" +
	    "<STRONG>" + escapeHtml(_message) + "</STRONG>\n" +       
	    "<P>\n" +
	    "<INPUT TYPE=\"SUBMIT\" VALUE=\"Update\">\n" +
	    "</FORM>\n" +
		"\n" +
	    Template.FOOTNOTE;

	} // generateContent

    /**
     * Entity-encodes &, <, >, double and single quotes, so it's <x> becomes it&#39;s &lt;x&gt;. A
     * null value becomes the text "null" through String.valueOf.
     */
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
	
	
    /**
     * Synchronized because request state lives in instance fields that every request to this
     * servlet shares; doGet also comes here.
     */
    public synchronized void doPost(HttpServletRequest req,
                       HttpServletResponse res) 
	throws ServletException, IOException 
    
    {   // get the session
	HttpSession session = req.getSession(true);
	
	// set content type
	res.setContentType("text/html");
	
	// send the HTML page
	PrintWriter out = res.getWriter();
	
	_name = req.getParameter("value");
	
	if (_name == null)
	{   _name = (String)session.getAttribute("IRshort"); 
	    // The session name is removed once it is read, so it reopens the rule only right after
	    // IRSave's redirect.
	    if (_name != null)
		session.removeAttribute("IRshort");
	}
	
	_message = (String)session.getAttribute("IRms");
	if (_message != null)
	    session.removeAttribute("IRms");
	
	if (_message == null)
	    _message = "";
	
	// A missing name overrides any message taken from the session.
	if (_name == null)
	{   _message = "No " + CONCEPT + " was specified.";
	    _rule = _dummyIR;
	}
	else 
	    try
	    { _rule = IWInferenceRule.getInferenceRule(IWRegistry.getURI(2, _name));
	    } catch (Exception e)
	      {   _message = "Error reading " + CONCEPT + _name;
		  // Any load failure, not only an entry that is absent, falls back to the empty rule with
		  // an error message.
		  _rule = _dummyIR;
	      } 
	
	generateContent(req);
	
	out.println(_content);
	
    } // doPost
	

    public void doGet(HttpServletRequest req,
                      HttpServletResponse res) 
	throws ServletException, IOException 
    
    {    doPost(req, res);
    } // doGet

} // IRUpd
