package it.torbedex.simulatlas.controller.status;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.simulatlas.model.status.PlayerModel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * La classe ascolta il cambiamento dello stato di completamento di una
 * sequenza, ossia il cambiamento di stato di un oggetto QCO, e lo registra
 * nel log.
 */
public class QcoStatusAdapter implements ChangeListener {

    /**
     * Riferimento al modello della situazione del Player.
     */
    private PlayerModel pm;
    
    /**
     * Applet principale da controllare.
     */
    private CorePlayer player;
    
    
	private static Logger logger = Logger.getLogger(QcoStatusAdapter.class);

    /**
     * Costruisce un nuovo QcoStatusAdapter collegato al modello della situazione del Player.
     * @param pm modello dello schema da controllare
     * @param applet applet principale da controllare
     */

    
    public QcoStatusAdapter(PlayerModel pm, CorePlayer applet) {
    	logger.debug("Creating object");
        this.pm = pm;
        this.player = applet;
    }
    
    /**
     * Only logs: the event is not inspected, and the status is read from the session's current QCO
     * at call time. The player, its session and the current QCO must all be non-null here.
     */
    public void stateChanged(ChangeEvent evt) {
        logger.debug("QcoStatusChanged: "+player.getSession().getCurrentQCO().getStatusModel().getStatus());

    }

}
