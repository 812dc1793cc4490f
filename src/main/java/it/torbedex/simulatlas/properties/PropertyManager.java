package it.torbedex.simulatlas.properties;

import genUtils.wSecLib.WSecMain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * Process-wide single instance holding the parsed XML configuration. The file is read lazily, on
 * the first lookup after creation or after a failed load.
 */
public class PropertyManager implements PropertyManagerInterface {
	private static PropertyManager reference = null;
	
	private static Logger logger = Logger.getLogger(PropertyManager.class);
	private Logger log;
	private Document xmlPropDoc;
	private String xmlPropDocURI;
	private byte key[] = null;
	private boolean propLoaded;

	private PropertyManager() { 
		propLoaded = false;
		log  = Logger.getLogger(getClass());
		//Default properties URI
		xmlPropDocURI = PropConst.DEFAULT_FILE;
	}
	
	/**
	 * Returns the shared instance and overwrites its key on every call, so the last caller's key,
	 * or null, decides whether the next load decrypts. A document that is already loaded is not
	 * reloaded when the key changes.
	 */
	public static PropertyManager getManager(byte[] key) {
		if ( reference == null) 
			reference = new PropertyManager();
		
		reference.key = key;
		
		return reference;
	}

	/**
	 * Load properties from the XML file, decrypting it when a key is set
	 */
	private void loadConf() {
		logger.debug("Loading properties file: " + xmlPropDocURI);
		// With a key, the URI is a classpath resource that is decrypted into memory before
		// parsing. Without one, it is a file path parsed directly.
		if (key != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        try {
	        	InputStream is = getClass().getResource(xmlPropDocURI).openStream();
	        	logger.debug("Properties input stream " + is.available());
	        	
	            WSecMain.hDecrypt(is, baos, key);
	            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
	            baos.close();
	            SAXBuilder builder = new SAXBuilder();
	            // External entities are disabled, so the parser reads nothing beyond the decrypted
	            // bytes.
	            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            xmlPropDoc = builder.build(bais);
	            is.close();
	            bais.close();
	            this.propLoaded = true; 
			} catch (Exception e) {
				this.propLoaded = false;
				log.error("Error loading properties file from " + xmlPropDocURI, e);
			}

		} else {
			// load properties from a not encrypted file
	        try {
	            SAXBuilder xmlBuilder = new SAXBuilder();
	            xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            xmlPropDoc = xmlBuilder.build(new File( xmlPropDocURI));
	            this.propLoaded = true;
	        }catch(JDOMException jdomEx) {
	            this.propLoaded = false;
	            log.error("Error parsing properties file:  ", jdomEx);
	        }catch(IOException ex){
	        	this.propLoaded = false;
	            log.error("Error loading properties file:  ", ex);
	        }
		}
    }
	
	/**
	 * Force a reload of Configuration file
	 */
	public void forceConfReload() {
		loadConf();
	}

	/** 
	 * Get active configuration file URI
	 * @return URI of current xml configuration file
	 **/
	public String getConfURI(){
		return xmlPropDocURI;
	}

	/**
	 * Gets the value of the element or attribute selected by an XPath query
	 * @return String value found, null if nothing is selected
	 */
	public String getPropertyValue(String xPathQuery){
	    String propValue = null;
	    Object node= null;
	    
	    //check if xml file is properly loaded
	    if (!this.propLoaded) 
	    	loadConf();

	    try {
			node = XPath.selectSingleNode(xmlPropDoc,xPathQuery);
		    if(node != null){
		    	// Only Element text and Attribute values are read; any other kind of node selected
		    	// gives null.
		    	if (node instanceof Element)
		    		propValue = ((Element)node).getText();
		    	if (node instanceof Attribute)
		    		propValue = ((Attribute)node).getValue();
		    }
		} catch (JDOMException jdomEx) {
            log.error("Can't get value for this XPATH EXPRESSION: ",jdomEx);
		}
	    
	    return propValue;
	}

	/**
	 * Checks if an id is present in the id list of the packages filter
	 * @return true if the id is found, false otherwise
	 */
	public boolean isIdInList(String id){
		List nodes;
	    Element node = null;
	    boolean found = false;
	    
	    //check if xml file is properly loaded
	    if (!this.propLoaded) 
	    	loadConf();

	    try {
			nodes = XPath.selectNodes(xmlPropDoc, PropConst.PKGS_FILTER_ID_LIST);
		    if(nodes != null){
		    	// The comparison ignores case and keeps scanning after a match. An empty or absent
		    	// id list, or a null id, gives false.
		    	for (int i=0; i<nodes.size(); i++){
		    		node = (Element)nodes.get(i);
			    		if (node.getText().equalsIgnoreCase(id))
			    			found = true;
		    	}
		    }
		} catch (JDOMException jdomEx) {
            log.error("Can't get value for this XPATH EXPRESSION: ",jdomEx);
		}
	    
	    return found;
	}
	
	/** 
	 * configure XML file URI which retrieve properties in properties file format 
	 * @param URI
	 */
	public void setConfURI(String URI) {
		this.xmlPropDocURI = URI;
	}
}
