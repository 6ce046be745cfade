package iw.model;

/**
 *
 * <p> A language of the registry. </p>
 *
**/

public class IWLanguage extends IWModelElement {
}
