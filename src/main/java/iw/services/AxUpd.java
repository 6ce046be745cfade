/*
 * Renders the edit form for one registered axiom. doPost gets the axiom name from the value
 * parameter or, after a redirect from AxSave, from the session. It picks up any pending message,
 * loads the axiom from the registry and builds the page into _content with generateContent. The
 * form posts back to AxSave with operation Update.
 */
package iw.services;

import iw.model.IWAxiom;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
* Update an axiom
*
*
*/
public class AxUpd extends HttpServlet {
    private static final String CONCEPT = "axiom ";
    private IWAxiom _Ax;
    /**
     * Empty axiom used when no name is given or loading fails, so generateContent still has an
     * object to read.
     */
    private IWAxiom _dummyAx = new IWAxiom();
    private String _name;
    private String _message = "";
    private String _content = "";

    /**
     * Short name and first submission date travel as hidden fields, so AxSave receives them
     * unchanged; the short name is shown but cannot be edited.
     */
    private void generateContent(HttpServletRequest req) 
	{   _content = Template.Header(req) +
	    "<H3>\n" +
	    "<A HREF=\"../index.jsp\">Main Menu</A> > \n" +
	    "<A HREF=\"AxSelect?oper=update\">Selection of Axiom</A> >\n" +
	    "Update Axiom</H3>\n" +
	    "\n" +
	    "<H3>Axiom details:</H3>\n"+
	    "\n" +
	    "<P>\n" +
	    "<FORM ACTION=\"AxSave\" METHOD=\"POST\">\n" + 
	    "<INPUT TYPE=\"HIDDEN\"\n" +
	    "  NAME=\"Axoper\"\n" +
	    "  VALUE=\"Update\">\n" +
	    "<INPUT TYPE=\"HIDDEN\"\n" +
	    "  NAME=\"Axshort\"\n" +
	    "  VALUE=\"" + escapeHtml(_Ax.getShortName()) + "\">\n" +
	    "<INPUT TYPE=\"HIDDEN\"\n" +
	    "  NAME=\"Axfirst\"\n" +
	    "  VALUE=\"" + escapeHtml(_Ax.getFirstSubmissionDate()) + "\">\n" +
	    "\n" +
	    "<TABLE BORDER=0>\n" +
	    "<TR><TD>Short name <TD><EM>" + escapeHtml(_Ax.getShortName()) + "</EM><BR>\n" +
	    "<TR><TD>Full name  <TD><INPUT TYPE=\"TEXT\" NAME=\"Axfull\"  " + 
	    "VALUE=\"" + escapeHtml(_Ax.getFullName()) + "\" " + 
	    "SIZE=\"80\"><BR>\n" +
	    "<TR><TD>Axiom in KIF <TD><TEXTAREA NAME=\"Axcontent\" COLS=\"80\" ROWS=\"5\">" + escapeHtml(_Ax.getContent()) +
	    "</TEXTAREA><BR>\n" +
	    "<TR><TD>Optimization Param. <TD><INPUT TYPE=\"TEXT\" NAME=\"Axoptp\" " + 
	    "     VALUE=\"" + escapeHtml(_Ax.getOptimizationParam()) + "\" " + 
	    "SIZE=\"80\"><BR>\n" +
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
     * Replaces the five HTML-special characters with entities, so a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null value becomes the text "null" through String.valueOf.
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
     * Request state is kept in instance fields, and the synchronized modifier stops concurrent
     * requests from sharing it; doGet also routes here.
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
	{   _name = (String)session.getAttribute("Axshort"); 
	    // Removing the attribute makes the fallback one-shot, so a later visit without a value
	    // parameter does not reopen the same axiom.
	    if (_name != null)
		session.removeAttribute("Axshort");
	}
	
	_message = (String)session.getAttribute("Axms");
	if (_message != null)
	    session.removeAttribute("Axms");
	
	if (_message == null)
	    _message = "";
	
	// With no name the message is replaced, which discards any message taken from the session.
	if (_name == null)
	{   _message = "No axiom  was specified.";
	    _Ax = _dummyAx;
	}
	else 
	    try
	    { _Ax = IWAxiom.fromDAML(IWRegistry.getURI(7, _name));
	    } catch (Exception e)
	      {   _message = "Error reading " + CONCEPT + _name;
		  _Ax = _dummyAx;
	      } 
	
	generateContent(req);
	
	out.println(_content);
	
    } // doPost
	

    public void doGet(HttpServletRequest req,
                      HttpServletResponse res) 
	throws ServletException, IOException 
    
    {    doPost(req, res);
    } // doGet

} // AxUpd
