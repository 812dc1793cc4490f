package it.torbedex.xml.qco;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Gestore semplificato del file XML RQCO utilizzato per la simulazione
 */
public class SimulationRQCOXmlManager extends RQCOXmlManager {

	private static Logger logger = Logger.getLogger(SimulationRQCOXmlManager.class);
		
	/**
	 * path per l'accesso al nodo delle azioni
	 */
	private final String RQCO_PATH_ACTION = "//actions";
	
	
	/**
	 * Costruttore
	 * 
	 * 
	 * @param path il percorso del file
	 * @throws JDOMException in caso di errori nella lettura del file xml
	 * @throws Exception in caso di errori nella decifratura del file
	 */
	public SimulationRQCOXmlManager(String path) throws JDOMException, Exception {
		super(path);
	}
	
	
	/**
	 * Costruttore
	 * 
	 * @param path il percorso del file
	 * @param key chiave di cifratura
	 * @throws JDOMException in caso di errori nella lettura del file xml
	 * @throws Exception in caso di errori nella decifratura del file
	 */
	public SimulationRQCOXmlManager(String path, byte[] key) throws JDOMException, Exception {
		super(path, key);
	}
	
	
	/**
	 * Restituisce le etichette delle azioni della trial in esame
	 * @return un array di stringhe
	 */
	public String[] getActionIds(){
		logger.debug("getActionIds");	
		
		String[] toReturn = null;
		
		// "//actions" matches actions nodes at any depth and is not limited to one attempt or
		// trial.
		Element actions = this.getElement(RQCO_PATH_ACTION);
		// With no actions node there are no ids: null, as for the QCO's last trial.
		if (actions == null)
			return null;
		
		List actionsChildren = actions.getChildren();
		if(actionsChildren != null) 
		{
			// Ids follow the children's document order. A child with no id attribute gives a null
			// entry.
			toReturn = new String[actionsChildren.size()];
			for(int i=0; i<actionsChildren.size(); i++)
				toReturn[i] = ((Element)actionsChildren.get(i)).getAttributeValue("id");
		}
		
		logger.debug("Id list length: " + toReturn.length);

		return toReturn;
	}
	
	
	/**
	 * Permette di ottenere i valori delle azioni della trial
	 * 
	 * @param id l'etichetta dell'azione di cui si vuole sapere il valore
	 * @return il valore della suddetta azione
	 */
	public String getActionValue(String id){
		// This searches action elements across the whole document, so "a1" gives
		// //action[@id='a1'].
		return super.getNodeValue( "//action[@id='" + id + "']");
	}
}
