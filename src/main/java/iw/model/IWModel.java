package iw.model;

/**
 *
 * <p> Where proofs are published: the URL at which published documents are read, and fresh
 * names for them. </p>
 *
**/

public class IWModel {

    protected String _publishingURL;
    protected String _prefix;
    protected int _count;

    //
    // @param publishingURL the URL of the folder the documents are written to, ending in "/"
    //
    public IWModel(String publishingURL) {
	_publishingURL = publishingURL;
	// Names are unique within one model. The millisecond time in the prefix keeps models made at
	// different times apart.
	_prefix = "WFF" + System.currentTimeMillis() + "_";
	_count = 0;
    }

    public String getPublishingURL() {
	return _publishingURL;
    }

    /**
     * The count starts at 1, so a model made at time 1000 first gives WFF1000_1.daml.
     */
    public String newName() {
	_count++;
	return _prefix + _count + ".daml";
    }

    // end of class
}
