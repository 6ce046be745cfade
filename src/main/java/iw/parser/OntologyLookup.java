/*
 * Fetches text from a lookup service over HTTP. exec builds a request URL for an expression,
 * GetURLContents opens it and reads the body line by line, and exec maps a literal "null" body or
 * any failure to a Java null.
 */
package iw.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLConnection;

public class OntologyLookup {
    public static String GetURLContents( URL in )
    throws IOException {
	URLConnection u = in.openConnection();
	InputStream input = (InputStream)u.getContent();
	InputStreamReader isr = new InputStreamReader( input );
	LineNumberReader lnr = new LineNumberReader( isr );
	StringBuffer results = new StringBuffer();
	String lineData;
	try {
	while( true )
	{
		lineData = lnr.readLine();
		System.out.println("Line:" + lineData);
	    // Line terminators are dropped, so lines "a" and "b" come back as "ab".
	    if (lineData != null) results.append( lineData );
		else break;
	}
	} finally {
	lnr.close();
	}
	return results.toString();
}

	public static String exec(String qServer, String expr) {
	try {
			String responseReg =
				OntologyLookup.GetURLContents(
			new URL(qServer + "Lookup?type=3&url=" + URLEncoder.encode(expr, "UTF-8")));
		if (responseReg.equals("null")) return null;
		return responseReg;
	} catch (Exception e) {}
	return null;
	}


}
