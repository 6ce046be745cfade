/*
 * Handles the inference rule add and update form post. doPost builds a fresh IWInferenceRule from
 * the parameters that are present, splitting premises by line and loading each selected source
 * from the registry. It then writes the rule with toDAML unless an add would duplicate a
 * registered short name. The accumulated message goes into the session under IRms, and the browser
 * is redirected to IRAdd.jsp or to IRUpd.
 */
package iw.services;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.model.IWInferenceRule;
import iw.model.IWKIF;
import iw.model.IWSource;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jtp.fol.kif.KIF2CNF;
import jtp.fol.parser.FirstOrderLogicParser;
import jtp.fol.parser.ParserBasedTranslator;

/**
* Saves an inference rule entry submitted from the add or update form.
*/
public class IRSave extends HttpServlet {
    protected FirstOrderLogicParser _parser;
    protected ParserBasedTranslator _translator = new ParserBasedTranslator();
    private static final String CONCEPT = "inference rule ";
    private IWInferenceRule _rule;
    private IWSource _src;
    private String _srcs[];
    private String _action;
    private String _oper;
    private String _message;
    private boolean _save;
	
    /**
     * Runs once for the servlet instance, creating the KIF2CNF parser and attaching it to the
     * translator.
     */
    public void init() 
	{
	_parser = new KIF2CNF();
	_translator.setParser(_parser);
	} // init
	
	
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

	_rule = new IWInferenceRule();
	_message = "";
	// Reset so that a request without srcs does not store the previous request's selections in the
	// session.
	_srcs = null;

	// read the operation
	_oper = req.getParameter("IRoper");
	
		// read the params
	if (req.getParameter("IRshort") != null)
	    _rule.setShortName(req.getParameter("IRshort"));


	if (req.getParameter("IRfull") != null)
	    _rule.setFullName(req.getParameter("IRfull"));

	if (req.getParameter("IRconsequent") != null)
	{	String concl = req.getParameter("IRconsequent");
	_rule.setConclusion(new IWKIF(concl));
	}
	

	if (req.getParameter("IRantecedents") != null)
	{	String premises = req.getParameter("IRantecedents");
		// Both \r and \n are delimiters and empty tokens are skipped, so "(p ?x)\r\n\r\n(q ?x)"
		// yields exactly two premises.
		StringTokenizer st = new StringTokenizer(premises, "\r\n");
		while (st.hasMoreTokens())
            _rule.addPremise(new IWKIF(st.nextToken()));
	}
	
	if (req.getParameterValues("srcs") != null)
	{   _srcs = req.getParameterValues("srcs");
	    for (int i = 0; i < _srcs.length; i++)
	    {   try 
		{
	   // A source that fails to load is reported in the message but does not stop the other
	   // sources or the save.
	   _rule.addSource(IWSource.getSource(
			IWRegistry.getURI(5, _srcs[i])));
		} catch (RDFException re)
		{   _message += "Error loading source " + _srcs[i] + ". ";
		} 
	    }
	}

	if (req.getParameter("IRdescription") != null)
	    _rule.setEnglishDescriptionTemplate(req.getParameter("IRdescription"));

	if (req.getParameter("IRexample") != null)
	    _rule.setEnglishExample(req.getParameter("IRexample"));

	if (req.getParameter("IRfirst") != null)
	    _rule.setFirstSubmissionDate(req.getParameter("IRfirst"));

	_rule.setSubmitter(IWRegistry.getURI(5, req.getRemoteUser()));

	_save = true;

	if (_oper.equals("Add"))
	{   _action = "IRAdd.jsp";
	    if (IWRegistry.exists(2, _rule.getShortName()))
	    {   _message = "Entry for " + CONCEPT + _rule.getShortName() +
		" was not saved. Registry already has an entry with the same short name.";

		_save = false;
		// repopulate fields

		session.setAttribute("IRshort", _rule.getShortName());
		session.setAttribute("IRfull", _rule.getFullName());
		
		session.setAttribute("IRdescription", _rule.getEnglishDescriptionTemplate());
		session.setAttribute("IRexample", _rule.getEnglishExample());

		// The raw selected source names are stored here, or null when none were chosen.
		session.setAttribute("srcs", _srcs);

		session.setAttribute("IRfirst", _rule.getFirstSubmissionDate());
	    }
	} else if (_oper.equals("Update"))
	{   // repopulate the fields in case of error

		session.setAttribute("IRshort", _rule.getShortName());
		_action = "IRUpd";
	}
	
	if (_save)
	{   try
	  {   // save the entry
	      _rule.toDAML();
	    
		// The text is appended, so source-loading errors stay in front of the success text; a
		// failed save below replaces the whole message instead.
		_message += "Entry for " + CONCEPT + _rule.getShortName() + " saved." ;
	
	  } catch (RDFException re)
	   {   _message = "Error saving " + CONCEPT + _rule.getShortName();
	   } 
	}
	session.setAttribute("IRms", _message);
	res.sendRedirect(_action);
	
    } // doPost

} // IRSave
