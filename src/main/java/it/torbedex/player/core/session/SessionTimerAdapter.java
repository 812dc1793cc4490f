package it.torbedex.player.core.session;

import it.torbedex.player.core.gui.GUI;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Adattatore timer di sessione
 *
 */
public class SessionTimerAdapter implements ChangeListener {

	private Session _session=null;
	private GUI     _gui  =null;
    private Logger  logger=null;


	/**
	 * Costruttore di classe.
	 *
	 * @param session: la sessione di esecuzione del RT
	 * @param gui: interfaccia grafica del RT
	 *
	 */
	public SessionTimerAdapter( Session session, GUI gui) {

        logger = Logger.getLogger(this.getClass());

		_session = session;
		_gui = gui;

	}

	/**
	 * Gestisce il cambiamento dello stato del servizio di timer di sessione.
	 *
 	 * @param e evento di cambiamento stato del servizio di timer di sessione
	 */
	public void stateChanged(ChangeEvent e) {

		// Seconds truncate toward zero, so tt becomes 0 once less than 1000 ms remain, up to a
		// second before isZeroReached() is true.
		int tt = _session.getTimer().getTimeToGoInSeconds();
		_gui.setRemainingTime( tt );
		// This runs on every change event, so finishing() is called again on each later tick while
		// the timer keeps running.
		if( tt <= 0) {
			logger.info("Time zero reached.");
			_session.finishing();

		}

	}
}
