package it.torbedex.xml.qco;

import org.apache.log4j.Logger;
import org.jdom.JDOMException;

public class MultiAnsSimulationRQCOXmlManager extends SimulationRQCOXmlManager {

	private static Logger logger = Logger.getLogger(MultiAnsSimulationRQCOXmlManager.class);
	
	/**
	 * Costruttore
	 * @param path Il file RQCO da caricare
	 */
	public MultiAnsSimulationRQCOXmlManager(String path) throws JDOMException, Exception {
		super(path);
	}

	/**
	 * Costruttore
	 * @param path Il file RQCO da caricare
	 * @param encryptionKey La chiave di cifratura di path
	 */
	public MultiAnsSimulationRQCOXmlManager(final String path, final byte[] encryptionKey) throws JDOMException, Exception {
		// The key is passed up to the base constructor, which applies it before loading the file.
		super(path, encryptionKey);
	}
	
	/**
	 * Ritorna il peso di un'azione di una risposta
	 * 
	 * @param id L'id dell'azione
	 * @return Il peso associato all'azione richiesta.
	 */
	public String getActionWeight(String id) {
		// Reads the weight attribute of the action with this id, anywhere in the document. It is
		// returned as raw text, with no numeric conversion.
		return super.getNodeValue("//action[@id='"+id+"']/@weight");
	}

}
