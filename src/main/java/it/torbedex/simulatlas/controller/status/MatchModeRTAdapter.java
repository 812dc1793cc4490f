package it.torbedex.simulatlas.controller.status;

import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.core.rt.RTAdapter;

import org.apache.log4j.Logger;

/**
 * Real-time adapter for match mode. Every call acts on the session's current QCO and returns early
 * with a warning when the QCO's RT status does not allow it.
 */
public class MatchModeRTAdapter extends RTAdapter {
    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger(MatchModeRTAdapter.class);

    public void RTFinish() {
        logger.debug("RTFinish");

        QCO currentQCO = _session.getCurrentQCO();

        // Finishing is ignored unless the QCO is initialized or committed.
        if (!currentQCO.getRTStatusModel().isIntializedOrCommited()) {
            logger.warn("QCO in not 'initialized' or 'commited'.");

            return;
        }

        currentQCO.RTFinish();
        // The GUI stays disabled through the dialogs below. RTInitialize switches it back on.
        _gui.setEnabled(false);

        // if QCO completed...
        if (currentQCO.getStatusModel().isCompleted()) {
            // ...i show a "confirm resposne" dialog
            // if qco has change possisbilities...
            if (currentQCO.isChangePossibilitiesEnabled()) {
                // A count of 0 or less means the response is confirmed without asking.
                int rcp = currentQCO.getRemainingChangePossibilites();

                // if user has still alternatives to change his mind (at least one)...
                if (rcp > 0) {
                    // ...i propose the user alternatives to change his mind
                    boolean flag = _gui.showConfirmDialog(rcp);

                    // user wants to confirm, so now i store results and pass to next QCO
                    if (flag) {
                        // On confirm, the status is set to "confirmed" and the sequencer target is
                        // set to "N" before loadQCO. Declining calls reloadQCO instead.
                        currentQCO.getStatusModel().setStatus("confirmed");
                        _session.getSequencer().setTarget("N");
                        _session.loadQCO();
                    }

                    // user wants to change his mind (RM qco): QCO resumed
                    else {
                        _session.reloadQCO();
                    }
                } else { // user has NO more alternatives; his response is automatically saved

                    // and i show a dialog
                    currentQCO.getStatusModel().setStatus("confirmed");
                    _gui.showAutoConfirmDialog();
                    _session.getSequencer().setTarget("N");
                    _session.loadQCO();
                }
            } else {
                // otherwise i show normal "confirm yes/no dialog"
                boolean flag = _gui.showConfirmDialog();

                if (flag) {
                    currentQCO.getStatusModel().setStatus("confirmed");
                    _session.getSequencer().setTarget("N");
                    _session.loadQCO();
                } else {
                    _session.reloadQCO();
                }
            }
        } else {
            // An incomplete QCO is loaded with no status change and no sequencer target set.
            _session.loadQCO();
        }
    }

    public void RTInitialize() {
        QCO currentQCO = _session.getCurrentQCO();

        // should never happen
        if (!currentQCO.getRTStatusModel().isNotInitialized()) {
            logger.warn("QCO in not 'initialized' or 'commited'.");

            return;
        }

        currentQCO.RTIntialize();

        // switching GUI on
        _gui.setEnabled(true);
        _gui.setLoadingEnabled(false);

        // A confirmed QCO always has its confirm button disabled. A "simulation" QCO disables it
        // only when its XML says so. Otherwise the button is left as it was.
        if (currentQCO.getStatusModel().isConfirmed()) {
            _gui.setConfirmButtonEnabled(false);
        } else if (currentQCO.getXmlManager().getType().equals("simulation")) {
            if (!currentQCO.getXmlManager().isConfirmButtonEnabled()) {
                _gui.setConfirmButtonEnabled(false);
            }
        }

        // A paused session is restarted once the QCO is ready.
        if (_session.getRTStatusModel().isPaused()) {
            _session.restart();
        }
    }

    public String RTGetValue(String source) {
        QCO currentQCO = _session.getCurrentQCO();

        if (!currentQCO.getRTStatusModel().isIntializedOrCommited()) {
            logger.warn("QCO in not 'initialized' or 'commited'.");

            // Returns null when the QCO state does not allow reads.
            return null;
        }

        return currentQCO.RTGetValue(source);
    }

    public void RTSetValue(String target, String value) {
        QCO currentQCO = _session.getCurrentQCO();

        if (!currentQCO.getRTStatusModel().isIntializedOrCommited()) {
            logger.warn("QCO in not 'initialized' or 'commited'.");

            return;
        }

        currentQCO.RTSetValue(target, value);
    }

    public void RTCommit() {
        QCO currentQCO = _session.getCurrentQCO();

        if (!currentQCO.getRTStatusModel().isIntializedOrCommited()) {
            logger.warn("QCO in not 'initialized' or 'commited'.");

            return;
        }

        currentQCO.RTCommit();
    }
}
