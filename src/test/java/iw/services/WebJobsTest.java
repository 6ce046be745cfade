/*
 * Starts the web application from src/main/webapp in an embedded Jetty server on a free local
 * port. It drives the axiom and inference rule save, update and lookup servlets with form posts
 * and gets, checking the returned HTML and the registry files read back through IWAxiom and
 * IWInferenceRule. All tests share one server and the registry copy made in start, so each test
 * uses its own short names (Ax1, Ax2, Ax3, R2, R3 and so on) to avoid collisions.
 */
package iw.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import iw.model.IWAxiom;
import iw.model.IWInferenceRule;
import iw.parser.OntologyLookup;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Stream;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The registry's web jobs, through the servlets and pages as web.xml registers them.
 */
public class WebJobsTest {
    /**
     * Started once before all tests and stopped after them.
     */
    private static Server _server;
    private static String _base;
    /**
     * Each instance keeps its own cookies, and so its own servlet session. Redirects are followed,
     * so a post returns the final page.
     */
    private HttpClient _client = HttpClient.newBuilder().cookieHandler(new CookieManager())
	.followRedirects(HttpClient.Redirect.NORMAL).build();

    // Points the registry setting at a new copy of the starting registry folder.
    public static void newRegistry() throws Exception
    {   Path from = Paths.get("registry");
	// Files.walk lists a folder before its contents, so folders are created before their files.
	// The existence check skips the root: relativizing "registry" against itself gives an empty
	// path, which resolves to the already created temporary folder.
	Path to = Files.createTempDirectory("registry");
	try (Stream<Path> s = Files.walk(from))
	{   for (Path p : (Iterable<Path>) s::iterator)
		if (!Files.exists(to.resolve(from.relativize(p).toString())))
		    Files.copy(p, to.resolve(from.relativize(p).toString()));
	}
	// getFolder reads this property on every call, so all later registry access in this JVM uses
	// the copy.
	System.setProperty("iw.registry", to.toString());
    }

    @BeforeClass
    public static void start() throws Exception
    {   newRegistry();
	// Port 0 lets the system pick a free port; the actual port is read back after start.
	_server = new Server(new InetSocketAddress("127.0.0.1", 0));
	WebAppContext context = new WebAppContext("src/main/webapp", "/");
	// These configurations read WEB-INF, web.xml and annotations, so servlets are mapped as
	// web.xml registers them.
	context.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(), new AnnotationConfiguration()});
	_server.setHandler(context);
	_server.start();
	_base = "http://127.0.0.1:" + ((ServerConnector) _server.getConnectors()[0]).getLocalPort() + "/services/";
    }

    @AfterClass
    public static void stop() throws Exception
    {   _server.stop();
    }

    private String get(String path) throws Exception
    {   return _client.send(HttpRequest.newBuilder(URI.create(_base + path)).build(),
			    HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * fields alternates names and values and needs an even, nonzero count. Each value is
     * URL-encoded, and substring(1) drops the leading "&" of the first pair.
     */
    private String post(String path, String... fields) throws Exception
    {   String form = "";
	for (int i = 0; i < fields.length; i += 2)
	    form += "&" + fields[i] + "=" + URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8);
	return _client.send(HttpRequest.newBuilder(URI.create(_base + path))
			    .header("Content-Type", "application/x-www-form-urlencoded")
			    .POST(HttpRequest.BodyPublishers.ofString(form.substring(1))).build(),
			    HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void addsAnAxiomAndRefusesAShortNameHeld() throws Exception
    {   String page = post("AxSave", "Axoper", "Add", "Axshort", "Ax1", "Axfull", "First", "Axcontent", "(p a)", "Axoptp", "3");
	assertTrue(page, page.contains("Entry for  axiom Ax1 saved."));
	// The saved message is kept in the session and removed once shown, so the same client's next
	// page lacks it.
	assertFalse(get("AxAdd.jsp").contains("saved"));

	// A second Add with a held short name is refused and the form is refilled with the submitted
	// values, while the stored entry keeps "First".
	page = post("AxSave", "Axoper", "Add", "Axshort", "Ax1", "Axfull", "Other", "Axcontent", "(q b)", "Axoptp", "4");
	assertTrue(page.contains("Registry already has an entry with the same short name."));
	assertTrue(page.contains("VALUE=\"Other\"") && page.contains(">(q b)</TEXTAREA>") && page.contains("VALUE=\"4\""));
	assertEquals("First", IWAxiom.fromDAML(IWRegistry.getURI(7, "Ax1")).getFullName());

	// users saving at the same time each see their own axiom saved
	List<Callable<String>> users = new ArrayList<Callable<String>>();
	for (int i = 0; i < 8; i++)
	{   String name = "Cx" + i;
	    // A new instance per task gives each user its own client and session. The per-iteration
	    // name variable is what the lambda captures.
	    users.add(() -> new WebJobsTest().post("AxSave", "Axoper", "Add", "Axshort", name, "Axcontent", "(p a)"));
	}
	ExecutorService pool = Executors.newFixedThreadPool(8);
	// invokeAll waits for every task and returns results in task order, so pages.get(i) belongs to
	// Cx + i.
	List<Future<String>> pages = pool.invokeAll(users);
	pool.shutdown();
	for (int i = 0; i < 8; i++)
	    assertTrue(pages.get(i).get().contains("Entry for  axiom Cx" + i + " saved."));
    }

    @Test
    public void updatesAnAxiom() throws Exception
    {   post("AxSave", "Axoper", "Add", "Axshort", "Ax2", "Axfull", "Old", "Axcontent", "(p a)", "Axoptp", "3");
	// The first submission date is sent back as Axfirst on Update, and must come out unchanged.
	String first = IWAxiom.fromDAML(IWRegistry.getURI(7, "Ax2")).getFirstSubmissionDate();
	assertTrue(get("AxUpd?value=Ax2").contains("VALUE=\"Old\""));

	String page = post("AxSave", "Axoper", "Update", "Axshort", "Ax2", "Axfirst", first, "Axfull", "New",
			   "Axcontent", "(q b)", "Axoptp", "5");
	assertTrue(page.contains("Entry for  axiom Ax2 saved."));
	assertTrue(page.contains("VALUE=\"New\"") && page.contains(">(q b)</TEXTAREA>") && page.contains("VALUE=\"5\""));
	assertEquals(first, IWAxiom.fromDAML(IWRegistry.getURI(7, "Ax2")).getFirstSubmissionDate());

	// With no value parameter, the page reports the missing axiom without printing "null".
	page = get("AxUpd");
	assertTrue(page.contains("No axiom  was specified.") && !page.contains("null"));
	assertTrue(get("AxUpd?value=Nope").contains("Error reading axiom Nope"));
    }

    @Test
    public void addsAnInferenceRuleAndRefusesAShortNameHeld() throws Exception
    {   String page = post("IRSave", "IRoper", "Add", "IRshort", "MP", "IRfull", "Modus ponens", "IRdescription", "d",
			   "IRexample", "e", "IRconsequent", "?q", "IRantecedents", "?p\n(=> ?p ?q)", "srcs", "KSL");
	assertTrue(page.contains("Entry for inference rule MP saved."));
	// Reading the file back shows the premise text split by line and the source reference resolved
	// to KSL.
	IWInferenceRule rule = IWInferenceRule.getInferenceRule(IWRegistry.getURI(2, "MP"));
	assertEquals("?p\n(=> ?p ?q)", rule.getPremisesStr());
	assertEquals("KSL", rule.getSourceNames()[0]);

	page = post("IRSave", "IRoper", "Add", "IRshort", "MP", "IRfull", "Other", "srcs", "KSL");
	assertTrue(page.contains("Registry already has an entry with the same short name."));
	// The chosen source stays selected on the refused form.
	assertTrue(page.contains("VALUE=\"Other\"") && page.contains("VALUE=\"KSL\" SELECTED"));
	assertEquals("Modus ponens", IWInferenceRule.getInferenceRule(IWRegistry.getURI(2, "MP")).getFullName());
    }

    @Test
    public void updatesAnInferenceRule() throws Exception
    {   post("IRSave", "IRoper", "Add", "IRshort", "R2", "IRfull", "Old", "IRconsequent", "?q", "IRantecedents", "?p", "srcs", "KSL");
	assertTrue(get("IRUpd?value=R2").contains("VALUE=\"KSL\" SELECTED"));

	String page = post("IRSave", "IRoper", "Update", "IRshort", "R2", "IRfull", "New", "IRconsequent", "?r",
			   "IRantecedents", "?p\n?q");
	assertTrue(page.contains("Entry for inference rule R2 saved.") && page.contains("VALUE=\"New\""));
	// An Update that sends no srcs leaves no source selected.
	assertTrue(page.contains(">?p\n?q</TEXTAREA>") && !page.contains("SELECTED"));
	assertFalse(get("IRUpd").contains("null"));
    }

    @Test
    public void looksUpDetails() throws Exception
    {   post("AxSave", "Axoper", "Add", "Axshort", "Ax3", "Axfull", "Third", "Axcontent", "(r c)", "Axoptp", "");
	post("IRSave", "IRoper", "Add", "IRshort", "R3", "IRfull", "Third rule", "IRconsequent", "?q",
	     "IRantecedents", "?p", "srcs", "KSL");
	String page = get("Lookup?type=7&value=Ax3");
	assertTrue(page.contains("<H3>Axiom: Ax3</H3>") && page.contains("(r c)"));
	page = get("Lookup?type=2&value=R3");
	// The source's full name comes from its own registry entry, loaded through the rule.
	assertTrue(page.contains("Inference Rule: R3") && page.contains("Knowledge Systems Laboratory"));
	assertTrue(get("Lookup?type=7&value=Nope").contains("Axiom Nope is not in the Inference Web registry."));
    }

    @Test
    public void looksUpAnOntologyByURL() throws Exception
    {   assertEquals(IWRegistry.getURI(3, "Family"), OntologyLookup.exec(_base, "http://example.org/family.daml"));
	assertNull(OntologyLookup.exec(_base, "http://example.org/none.daml"));
	// Matching uses the whole URL, so adding a fragment finds no ontology.
	assertNull(OntologyLookup.exec(_base, "http://example.org/family.daml#x"));
    }

} // WebJobsTest
