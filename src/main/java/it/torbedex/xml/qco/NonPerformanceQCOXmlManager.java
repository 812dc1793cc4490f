package it.torbedex.xml.qco;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Questa classe permette di effettuare operazioni sui file QCO
 * contenenti le risposte date ai tentativi
 * 
 */
public class NonPerformanceQCOXmlManager extends QCOXmlManager {
	
	private static Logger logger = Logger.getLogger(NonPerformanceQCOXmlManager.class);
	
	/**
	 * Each position()=last() picks the final match at that step: the last attempt, its last trial,
	 * then that trial's last answers block.
	 */
	private final String QCO_PATH_LASTANSWERS="//attempt[position()=last()]//trial[position()=last()]//answers[position()=last()]";
	/**
	 * Same selection, narrowed to the answer elements inside that final answers block.
	 */
	private final String QCO_PATH_LASTANSWER="//attempt[position()=last()]//trial[position()=last()]//answers[position()=last()]/answer";
	
	/**
	 * Costruttore
	 * @param path Il file QCO da caricare
	 */
	public NonPerformanceQCOXmlManager(final String path) throws JDOMException, Exception {
		super.load(new File(path));
	}
	
	/**
	 * Costruttore
	 * @param path Il file QCO da caricare
	 * @param encryptionKey La chiave di cifratura di path
	 */
	public NonPerformanceQCOXmlManager(final String path, final byte[] encryptionKey) throws JDOMException, Exception {
		// Encryption is enabled and keyed before load reads the file.
		super.setEncryptionEnabled(true);
		super.setEncryptionKey(encryptionKey);
		super.load(new File(path));
	}
	
	/**
	 * Ottieni l'insieme delle Ids delle risposte dell'ultimo tentativo
	 * @return Un array di stringhe contenente le Ids delle risposte dell'ultimo tentativo, null se assenti
	 */
	public String[] getLastTrialAnswersIds() {
		logger.debug("getLastTrialActionIds");
		String[] toReturn = null;
		Element answers = getElement(QCO_PATH_LASTANSWERS);
		// A file with no answers block yet yields null rather than an empty array.
		if(answers==null)return null;
		List answersChildren = answers.getChildren();
		if(answersChildren != null) {
			toReturn = new String[answersChildren.size()];
			for(int i=0; i<answersChildren.size(); i++) {
				// Every child of the answers block is included, in document order, whatever its
				// element name.
				toReturn[i] = ((Element)answersChildren.get(i)).getAttributeValue("id");
			}
		}
		logger.debug("Id list length: " + toReturn.length);
		return toReturn;
	}
	
	/**
	 * Ottieni il testo della risposta dell'ultimo tentativo
	 * @param id Id della risposta
	 * @return Il testo della risposta corrispondente all'id in ingresso
	 */
	public String getLastTrialAnswerValue(String id){
		// The id filter is applied to the answer step, so only answers from the latest block can
		// match.
		return super.getNodeValue(	QCO_PATH_LASTANSWER+"[@id='"+id+"']");
	}
	
}
