package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.xml.qco.QCOXmlManager;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Classe in grado di modificare il valore del nodo status nel file qco.xml
 * di una sequenza.
 */
public class QcoStatusController implements Observer {

	/**
	 * Riferimento al modello della situazione del Player.
	 */
	private PlayerModel mdl = null;

	/**
	 * Logging utility.
	 */
	private static Logger logger = Logger.getLogger(QcoStatusController.class);
	

	/**
	 * Stringa rappresentante lo stato "completato" di una sequenza. 
	 */
	public static final String COMPLETED_STATUS = "completed";

	/**
	 * Stringa rappresentante lo stato "verificato" di una sequenza. 
	 */
	public static final String CONFIRMED_STATUS = "confirmed";

	/**
	 * Prefisso dei nomi (della parte finale) delle cartelle delle sequenze.
	 */
	public static final String QCO_FOLDER_PREFIX = "qco";

	/**
	 * Nome del file XML QCO da elaborare.
	 */
	public static final String QCO_FILE_NAME = "qco.xml";

	/**
	 * Costruttore di questo controller. Qualsiasi cambiamento del modello della
	 * situazione genera una chiamata ad update().
	 * 
	 * @param mdl
	 *            modello dello schema da controllare
	 */
	public QcoStatusController(PlayerModel mdl) {

		logger.debug("Creating object");
		
		this.mdl = mdl;
		// Registers with the model at construction, so update() runs on every model notification
		// from then on.
		this.mdl.addObserver(this);
	}

	/**
	 * Cambia il valore del nodo status di un generico qco.xml.
	 * 
	 * @param qcoNumber
	 *            numero identificativo della sequenza
	 * @param status
	 *            nuovo stato (completed o confirmed)
	 */
	private void setQcoStatus(int qcoNumber, String status) {
		
		logger.debug("setQcoStatus, qcoNumber: "+qcoNumber+", new status: "+status);
		
		QCOXmlManager xmlTool = new QCOXmlManager();

        // Encryption is enabled and keyed before load(), so the file is read and saved with the
        // QCO key.
        xmlTool.setEncryptionEnabled(true);
        xmlTool.setEncryptionKey(KeyRing.getInstance().getQcoKey());
        
		
		// Example: base path "/data" and qcoNumber 7 give "/data/qco7/qco.xml" when the separator
		// is "/".
		String qcoPath = mdl.getBasePath() + File.separator + QCO_FOLDER_PREFIX
				+ qcoNumber + File.separator + QCO_FILE_NAME;
		
		logger.debug("Changing status of '"+qcoPath+"'");
		

		try {		
			xmlTool.load(new File(qcoPath));
			// The XPath "//status" selects status elements at any depth of the document.
			xmlTool.setElementText("//status", status);

			xmlTool.save();
		} catch (Exception e) {
			// A load or save failure is only logged, and execution continues. The "status changed"
			// message and the reload below run even when the file was not written.
			logger.error("Error in qco parsing", e);
		}
		
		logger.debug("Qco "+qcoNumber+" status changed");

		// The model reloads its QCO after the write, so it reads the status from the file.
		this.mdl.reloadQco();
	}

	/**
	 * Registra nel log la notifica di aggiornamento del modello.
	 * 
	 * @param o
	 *            oggetto osservato
	 * @param arg
	 *            parametri dell'aggiornamento
	 */
	public void update(Observable o, Object arg) {
		
		logger.debug("update");
	}
}
