/*
 * Turns session RT status changes into GUI, focus and player actions. On initialized it fills the
 * GUI with user info, counts, timer and one entry per QCO; on started coming from initialized it
 * enables focus dispatch. Finishing either asks the SVG to unload the current QCO or finishes the
 * session directly; finished and failed both end the core player, failed first disabling the GUI
 * and showing its dialog.
 */
package it.torbedex.player.core.session;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.player.core.event.RTStatusChangeEvent;
import it.torbedex.player.core.focus.FocusModel;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.core.qco.QCOFactory;
import it.torbedex.player.svg.SVGPlayer;
import it.torbedex.xml.manifest.SessionManifestXmlManager;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Adapter tra la classe Session e il SVGPlayer
 *
 *
 */
public class SessionRTStatusAdapter implements ChangeListener {

    private Session _session = null;
    private SVGPlayer _player = null;
    private GUI _gui = null;
    private CorePlayer _corePlayer = null;
    /**
     * May be null; every use is guarded.
     */
    private FocusModel _focusModel = null;
    private Logger logger = null;

    /**
     * Costruttore
     * @param session Sessione
     * @param player SVGPlayer
     * @param gui Interfaccia
     */
    public SessionRTStatusAdapter (CorePlayer corePlayer, Session session, SVGPlayer player, GUI gui, FocusModel fm) {
        logger = Logger.getLogger(this.getClass());
        _session = session;
        _player = player;
        _gui = gui;
        _focusModel = fm;
        _corePlayer = corePlayer;
    }

    /**
     * Gestisce i cambi di stato rt della sessione
     */
    public void stateChanged(ChangeEvent e) {
        if (e instanceof RTStatusChangeEvent) {
            // The status is read from the session's model, not from the event, so the branch
            // follows the model's value when this runs.
            int sessionRTStatus = _session.getRTStatusModel().getRTStatus();
            logger.debug("StatusChangeEvent. Status: " + SessionRTStatusModel.getStatusName(sessionRTStatus));

            // If querying to Initialize
            if (sessionRTStatus == SessionRTStatusModel.STATUS_INITIALIZED) {
                SessionManifestXmlManager sm = _session.getManifestXmlManager();
                int qcoCount = sm.getQCOCount();

                // Boolean.valueOf is true only for "true" in any case, so any other property value
                // hides the user info; unset defaults to shown.
                if (Boolean.valueOf(System.getProperty("player.gui.userinfo.enabled", "true"))) {
                    // Setto i dati utenti
                    _gui.setUserInfo(sm.getUserName(), sm.getUserSkillCardId(), sm.getSessionName());
                }

                // Inizializzo la GUI
                _gui.setConfirmedQCOCount(sm.getConfirmedQCOCount());
                _gui.setQCOCount(qcoCount);

                // Inizializzo eventualmente il timer
                SessionTimer st = _session.getTimer();
                if (st != null) {
                    // The manifest duration is in minutes; times 60 gives seconds, e.g. 45 becomes
                    // 2700, matching the seconds passed for the remaining time.
                    _gui.setTotalTime(sm.getSessionDurationTime() * 60);
                    _gui.setRemainingTime(st.getTimeToGoInSeconds());
                }

                // Inizializzo la la lista della bullets
                QCOFactory qf = _session.getSequencer().getQCOFactory();
                QCO qco = null;
                // QCO numbers run from 1 to qcoCount inclusive; a count of zero adds nothing.
                for (int i = 1; i <= qcoCount; i++) {
                    qco = qf.getQCO(i);
                    _gui.addQCO(qco);
                }
            } else if (sessionRTStatus == SessionRTStatusModel.STATUS_STARTED) {
                // Controllo se arrivo dalla fase di InItializing
                int oldStatus = _session.getRTStatusModel().getRTOldStatus();
                // Only the first start after initialization enables dispatch; restarts from paused
                // or blocked leave it as it is.
                if (oldStatus == SessionRTStatusModel.STATUS_INITIALIZED) {
                    // Se arrivo da initialized abilita il focus model
                    if (_focusModel != null) {
                        _focusModel.setDispatchEnabled(true);
                    }
                }
            } else if (sessionRTStatus == SessionRTStatusModel.STATUS_FINISHING) {
                // Disable FocusModel
                if (_focusModel != null) {
                    _focusModel.setDispatchEnabled(false);
                }

                // Recupero QCO Corrente
                QCO cq = _session.getCurrentQCO();
                if (cq != null &&
                    cq.getRTStatusModel().isIntializedOrCommited()) {
                    // finish is not called here; in RTAdapter a finish action arriving while the
                    // status is finishing calls the session's finish.
                    _player.dispatchUnloadEventToSVG();
                } else {
                    // With no current QCO, or one not initialized or committed, there is nothing
                    // to unload, so the session moves straight to finished.
                    _session.finish();
                }
            } else if (sessionRTStatus == SessionRTStatusModel.STATUS_FINISHED) {
                // Finished leads to the same core player finish as the failed branch below.
                _corePlayer.finish();
            } else if (sessionRTStatus == SessionRTStatusModel.STATUS_FAILED) {
                // Disable FocusModel
                if (_focusModel != null) {
                    _focusModel.setDispatchEnabled(false);
                }

                // Close warning dialog
                _gui.disposeFocusWarningDialog();

                // Disable GUI
                _gui.setEnabled(false);
                // Chiude l'interfaccia grafica ed esce dall'applicazione
                _gui.showSessionFailedDialog();
                _corePlayer.finish();
            }
        }
    }
}
