package iw.model;

/**
 *
 * <p> A tactic of the registry. </p>
 *
**/

public class IWTactic extends IWModelElement {
}
