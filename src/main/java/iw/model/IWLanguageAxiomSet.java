package iw.model;

/**
 *
 * <p> A language axiom set of the registry. </p>
 *
**/

public class IWLanguageAxiomSet extends IWModelElement {
}
