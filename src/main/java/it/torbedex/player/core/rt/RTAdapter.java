/*
 * Base for the listeners that receive RT actions: each public ActionPerformed method reads the
 * session's RT status and forwards to the matching abstract hook only in allowed states, otherwise
 * logging a warning. Subclasses supply the hooks and use the shared session, GUI and logger
 * fields. setSession must be called before any action, since every handler reads the status
 * through _session.
 */
package it.torbedex.player.core.rt;

import it.torbedex.player.core.Performance;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.session.Session;
import it.torbedex.player.core.session.SessionRTStatusModel;
import it.torbedex.player.svg.RTActionListener;

import org.apache.log4j.Logger;

/**
 * Adapter classe RTActionListener
 *
 *
 */
public abstract class RTAdapter implements RTActionListener {

    /**
     * Set through setSession; each action handler reads the RT status model from it without a null
     * check.
     */
    protected Session _session = null;
    protected GUI _gui = null;
    protected Logger logger = null;

    /**
     * Costruttore
     */
    public RTAdapter ()  {
        // getClass() yields the concrete subclass, so log lines carry the subclass's category.
        logger = Logger.getLogger(this.getClass());
    }

    /**
     * Setta la sesione
     * @param session Sessione
     */
    public void setSession (Session session) {
        _session = session;
    }

    /**
     * Setta la gui
     * @param gui GUI
     */
    public void setGUI (GUI gui) {
        _gui = gui;
    }

    /**
     * Azione finish
     */
    public void RTFinishActionPerformed () {
        logger.debug("RTFinishActionPerformed_start");
        SessionRTStatusModel sessionRTStatusModel = _session.getRTStatusModel();
        // Finish is the one action with two outcomes: started or paused goes to the subclass hook,
        // while finishing completes the session directly.
        if (sessionRTStatusModel.isStarted() ||
            sessionRTStatusModel.isPaused() )  {
            RTFinish();
        } else if (sessionRTStatusModel.isFinishing()) {
            // In the finishing state the session itself is closed; Session.finish writes the
            // effective time and moves the status to finished.
            _session.finish();
        } else {
            logger.warn("Session RT state machine error");
            // Returning here skips the closing debug line, so an end entry in the log marks a
            // finish that went through.
            return;
        }
        logger.debug("RTFinishActionPerformed_end");
    }

    /**
     * Azione finish
     */
    public abstract void RTFinish ();

    /**
     * Azione initialize
     */
    public void RTIntializeActionPerformed ()  {
        // Loading time and memory stats are printed on every initialize call, before the state
        // check, even when the call is then rejected.
        Performance.printLoadingTime();
        Performance.printMemoryStats();

        SessionRTStatusModel sessionRTStatusModel = _session.getRTStatusModel();
        // Initialize, commit, get and set all accept the same three states: started, paused or
        // finishing.
        if (sessionRTStatusModel.isStarted() ||
            sessionRTStatusModel.isPaused() ||
            sessionRTStatusModel.isFinishing() )  {
            RTInitialize();
        } else {
            logger.warn("Session RT state machine error");
        }
    }

    /**
     * Azione initialize
     */
    public abstract void RTInitialize ();

    /**
     * Azione commit
     */
    public void RTCommitActionPerformed ()  {
        SessionRTStatusModel sessionRTStatusModel = _session.getRTStatusModel();
        if (sessionRTStatusModel.isStarted() ||
            sessionRTStatusModel.isPaused() ||
            sessionRTStatusModel.isFinishing() )  {
            RTCommit();
        } else {
            logger.warn("Session RT state machine error");
        }
    }

    /**
     * Azione commit
     */
    public abstract void RTCommit ();

    /**
     * Azione getValue
     */
    public String RTGetValueActionPerformed (String uri) {
        SessionRTStatusModel sessionRTStatusModel = _session.getRTStatusModel();
        if (sessionRTStatusModel.isStarted() ||
            sessionRTStatusModel.isPaused() ||
            sessionRTStatusModel.isFinishing() )  {
            return RTGetValue(uri);
        } else  {
            logger.warn("Session RT state machine error");
            // Callers receive null, not an exception, when the session is in any other state.
            return null;
        }
    }

    /**
     * Azione getValue
     */
    public abstract String RTGetValue (String uri);

    /**
     * Azione setValue
     */
    public void RTSetValueActionPerformed (String uri, String value) {
        SessionRTStatusModel sessionRTStatusModel = _session.getRTStatusModel();
        if (sessionRTStatusModel.isStarted() ||
        sessionRTStatusModel.isPaused() ||
        sessionRTStatusModel.isFinishing() )  {
            RTSetValue(uri, value);
        } else  {
            logger.warn("Session RT state machine error");
        }
    }

    /**
     * Azione setValue
     */
    public abstract void RTSetValue (String uri, String value);
}
