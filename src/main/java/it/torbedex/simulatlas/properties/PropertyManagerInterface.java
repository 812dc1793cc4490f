package it.torbedex.simulatlas.properties;

/**
 * Interface for property Manager
 */

public interface PropertyManagerInterface {
	/**
	 * get String type Property value from xml file
	 * @param propName XPath query of the property
	 * return String value retrieved from properties file if the property exists
	 *                 else return null
	 */
	public String getPropertyValue(String propName);

	/** 
	 * configure XML file URI which retrieve properties in properties file format 
	 * @param XMLPropFileURI
	 */
	public void setConfURI(String XMLPropFileURI);
		
	/** 
	 * Get active configuration file URI
	 * @return URI of current xml configuration file
	 **/
	public String getConfURI();
	
	/**
	 * Force a reload of Configuration file
	 */
	public void forceConfReload();
}
