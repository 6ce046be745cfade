/*
 * Publishes a two-level proof into a temporary folder, then reads it back at two loading depths to
 * check which parts each depth fills in. A fresh registry copy is made first, so the rule written
 * here and the Family ontology read here come from it.
 */
package iw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iw.services.IWRegistry;
import iw.services.WebJobsTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Publishing a proof and loading it back.
 */
public class ProofTest {

    private IWWff publish(IWModel model, String path, String content) throws Exception {
	IWWff res = new IWWff(model);
	res.setContent(new IWKIF(content));
	res.toDAML(path);
	return res;
    }

    @Test
    public void publishesAndLoadsATwoLevelProof() throws Exception {
	// Must run before rule.toDAML, so the rule file lands in the fresh copy.
	WebJobsTest.newRegistry();
	IWInferenceRule rule = new IWInferenceRule();
	rule.setShortName("MP");
	rule.setConclusion(new IWKIF("?q"));
	rule.toDAML();
	IWInferenceEngine engine = new IWInferenceEngine();
	engine.setURI(IWRegistry.getURI(1, "Prover"));

	File dir = Files.createTempDirectory("proofs").toFile();
	String path = dir.getPath() + File.separator;
	// The folder's file URI is the publishing URL, so published WFF URIs can be read back by
	// getWff.
	IWModel model = new IWModel(dir.toPath().toUri().toString());
	IWWff a1 = publish(model, path, "(p a)");
	IWWff a2 = publish(model, path, "(=> (p a) (q a))");
	IWInferenceStep step = new IWInferenceStep();
	step.addInferenceRule(rule);
	step.addInferenceEngine(engine);
	step.addAntecedent(a1.getURI());
	step.addAntecedent(a2.getURI());
	// An empty mapping must still appear in the written file as an empty VariableMapping element.
	step.addVariableMapping(new IWVariableMapping());
	IWWff wff = new IWWff(model);
	wff.setContent(new IWKIF("(q a)"));
	wff.addOntology(IWOntology.getOntology(IWRegistry.getURI(3, "Family")));
	wff.addInferenceStep(step);
	wff.toDAML(path);
	assertTrue(new String(Files.readAllBytes(new File(path + wff.getFileName()).toPath())).contains("<iw:VariableMapping/>"));

	// Partial loading fills content and ontologies but leaves the inference steps empty.
	IWWff partial = IWWff.getWff(wff.getURI(), IWWff.PARTIAL_LOADING);
	assertEquals("(q a)", partial.getContent().toString());
	assertEquals("Family", ((IWOntology) partial.getOntologies().get(0)).getShortName());
	assertFalse(partial.isFullLoaded() || partial.isAxiom());
	assertEquals(0, partial.getInferenceSteps().size());

	// With 2 as the depth, the step loads with its rule, engine, antecedent URIs and mapping.
	IWWff full = IWWff.getWff(wff.getURI(), 2);
	assertTrue(full.isFullLoaded() && !full.isAxiom());
	IWInferenceStep loaded = (IWInferenceStep) full.getInferenceSteps().get(0);
	assertEquals("?q", ((IWInferenceRule) loaded.getInferenceRules().get(0)).getConclusionStr());
	assertEquals("Prover", ((IWInferenceEngine) loaded.getInferenceEngines().get(0)).getShortName());
	assertEquals(Arrays.asList(a1.getURI(), a2.getURI()), loaded.getAntecedents());
	assertEquals(1, loaded.getVariableMappings().size());
	// both antecedents load one level down, fully
	assertTrue(IWWff.getWff(a1.getURI(), 0).isAxiom() && IWWff.getWff(a2.getURI(), 0).isAxiom());
	assertEquals("(=> (p a) (q a))", IWWff.getWff(a2.getURI(), 0).getContent().toString());
    }

    // end of class
}
