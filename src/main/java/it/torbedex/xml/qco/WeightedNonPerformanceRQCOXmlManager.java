package it.torbedex.xml.qco;

import org.apache.log4j.Logger;
import org.jdom.JDOMException;

/**
 * Classe che implementa l'accesso al file RQCO, nel caso di dati di tipo non performance con pesi.
 */
public class WeightedNonPerformanceRQCOXmlManager extends NonPerformanceRQCOXmlManager {
	
	private static Logger logger = Logger.getLogger(WeightedNonPerformanceRQCOXmlManager.class);

	/**
	 * Costruttore
	 * @param path Il percorso in cui trovare il file
	 * @throws JDOMException in caso di errori nell'apertura del file xml
	 * @throws Exception in caso di errori di cifratura del file
	 */
	public WeightedNonPerformanceRQCOXmlManager(String path) throws JDOMException, Exception {
		super(path);
	}
	
	/**
	 * Costruttore
	 * @param path Il percorso in cui trovare il file
	 * @param key la chiave di cifratura
	 * @throws JDOMException in caso di errori nell'apertura del file xml
	 * @throws Exception in caso di errori di cifratura del file
	 */
	public WeightedNonPerformanceRQCOXmlManager(String path, byte[] key) throws JDOMException, Exception {
		super(path, key);
	}
	

	/**
	 * Permette di ottenere il peso associato con la risposta in esame
	 * 
	 * @param id l'etichetta della risposta di cui si vuole conoscere il peso
	 * @return il peso della risposta
	 */
	public String getAnswerWeight(String id){
		// This reads the weight attribute of the answer with this id, so "r3" gives
		// //answer[@id='r3']/@weight. The value is returned as text, and any parsing into a number
		// is left to the caller.
		return super.getNodeValue( "//answer[@id='" + id + "']/@weight");
	}
	
}
