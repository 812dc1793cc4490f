package it.torbedex.xml.qco;

import it.torbedex.xml.XmlManager;

import java.io.File;

import org.apache.log4j.Logger;
import org.jdom.JDOMException;

/**
 * Classe base per la gestione dei file RQCO
 * 
 */
public abstract class RQCOXmlManager extends XmlManager {
	
	private static Logger logger = Logger.getLogger(RQCOXmlManager.class);
	
	/**
	 * The // prefix matches an id under a qco element at any depth, unlike QCOXmlManager's
	 * root-anchored /qco/id.
	 */
	public static final String RQCO_PATH_ID				= "//qco/id";
	
	/**
	 * Costruttore
	 * @param path Il file RQCO da caricare
	 */
	public RQCOXmlManager(final String path) throws JDOMException, Exception {
		super.load(new File(path));
	}
	
	/**
	 * Costruttore
	 * @param path Il file RQCO da caricare
	 * @param encryptionKey La chiave di cifratura di path
	 */
	public RQCOXmlManager(final String path, final byte[] encryptionKey) throws JDOMException, Exception {
		// Encryption settings are applied before load, so they are in place when the file is read.
		super.setEncryptionEnabled(true);
		super.setEncryptionKey(encryptionKey);
		super.load(new File(path));
	}
	
	/**
	 * Ottieni l'id della QCO definito in RQCO
	 * @return L'id contenuto nel file RQCO
	 */
	public String getId() {
		return super.getNodeValue(RQCO_PATH_ID);
	}
}
