package iw.services;

/**
* The details of a registry entry, rendered as HTML by toString.
*/
public interface LookupDetails {

    /**
     * Lookup prints the details' toString, not this title.
     */
    public String getTitle();

} // LookupDetails
