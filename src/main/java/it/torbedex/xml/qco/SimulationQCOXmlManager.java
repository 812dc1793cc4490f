package it.torbedex.xml.qco;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * 
 * Gestore semplificato del file XML QCO utilizzato per la simulazione
 */
public class SimulationQCOXmlManager extends QCOXmlManager {

	private static Logger logger = Logger.getLogger(SimulationQCOXmlManager.class);
		
	/**
	 * path per l'accesso al nodo delle ultime azioni dell'ultima trial
	 */
	private final String QCO_PATH_LASTACTIONS = "//attempt[position()=last()]//trial[position()=last()]//actions[position()=last()]";
	
	/**
	 * path per l'accesso alle singole azioni delle ultime azioni dell'ultima trial
	 */
	private final String QCO_PATH_LASTACTION = "//attempt[position()=last()]//trial[position()=last()]//actions[position()=last()]/action";
	
	/**
	 * Costruttore
	 * 
	 * @param path percorso del file QCO
	 * @throws JDOMException in caso di errori nella lettura del file xml
	 * @throws Exception in caso di errori nella decifratura del file
	 */
	public SimulationQCOXmlManager(String path) throws JDOMException, Exception {
		super.load(new File(path));
	}
	
	/**
	 * Costruttore
	 * 
	 * @param path percorso del file QCO
	 * @param key chiave
	 * @throws JDOMException in caso di errori nella lettura del file xml
	 * @throws Exception in caso di errori nella decifratura del file
	 */
	public SimulationQCOXmlManager(String path, byte[] key) throws JDOMException, Exception {
		// Encryption is switched on and the key set before load, so the file is read as encrypted
		// from the start.
		super.setEncryptionEnabled(true);
		super.setEncryptionKey(key);
		super.load(new File(path));		
	}
	
	
	/**
	 * Restituisce le etichette delle azioni della trial in esame
	 * 
	 * @return Un array di stringhe
	 */
	public String[] getLastTrialActionIds(){
		logger.debug("getLastTrialActionIds");	
		
		String[] toReturn = null;
		
		// The path selects the last actions node of the last trial of the last attempt. If no such
		// node exists, the method returns null rather than an empty array.
		Element actions = this.getElement(QCO_PATH_LASTACTIONS);
		
		if (actions != null){
			List actionsChildren = actions.getChildren();
			if(actionsChildren != null) 
			{
				// Ids keep the children's document order, so children a, b, c give {"a", "b",
				// "c"}. A child with no id attribute leaves a null entry.
				toReturn = new String[actionsChildren.size()];
				for(int i=0; i<actionsChildren.size(); i++)
					toReturn[i] = ((Element)actionsChildren.get(i)).getAttributeValue("id");
			}
			
			logger.debug("Id list length: " + toReturn.length);
		}
		

		return toReturn;
	}
	
	
	/**
	 * Permette di ottenere i valori delle azioni dell'ultima trial
	 * 
	 * @param id l'etichetta
	 * @return il valore
	 */
	public String getLastTrialActionValue(String id){
		
		logger.debug("getLastTrialActionValue, id: " + id);
		
		// The lookup stays inside the same last-actions scope and filters by id, so "q2" gives the
		// last-actions path plus [@id='q2'].
		return super.getNodeValue( QCO_PATH_LASTACTION + "[@id='" + id + "']");
	}
	
	
	/**
	 * Restituisce il valore dell'ultima azione dell'ultima trial
	 * 
	 * @return il valore
	 */
	public String getLastTrialLastActionValue(){
		logger.debug("getLastTrialLastActionValue");
		
		String[] lastTrialLastAction = this.getLastTrialActionIds();
		
		if (lastTrialLastAction != null && lastTrialLastAction.length > 0)
		{
			// The last id in document order is used. The method returns null when there is no
			// actions node or it has no children.
			String last = lastTrialLastAction[lastTrialLastAction.length-1];
			
			return this.getLastTrialActionValue(last);
		}
		
		return null;
	}		
}
