package it.torbedex.simulatlas.controller.status;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.simulatlas.model.status.PlayerModel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Ascolta il cambiamento dello stato della sessione, ossia il cambiamento di stato
 * della variabile isFinished.
 * In caso di sessione finita notifica al modello la fine del test.
 *  
 */
public class SessionStatusAdapter implements ChangeListener {

	/**
	 * Riferimento al modello della situazione del Player.
	 */
	private PlayerModel pm;
	
	/**
	 * Riferimento al Player.
	 */
	private CorePlayer player;
    

	/**
	 * Logging utility.
	 */
	private static Logger logger = Logger.getLogger(SessionStatusAdapter.class);

	/**
	 * Costruisce un nuovo SessionStatusAdapter collegato al modello della
	 * sessione di test.
	 * 
	 * @param mdl
	 *            modello dello schema da controllare
	 * @param player
	 *            player da osservare
	 */
	public SessionStatusAdapter(PlayerModel mdl, CorePlayer player) {
	
		logger.debug("Creating object");
		
		pm = mdl;
		this.player = player;
	}

	/**
	 * Notifica la fine del test nel caso di sessione terminata.
	 * 
	 * @param evt
	 *            evento di cambiamento di stato
	 */
	public void stateChanged(ChangeEvent evt) {
		
		// This runs on every session state change. Each notification that finds the session
		// finished calls testFinished again, and nothing happens without a player.
		if ((this.player != null) && (this.player.getSession().getRTStatusModel().isFinished())) {
			logger.debug("Session finished event: performing final correction...");
			
			try {
				// Exceptions from testFinished are logged and not rethrown to whoever fired the
				// change event.
				pm.testFinished();
			} catch (Exception ce) {
				logger.error("Error: ", ce);
			}
		}
	}
}
