/*
 * Creates, on first use, one shared object that makes sure the application directory under
 * user.home exists. It then opens packages.status there through PackageStatusXmlManager with the
 * package status key, creating the file first when it is absent, and loads it. Any exception in
 * that step is only logged. getXmlManager then returns a manager whose load failed, or null if its
 * constructor threw.
 */
package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.xml.PackageStatusXmlManager;

import java.io.File;

import org.apache.log4j.Logger;

public class PackageStatusManager {
	/**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(PackageStatusManager.class);

	private static PackageStatusManager objRef = null; 
	
	private PackageStatusXmlManager xmlManager;
	
	private PackageStatusManager() {
		String resultsExportPath = System.getProperty("user.home") +
    		File.separator + GUIResources.getInstance().getResource("user_dir_name") + 
			File.separator;
		
		File results = new File(resultsExportPath);
		
    	// if dir doesn't exist, i create it
    	if (!results.exists()) {
    		logger.debug("Creating dir: " + resultsExportPath);
    		// mkdir creates only the last path element, so this step depends on user.home already
    		// existing.
    		results.mkdir();
        } else {
        	logger.debug("Dir already exists: " + resultsExportPath);
        }
    	
		// Package status is loaded        
        String path = System.getProperty("user.home") +
        	File.separator + GUIResources.getInstance().getResource("user_dir_name") + 
			File.separator + "packages.status";
        
        byte[] key = KeyRing.getInstance().getPackageStatusKey();
        
        try {        	
            xmlManager = new PackageStatusXmlManager(path, key);
            
            File f = new File(path);
            
            // if file doesn't exist, i create it
            if (!f.exists()) {
            	xmlManager.create();
            }
            
            // finally loading contents
            xmlManager.load();
        } catch(Exception e) {
            logger.error("Error in xml parsing: ",e);            
        }
	}

	public static PackageStatusManager getInstance() {
		// Built on the first call, and later calls return the same object.
		if (objRef == null) {
			objRef = new PackageStatusManager();
		}
		
		return objRef;
	}
	
	public PackageStatusXmlManager getXmlManager() {
		return xmlManager;
	}
}
