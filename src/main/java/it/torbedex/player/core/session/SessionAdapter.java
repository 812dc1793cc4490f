package it.torbedex.player.core.session;

import it.torbedex.player.core.event.QCOChangeEvent;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.net.Network;
import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.svg.SVGPlayer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Adapter tra la classe Session e il SVGPlayer
 *
 *
 */
public class SessionAdapter implements ChangeListener {

    private Session _session = null;
    private SVGPlayer _player = null;
    private GUI _gui = null;
    private Network _net = null;
    private Logger logger = null;

    /**
     * Costruttore
     * @param session Sessione
     * @param player SVGPlayer associato alla classe
     */
    public SessionAdapter (Session session, SVGPlayer player, GUI gui, Network net) {
        logger = Logger.getLogger(this.getClass());
        _session = session;
        _player = player;
        _gui = gui;
        _net = net;
    }

    /**
     * Se un evento di QCOChange fa visualizzare il nuovo QCO
     */
    public void stateChanged(ChangeEvent e) {
        // Other change events are ignored.
        if (e instanceof QCOChangeEvent) {
            logger.debug("QCOChangeEvent");

            // Recupero il QCO corrente
            QCO qco = _session.getCurrentQCO();

            // Start loading animation
            _gui.setLoadingEnabled(true);

            // A current QCO must exist, and setCurrentQCO sets it before firing this event. The
            // loading animation started here is turned off by SVGPlayerUserAgentAdapter on an SVG
            // error.
            logger.debug("SVG Url: " + qco.getSVGURL());
            // The QCO number is passed along with the URL.
            _player.setURI(qco.getSVGURL(), qco.getNumber());

            _gui.setCurrentQCONumber(qco.getNumber());
        }
    }
}
