package iw.services;

import iw.model.IWOntology;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* Looks up a registry entry: the details of an axiom (type 7) or of an inference rule (type 2)
* named by value, or, as plain text, the URI of the ontology (type 3) of a url, or null.
*/
public class Lookup extends HttpServlet {

    public void doGet(HttpServletRequest req,
                      HttpServletResponse res) 
	throws ServletException, IOException 
    
    {   String type = req.getParameter("type");
	String name = req.getParameter("value");

	// Type 3 answers in plain text with no page around it. The text null is written where no
	// ontology matches.
	if ("3".equals(type))
	{   res.setContentType("text/plain");
	    res.getWriter().print(getOntologyURI(req.getParameter("url")));
	    return;
	}

	res.setContentType("text/html");
	PrintWriter out = res.getWriter();
	LookupDetails details = null;
	// Any other type, or none, gives an Unknown type heading. A missing type shows as null.
	if ("7".equals(type))
	    details = new DetailsAxiom(1, name);
	else if ("2".equals(type))
	    details = new DetailsInferenceRule(1, name);

	out.println(Template.Header(req) + ((details == null) ? "<H3>Unknown type " + Template.escapeHtml(type) + "</H3>" : details.toString()) +
		    Template.FOOTNOTE);
    } // doGet

    /**
     * The registry URI of the ontology whose URL is url, or null.
     */
    protected String getOntologyURI(String url)
    {   for (Iterator i = IWRegistry.getNames(3).iterator(); i.hasNext(); )
	{   try
	    {   IWOntology ont = IWOntology.getOntology(IWRegistry.getURI(3, (String) i.next()));
		if (ont.getURL().equals(url))
		    return ont.getURI();
	    } catch (Exception e)
	      {   // an unreadable entry is skipped
	      }
	}
	return null;
    } // getOntologyURI

} // Lookup
