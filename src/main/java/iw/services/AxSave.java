/*
 * Handles the axiom add and update form post. It copies each request parameter that is present
 * into a fresh IWAxiom, sets the submitter from the remote user, and writes the axiom with toDAML
 * unless an add would duplicate a registered short name. The outcome message goes into the session
 * under Axms, and the browser is redirected to AxAdd.jsp for adds or to AxUpd for updates; AxUpd
 * reads that message and the Axshort attribute.
 */
package iw.services;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.model.IWAxiom;
import iw.model.IWKIF;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
* Saves an axiom entry submitted from the add or update form.
*/
public class AxSave extends HttpServlet {
    private static final String CONCEPT = " axiom ";
    private IWAxiom _axiom;
    private String _action;
    private String _oper;
    private String _message;
    private boolean _save;
	
    /**
     * Per-request values are held in instance fields, so synchronized keeps concurrent posts to
     * the shared servlet from mixing them.
     */
    public synchronized void doPost(HttpServletRequest req,
                       HttpServletResponse res) 
	throws ServletException, IOException 
    
    {
	// get the session
	HttpSession session = req.getSession(true);

	_axiom = new IWAxiom();
	_message = "";

	// read the operation
	_oper = req.getParameter("Axoper");
	
		// read the params
	if (req.getParameter("Axshort") != null)
	    _axiom.setShortName(req.getParameter("Axshort"));


	if (req.getParameter("Axfull") != null)
	    _axiom.setFullName(req.getParameter("Axfull"));

	if (req.getParameter("Axcontent") != null)
	{	String content = req.getParameter("Axcontent");
	_axiom.setContent(new IWKIF(content));
	}
	

	if (req.getParameter("Axoptp") != null)
	_axiom.setOptimizationParam(req.getParameter("Axoptp"));
	
	
	if (req.getParameter("Axfirst") != null)
	    _axiom.setFirstSubmissionDate(req.getParameter("Axfirst"));
	_axiom.setSubmitter(IWRegistry.getURI(5, req.getRemoteUser()));

	_save = true;

	if (_oper.equals("Add"))
	{   _action = "AxAdd.jsp";
	    // When the short name is a duplicate, nothing is saved and the entered values go back into
	    // the session so the add page can refill its fields.
	    if (IWRegistry.exists(7, _axiom.getShortName()))
	    {   _message = "Entry for " + CONCEPT + _axiom.getShortName() +
		" was not saved. Registry already has an entry with the same short name.";

		_save = false;
		// repopulate fields

		session.setAttribute("Axshort", _axiom.getShortName());
		session.setAttribute("Axfull", _axiom.getFullName());
		
		session.setAttribute("Axcontent", _axiom.getContent());
		session.setAttribute("Axoptp", _axiom.getOptimizationParam());

		session.setAttribute("Axfirst", _axiom.getFirstSubmissionDate());
	    }
	} else if (_oper.equals("Update"))
	{   // repopulate the fields in case of error

		// AxUpd takes the short name from this attribute when its value parameter is absent, then
		// removes it.
		session.setAttribute("Axshort", _axiom.getShortName());
		_action = "AxUpd";
	}
	
	if (_save)
	{   try
	  {   // save the entry
	      _axiom.toDAML();
	    
		_message = "Entry for " + CONCEPT + _axiom.getShortName() + " saved." ;
	
	  } catch (RDFException re)
	   {   _message = "Error saving " + CONCEPT + _axiom.getShortName();
	   } 
	}
	session.setAttribute("Axms", _message);
	res.sendRedirect(_action);
	
    } // doPost

} // AxSave
