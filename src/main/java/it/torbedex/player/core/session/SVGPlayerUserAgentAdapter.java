package it.torbedex.player.core.session;

import it.torbedex.player.core.focus.FocusModel;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.core.qco.QCORTStatusModel;
import it.torbedex.player.svg.PlayerUserAgentActionEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapter per gli errori segnalati dall'user agent SVG
 *
 *
 */
public class SVGPlayerUserAgentAdapter implements ActionListener {

    private Session _session;
    private GUI _gui;
    private FocusModel _focusModel;

    /**
     * Costruttore
     * @param session Sessione
     * @param gui GUI
     * @param focusModel focusModel
     */
    public SVGPlayerUserAgentAdapter (Session session, GUI gui, FocusModel focusModel) {
        _session = session;
        _gui = gui;
        _focusModel = focusModel;
    }

    /**
     * Azione eseguita
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Every event delivered here must be a PlayerUserAgentActionEvent carrying an Exception,
        // or the casts throw ClassCastException.
        PlayerUserAgentActionEvent puaae = (PlayerUserAgentActionEvent)e;
        currentQCORecover( (Exception)puaae.getActionEventObject() );
    }

    /**
     * Dispaccia la chiamata currentQCORecover sualla corretta unità recovery.
     * In base allo stato della mahcina a stati RT.
     * @param e Exception
     */
    private void currentQCORecover (Exception e) {
        QCO qco = _session.getCurrentQCO();

        // Stop loading animation
        _gui.setLoadingEnabled(false);

        // Disable focus model while the dialog is shown
        if (_focusModel != null) {
            // Focus dispatch is off only while the dialog call runs and is turned back on as soon
            // as it returns.
            _focusModel.setDispatchEnabled(false);
        }

        _gui.showErrorDialog(
            "SVG Error: " +
            "qco#: " + qco.getXmlManager().getId() + "\n" +
            e.getMessage(),
            e, true
        );

        if (_focusModel != null) {
            _focusModel.setDispatchEnabled(true);
        }

        // The QCO is marked failed before the next one is chosen. The NEXT search skips failed
        // QCOs, so the failing one is not picked again.
        qco.getStatusModel().setStatus("failed");
        _session.getSequencer().setTarget(Sequencer.NEXT);

        QCORTStatusModel qrsm = qco.getRTStatusModel();
        // Both recovery paths load the next QCO. If the QCO RT status is neither of these, nothing
        // is loaded.
        if (qrsm.isNotInitialized()) {
            currentQCORecoverRTInitialize ();
        } else if (qrsm.isInitialized()) {
            currentQCORecoverRTFinish ();
        }
    }

    /**
     * Chiamata di recovery durante la fase di RTInitialize
     */
    public void currentQCORecoverRTInitialize () {
        _session.loadQCO();
    }

    /**
     * Chiamata di recovery durante la fase di RTFinish
     */
    public void currentQCORecoverRTFinish () {
        _session.loadQCO();
    }
}
