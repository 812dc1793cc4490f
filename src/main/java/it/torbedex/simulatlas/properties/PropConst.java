/*
 * Keys for the XML properties file. DEFAULT_FILE is the path of the file itself, and the other
 * paths are XPath queries that the property manager evaluates against the loaded document.
 */
package it.torbedex.simulatlas.properties;

/**
 * Constants of the properties bundle
 */
public interface PropConst {
	public static final String INCLUDE_FILTER = "include";
	public static final String EXCLUDE_FILTER = "exclude";
	
	public static final String DEFAULT_FILE = "/properties.conf";
	public static final String PKGS_DIR	    = "/config/pkgs-dir";
	public static final String SERVER_ADDRESS	= "/config/autentication-server-address";
	public static final String UPLOAD_ADDRESS	= "/config/upload-server-address";
	public static final String UPLOADER_ENABLED = "/config/uploader-enabled";

	public static final String PKGS_FILTER      = "/config/pkgs-filter";
	/**
	 * Selects the type attribute of the filter element, so the lookup returns the attribute value
	 * rather than element text.
	 */
	public static final String PKGS_FILTER_TYPE = "/config/pkgs-filter/@type";
	/**
	 * Selects every id child of the filter; isIdInList compares each of their texts against an id,
	 * ignoring case.
	 */
	public static final String PKGS_FILTER_ID_LIST = "/config/pkgs-filter/id";
	
}
