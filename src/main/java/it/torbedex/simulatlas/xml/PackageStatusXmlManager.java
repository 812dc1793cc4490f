package it.torbedex.simulatlas.xml;

import genUtils.wSecLib.WSecMain;

import it.torbedex.xml.XmlManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * This class is the XmlManager used by SIMUlatLAS to access status information for
 * single tests and eventually SWEs.
 */
public class PackageStatusXmlManager extends XmlManager {
	
	/**
	 * Logger class for SIMUlatLAS status xml manager
	 */
	private static Logger logger = 
		Logger.getLogger(PackageStatusXmlManager.class);
	
	private Document doc;
		
	/**
	 * Name of the managed status file
	 */
	public String fileName = new String();
	
	/**
	 * Encryption key if employed
	 */
	private byte[] key = null;
	
	/**
	 * Public constructor
	 * @param fileName Name of the XML file managed by this manager
	 */
	public PackageStatusXmlManager(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Alternative public constructor for encrypted file
	 * @param fileName Name of the file to be managed by this manager
	 * @param key Key for file encryption
	 */
	public PackageStatusXmlManager(String fileName, byte[] key) {
		super.setEncryptionEnabled(true);
		super.setEncryptionKey(key);
		this.fileName = fileName;
		// Kept here as well because create() encrypts the new file itself instead of going through
		// the base class.
		this.key = key;
	}
	
	/**
	 * Builds an XPath string literal for the given value, so that quotes
	 * in the value cannot alter the query
	 */
	private static String xpathLiteral(String value) {
		String s = String.valueOf(value);
		// Example: abc gives 'abc', it's gives "it's", and a value with both quote kinds such as
		// a'b"c gives concat('a', "'", 'b"c'). A null value becomes the text 'null'.
		if (s.indexOf('\'') < 0) {
			return "'" + s + "'";
		}
		if (s.indexOf('"') < 0) {
			return "\"" + s + "\"";
		}
		return "concat('" + s.replaceAll("'", "', \"'\", '") + "')";
	}
	
	/**
	 * Create XML status file for SWEs and related tests
	 * @throws Exception 
	 */
	public void create() throws Exception {	
		doc = new Document();
		
		Element packages = new Element("packages");
		doc.addContent(packages);
		XMLOutputter o = new XMLOutputter();
		FileOutputStream fos = new FileOutputStream(new File(fileName));
		
		// The document is serialised to memory first because hEncrypt reads from an input stream
		// and writes the encrypted bytes to the file.
		if (key != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			o.output(doc, os);
			ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
			os.close();
			WSecMain.hEncrypt(is, fos, key);
			fos.close();
			is.close();
		} else {
			o.output(doc, fos);
			fos.flush();
			fos.close();
		}
		
		// Reading the file back makes the new packages root available to the query methods.
		load();	
	}
	
	/**
	 * Loads the managed status file
	 */
	public void load() throws Exception {
		File file = new File(fileName);
		logger.debug("load. File: " + file.getAbsolutePath());
		super.load(file);
	}
	
	/**
	 * Saves the managed status file
	 */
	public void save() {
		logger.debug("save");
		super.save();
	}
	
	/**
	 * Method for adding package to XML status file
	 * @param pkgId Id of the package that must be recorded (could be a test or a SWE)
	 * @param aCode Activation code used for the test/SWE 
	 */	
	public void addActivationCode(String pkgId, String aCode) {
		logger.debug("addStatus. pkgId: " + pkgId + ", aCode: " + aCode);
		// Expects a loaded document with a packages root, as create() writes. A code already
		// recorded for the package is not added a second time.
		Element packageEl = getElement("//package[@id=" + xpathLiteral(pkgId) + "]");
		Element codeEl = null;
		
		if (packageEl != null) {
			logger.debug("Package already associated with some code");
			
			codeEl = getElement("//package[@id=" + xpathLiteral(pkgId) + "]/code[. = " + xpathLiteral(aCode) + "]");
			if (codeEl == null) {
				logger.debug("Package NOT associated with code: " + aCode);
				codeEl = new Element("code");
				codeEl.setText(aCode);
				packageEl.addContent(codeEl);
			} else {
				logger.debug("Package associated with code: " + codeEl.getText());
			}
		} else {
			Element packages = getElement("//packages");
			packageEl = new Element("package");
			codeEl = new Element("code");
			codeEl.setText(aCode);
			packageEl.setAttribute("id", pkgId);
			packageEl.addContent(codeEl);
			packages.addContent(packageEl);
		}
		
		// Every change is written to the file immediately.
		save();
	}
	
	/**
	 * Removes an activation code from a package, removing the package
	 * element too when no codes are left
	 * @param pkgId Id of the package
	 * @param aCode Activation code to be removed
	 */
	public void removeActivationCode(String pkgId, String aCode) {
		logger.debug("removeActivationCode. pkgId: " + pkgId + ", aCode: " + aCode);
		Element packages = getElement("//packages");
		Element packageEl = getElement("//package[@id=" + xpathLiteral(pkgId) + "]");
		Element codeEl = getElement("//package[@id=" + xpathLiteral(pkgId) + "]/code[. = " + xpathLiteral(aCode) + "]");
		
		if (packageEl != null) {
			if (codeEl != null) {
				logger.debug("Code has been used for package. Removing it");
				packageEl.removeContent(codeEl);
			}
			// A package left with no children is dropped, so hasActivationCode reports only
			// packages that still hold a code. An unknown id changes nothing, but the file is
			// still saved.
			if (packageEl.getChildren().size() == 0) {
				logger.debug("Package element is empty, removing it");
				packages.removeContent(packageEl);
			}
		}
		
		save();
	}
	
	/**
	 * Checks whether an activation code has already been used for a package
	 * @param pkgId Id of the package
	 * @param aCode Activation code to check
	 * @return true if the code is recorded for the package
	 */
	public boolean activationCodeUsedForPackage(String pkgId, String aCode) {
		logger.debug("activationCodeUsedForPackage. pkgId: " + pkgId + ", aCode: " + aCode);
		boolean result = false;
		String xQry = "//package[@id=" + xpathLiteral(pkgId) + "]/code[. = " + xpathLiteral(aCode) + "]";
		logger.debug("XQuery: " + xQry);
		// Only code elements can match this query, so the cast holds whenever a node is found.
		Element codeEl = (Element) getNode(xQry);
		if (codeEl != null) {
			logger.debug("Code has already been used for package");
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Checks whether a package has any activation code recorded
	 * @param pkgId Id of the package
	 * @return true if the package element exists
	 */
	public boolean hasActivationCode(String pkgId) {
		logger.debug("hasActivationCode. pkgId: " + pkgId);
		boolean result = false;
		Element packageEl = getElement("//package[@id=" + xpathLiteral(pkgId) + "]");
		if (packageEl != null) {
			logger.debug("Package has activation codes");
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Returns the activation codes recorded for a package
	 * @param pkgId Id of the package
	 * @return the codes, or null if the package is not recorded
	 */
	public String[] getActivationCodes(String pkgId) {
		logger.debug("getActivationCodes. pkgId. " + pkgId);
		String[] results = null;
		Element packageEl = getElement("//package[@id=" + xpathLiteral(pkgId) + "]");

		if (packageEl != null) {			
			// Every child element is read as a code. When the package is unknown the method
			// returns null rather than an empty array.
			List codes = packageEl.getChildren();
			results = new String[codes.size()];
			
			for (int i = 0; i < codes.size(); i++) {
				logger.debug("Adding to result array code: " + ((Element) codes.get(i)).getText());
				results[i] = ((Element) codes.get(i)).getText();
			}
		}
		
		return results;
	}
}
