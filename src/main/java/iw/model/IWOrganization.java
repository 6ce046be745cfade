package iw.model;

/**
 *
 * <p> An organization of the registry. </p>
 *
**/

public class IWOrganization extends IWModelElement {
}
