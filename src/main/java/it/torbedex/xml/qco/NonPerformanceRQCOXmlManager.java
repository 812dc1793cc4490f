package it.torbedex.xml.qco;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.JDOMException;

public class NonPerformanceRQCOXmlManager extends RQCOXmlManager {

	private static Logger logger = Logger.getLogger(NonPerformanceRQCOXmlManager.class);
	
	/**
	 * The // prefix finds an answers element at any depth in the RQCO.
	 */
	private final String RQCO_PATH_ANSWER	= "//answers";
	
	/**
	 * Costruttore
	 * @param path Il file RQCO da caricare
	 */
	public NonPerformanceRQCOXmlManager(final String path) throws JDOMException, Exception {
		super(path);
	}

	/**
	 * Costruttore
	 * @param path Il file RQCO da caricare
	 * @param encryptionKey La chiave di cifratura di path
	 */
	public NonPerformanceRQCOXmlManager(final String path, final byte[] encryptionKey) throws JDOMException, Exception {
		super(path, encryptionKey);
	}
	
	/**
	 * Ottieni l'insieme delle Ids delle risposte definite nel RQCO
	 * @return Un array di stringhe contenente le Ids delle risposte nel RQCO
	 */
	public String[] getAnswerIds() {
		logger.debug("getAnswerIds");
		String[] toReturn = null;
		Element answers = getElement(RQCO_PATH_ANSWER);
		// Assumes the RQCO has an answers element. Each child's id fills one slot, in document
		// order.
		List answersChildren = answers.getChildren();
		if(answersChildren != null) {
			toReturn = new String[answersChildren.size()];
			for(int i=0; i<answersChildren.size(); i++)
				toReturn[i] = ((Element)answersChildren.get(i)).getAttributeValue("id");
		}
		logger.debug("Id list length: " + toReturn.length);
		return toReturn;
	}
	
	/**
	 * Ottieni il testo della risposta
	 * @param id Id della risposta
	 * @return Il testo della risposta corrispondente all'id in ingresso
	 */
	public String getAnswerValue(String id){
		// Unlike the QCO file lookup, this matches an answer with the given id anywhere in the
		// document, not only in a latest block.
		return super.getNodeValue("//answer[@id='"+id+"']");
	}
}
