package it.torbedex.simulatlas.xml;

import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.xml.XmlManager;

import java.io.File;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * This class is the XmlManager used by SIMUlatLAS to access test package manifest file
 */
public class PackageManifestXmlManager extends XmlManager {
	
	/**
	 * Logger class for SIMUlatLAS package manifest xml manager
	 */
	private static Logger logger = 
		Logger.getLogger(PackageManifestXmlManager.class);
	
	private Document doc;
	
	private TestItem item;
	
	/**
	 * Name of the managed manifest file
	 */
	private String fileName;

	/**
	 * Public constructor
	 * @param fileName filename of the manifest file
	 * @throws Exception 
	 * @throws JDOMException 
	 * @see it.torbedex.xml.XmlManager#load(java.io.File)
	 */
	public PackageManifestXmlManager(String fileName) 
	throws JDOMException, Exception {
		super.load(new File(fileName));
		this.fileName = fileName;
	}
	
	/**
	 * Alternative public constructor for managing encrypted file
	 * @param fileName Name of the file that must be managed by this XmlManager
	 * @param key HEncrypt key for encrypting/decrypting file
	 * @throws JDOMException
	 * @throws Exception
	 */
	public PackageManifestXmlManager(String fileName, byte[] key) 
	throws JDOMException, Exception {
		// Encryption has to be configured before load so that the file is read with the key.
		super.setEncryptionEnabled(true);
		super.setEncryptionKey(key);
		super.load(new File(fileName));
		this.fileName = fileName;
	}
	
	/**
	 * Get TestItem reference built from XML manifest file
	 * @return reference to test item
	 */
	public TestItem getTestItem() {
		// code and time are optional and default to "". The test element and every other child
		// read here must exist, otherwise getChild returns null and the following call fails.
		TestItem item = new TestItem();
		Element test = getElement("//test");
		item.setId(test.getAttributeValue("id"));
		if(test.getChild("code") != null) {
			item.setCode(test.getChild("code").getValue());
		} else {
			item.setCode("");
		}
		item.setName(test.getChild("name").getValue());
		item.setDescription(test.getChild("description").getValue());
		item.setModuleId(test.getChild("module").getAttributeValue("id"));
		item.setModule(test.getChild("module").getValue());
		item.setVersionId(test.getChild("version").getAttributeValue("id"));
		item.setVersion(test.getChild("version").getValue());
		item.setInfo(test.getChild("info").getValue());
		item.setType(test.getChild("type").getValue());
		item.setHash(test.getChild("hash").getValue());
		item.setUpload(test.getChild("upload").getValue());
		if(test.getChild("time") != null) {
			item.setTime(test.getChild("time").getValue());
		} else {
			item.setTime("");
		}
		
		item.setTestPath(getAbsoluteUrl());
		return item;
	}
	
	/**
	 * Method for generating test absolute url from test manifest file
	 * @return the call result: the test absolute url
	 */
	private String getAbsoluteUrl() {
		logger.debug("getAbsoluteUrl");
		// Example: if "pkg/manifest.xml" resolves to "/home/u/pkg/manifest.xml" and test/path is
		// "run/index.html", the result is "/home/u/pkg/run/index.html". Returns null when there is
		// no test/path element.
		File temp = new File(fileName);
		String tempAbsPath = temp.getAbsolutePath();
		String resultPath = tempAbsPath.substring(0,
						tempAbsPath.lastIndexOf(File.separator));
		String result = null;
		
		Element el = getElement("//test/path");
		if(el != null) {
			result = resultPath + File.separator + el.getValue(); 
		}
		
		return result;
	}
	
}
