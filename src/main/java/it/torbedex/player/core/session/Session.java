package it.torbedex.player.core.session;

import it.torbedex.player.core.AbstractControllerModel;
import it.torbedex.player.core.event.QCOChangeEvent;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.core.qco.QCOAdapter;
import it.torbedex.player.core.qco.log.QCOInteractionAdapter;
import it.torbedex.player.svg.AbstractExtendedJSVGCanvas;
import it.torbedex.xml.manifest.SessionManifestXmlManager;

import java.io.File;
import java.util.Date;

import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Modello dati che rappresenta la sesisone
 *
 *
 */
public class Session extends AbstractControllerModel implements SessionAPI {

    private GUI _gui = null;
    private SessionRTStatusModel _rtStautsModel = new SessionRTStatusModel();
    private SessionTimer _timer = null;
    private Sequencer _sequencer = null;
    private Logger logger = null;
    private boolean _recoveryEnabled = false;
    private boolean _loadingPauseEnabled = false;
    private Date _startDate = null;
    private QCO _currentQCO = null;
    private QCOInteractionAdapter _qcoInteractionAdapter = null;
    private QCOAdapter _qcoAdapter = null;
    private ChangeListener _currentQCOStatusAdapter = null;
    private SessionManifestXmlManager _manifestXmlManager = new SessionManifestXmlManager();

    /**
     * Costruttore della sessione
     * @param gui Inerfaccia grafica
     */
    public Session (GUI gui) {
        // A null key leaves manifest encryption off.
        this(gui, null);
    }

    /**
     * Costruttore
     * @param gui GUI Interfaccia grafica
     * @param encKey Chiave di encrypting
     */
    public Session (GUI gui, byte[] encKey) {
        logger = Logger.getLogger(getClass());
        _gui = gui;

        // Recupero nome sessione
        String manifestFileName = System.getProperty("player.session.manifest.filename", "sessionManifest.xml");

        // Carico manifest
        File manifestFile = new File(
            System.getProperty("player.workpath") + File.separator +
            manifestFileName
        );
        // A missing or unreadable manifest surfaces as IllegalArgumentException, so no session
        // object is returned without a loaded manifest. If player.workpath is unset, the path
        // begins with the text "null".
        if (!manifestFile.exists()) {
            logger.fatal("Cannot find manifest. Can't create session. STOP.");
            throw new IllegalArgumentException();
        }
        // The key must be set before load so the manifest is read with it.
        if (encKey != null) {
            _manifestXmlManager.setEncryptionEnabled (true);
            _manifestXmlManager.setEncryptionKey (encKey);
        }
        try {
            _manifestXmlManager.load(manifestFile);
        } catch (Exception e) {
            logger.fatal("Can't load manifest. Can't create session. STOP.", e);
            throw new IllegalArgumentException();
        }

        // Inizializzo il sequencer ed i QCO
        _sequencer = new Sequencer(this);

        // Inizializzo QCOAdapter
        _qcoAdapter = new QCOAdapter(this, _gui);

        _qcoInteractionAdapter = new QCOInteractionAdapter();

        // Read once here, so later manifest changes do not affect pausing during loads.
        _loadingPauseEnabled = _manifestXmlManager.isLoadingPauseEnabled();
    }

    /**
     * Aggiunge il change listener per lo stato dei QCOs
     * @param l Change listener
     */
    public void setCurrentQCOStatusChangeListener (ChangeListener l) {
        // Only one status listener is kept, and setting a new one replaces the previous one.
        _currentQCOStatusAdapter = l;
    }

    /**
     * Rimuove il change listener per lo stato dei QCOs
     * @param l Change listener
     */
    public void removeCurrentQCOStatusChangeListener (ChangeListener l) {
        // The argument is not compared; whichever listener is set gets cleared.
        _currentQCOStatusAdapter = null;
    }

    /**
     * Aggiunge il change listener per lo stato rt
     * @param l Change listener
     */
    public void addRTStatusChangeListener (ChangeListener l) {
        _rtStautsModel.addChangeListener(l);
    }

    /**
     * Rimuove il change listener per lo stato rt
     * @param l Change listener
     */
    public void removeRTStatusChangeListener (ChangeListener l) {
        _rtStautsModel.removeChangeListener(l);
    }

    /**
     * Restituisce il sequencer
     * @return Sequencer
     */
    public Sequencer getSequencer () {
        return _sequencer;
    }

    /**
     * Setta il timer della sessione
     * @param timer Timer
     */
    public void setTimer (SessionTimer timer) {
        _timer = timer;
    }

    /**
     * Restitutisce il timer
     * @return SessionTimer
     */
    public SessionTimer getTimer () {
        return _timer;
    }

    /**
     * Calcola il tempo effettivo della sessione ed effettua la scrittura dello stesso
     * sullo stato della stessa
     */
    private void saveEffectiveSessionTime ()  {
        // Calcola differenza tra inizio e fine
        Date now = new Date();
        // Requires start() to have run, because only start() sets _startDate.
        long delta = now.getTime() - _startDate.getTime();

        // Trasforma la differenza in minuti
        int et = (int) ((delta / 1000) / 60);

        // Minutes are truncated: 150000 ms gives 150 s and 2 minutes. A recovered session adds the
        // minutes already stored, so effective time accumulates across runs.
        if (_recoveryEnabled) {
            // Somma il tempo effettivo del manifest al tempo effettivo corrente
            et += _manifestXmlManager.getSessionEffectiveTime();
        }

        // Scrive il tempo effettivo
        _manifestXmlManager.setSessionEffectiveTime(et);
        _manifestXmlManager.save();
    }

    /**
     * Restituisce il manifest xml manager associato alla sessione
     * @return SessionManifestXmlManager
     */
    public SessionManifestXmlManager getManifestXmlManager () {
        return _manifestXmlManager;
    }

    /**
     * Restituisce il modello dello stato rt associato alla sessione
     * @return SessionRTStatusModel
     */
    public SessionRTStatusModel getRTStatusModel () {
        return _rtStautsModel;
    }

    /**
     * Ricarica un QCO
     */
    public void reloadQCO () {
        // pause() only acts when started; in other states it just logs a warning. The current QCO
        // must be non-null.
        if (_loadingPauseEnabled) {
            pause();
        }
        setCurrentQCO(_sequencer.getQCOFactory().getQCO(_currentQCO.getNumber()));
    }

    /**
     * Carica il prossimo QCO
     */
    public void loadQCO () {
        logger.info("loadQCO...");

        // Mette in pause
        if (_loadingPauseEnabled) {
            pause();
        }

        // Rimuove eventually listener dal QCO corrente
        if (_currentQCO != null) {
            // Listeners are detached from the outgoing QCO, so its later status changes no longer
            // reach the adapters.
            _currentQCO.getStatusModel().removeChangeListener(_qcoAdapter);
            if (_currentQCOStatusAdapter != null) {
                _currentQCO.getStatusModel().removeChangeListener(_currentQCOStatusAdapter);
            }

            // Rimuove eventually adapter di interaction
            if (_currentQCO.getXmlManager().isLogEnabled()) {
                // Removal uses the outgoing QCO's log flag, the same condition under which the
                // listeners were attached.
                AbstractExtendedJSVGCanvas c = _gui.getPlayerCanvas();
                c.removeKeyListener(_qcoInteractionAdapter);
                c.removeMouseMotionListener(_qcoInteractionAdapter);
                c.removeMouseListener(_qcoInteractionAdapter);
            }
        }

        // Ottiene il prossimo QCO
        QCO next = _sequencer.getQCO();

        // Imposta il QCO al QCOAdapter
        _qcoAdapter.setQCO(next);

        // Aggiunge un cambio listener al QCO restituito dal sequencer
        next.getStatusModel().addChangeListener(_qcoAdapter);
        // The same status listener follows whichever QCO is current.
        if (_currentQCOStatusAdapter != null) {
            next.getStatusModel().addChangeListener(_currentQCOStatusAdapter);
        }

        // Attach eventually log interaction adapter
        if (next.getXmlManager().isLogEnabled()) {
            AbstractExtendedJSVGCanvas c = _gui.getPlayerCanvas();
            c.addKeyListener(_qcoInteractionAdapter);
            c.addMouseMotionListener(_qcoInteractionAdapter);
            c.addMouseListener(_qcoInteractionAdapter);
            // Interaction events are written to the logger of the new QCO.
            _qcoInteractionAdapter.setLogger(next.getLogger());
        }

        // Set new current qco
        setCurrentQCO(next);
    }

    /**
     * Recupera la sessione dallo stato salvato nel manifest
     */
    public synchronized void recover () {
        logger.info("Recovering...");
        // The flag makes saveEffectiveSessionTime add the previously stored minutes.
        _recoveryEnabled = true;

        // Setta il tempo rimanente se un timer è stato configurato
        if (_timer != null) {
            // Recovery restores the remaining time. init instead sets the full duration.
            _timer.setTime(_manifestXmlManager.getSessionRemainingTime());
        }

        // Imposto il target
        _sequencer.setTarget(_manifestXmlManager.getCurrentQCONumber());

        // Setto lo stato a Inizialised (2)
        _manifestXmlManager.setSessionStatus(SessionRTStatusModel.getStatusName(SessionRTStatusModel.STATUS_INITIALIZED));
        // The manifest is saved before the RT status changes, so the persisted status is written
        // before listeners react to status 2.
        _manifestXmlManager.save();
        _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_INITIALIZED);
    }

    /**
     * Inizializza la sessione
     */
    public synchronized void init () {
        logger.info("Initializing...");
        // Only init resets the RT model; recover keeps its current state.
        _rtStautsModel.init();

        // Cleared so effective time is not added to a previous run's value.
        _recoveryEnabled = false;

        // Setto il tempo rimanente se un timer è stato configurato
        if (_timer != null) {
            _timer.setTime(_manifestXmlManager.getSessionDurationTime());
        }

        // Setta il target
        _sequencer.setTarget(1);

        // Setto lo stato a Inizialised (2)
        _manifestXmlManager.setSessionStatus(SessionRTStatusModel.getStatusName(SessionRTStatusModel.STATUS_INITIALIZED));
        _manifestXmlManager.save();
        _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_INITIALIZED);
    }

    /**
     * Restituisce il QCO corrente
     * @return QCO QCO corrente
     */
    public QCO getCurrentQCO () {
        return _currentQCO;
    }

    /**
     * Setta il QCO corrente
     * @param qco QCO corrente
     */
    public void setCurrentQCO (QCO qco) {
        _currentQCO = qco;
        // The change event fires only after the field is set, because listeners read
        // getCurrentQCO.
        fireChange(new QCOChangeEvent(this));
    }

    /**
     * Ri-avvia la sessione a seguito di un problema
     */
    public synchronized void restart () {
        // Restart accepts blocked or paused, resumes the timer and returns to started (3).
        if (_rtStautsModel.isBlocked() ||
            _rtStautsModel.isPaused()) {
            if (_timer != null) {
                _timer.start();
            }
            // Stato started
            _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_STARTED);
        } else {
            logger.warn(new StringBuffer().
                append("Session rt state machine error. ").
                append("Expected: blocked,paused").
                append(" ").
                append("Current: ").append(SessionRTStatusModel.getStatusName(_rtStautsModel.getRTStatus())).toString());
        }
    }

    /**
     * Start della sessione
     */
    public synchronized void start () {
        logger.info("Starting...");

        // Start is accepted only from initialized. The start date recorded here is the base for
        // effective time.
        if (_rtStautsModel.isInitialized()) {
            // Setto lo stato a Started (3)
            _manifestXmlManager.setSessionStatus(SessionRTStatusModel.getStatusName(SessionRTStatusModel.STATUS_STARTED));
            _manifestXmlManager.save();

            // Scrive la data di inizio
            _startDate = new Date();

            // Set after the start date, so listeners reacting to status 3 find it recorded.
            _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_STARTED);

            if(_timer != null) {
                _timer.start();
            }
        } else {
            logger.warn(new StringBuffer().
                append("Session rt state machine error. ").
                append("Expected: initialized").
                append(" ").
                append("Current: ").append(SessionRTStatusModel.getStatusName(_rtStautsModel.getRTStatus())).toString());
        }
    }

    /**
     * Mette in pausa teporanea la sessione.
     * NB: non genera un richiesta di parcheggio al sever
     */
    public synchronized void pause () {
        logger.info("Pause...");

        if (_rtStautsModel.isStarted()) {
            if (_timer != null) {
                _timer.pause();
            }
            // Stato paused
            _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_PAUSED);
        } else {
            logger.warn(new StringBuffer().
                append("Session rt state machine error. ").
                append("Expected: started,paused").
                append(" ").
                append("Current: ").append(SessionRTStatusModel.getStatusName(_rtStautsModel.getRTStatus())).toString());
        }
    }

    /**
     * Blocca la sessione.
     * NB: non genera un richiesta di parcheggio al sever
     */
    public synchronized void block () {
        // The timer is paused, not stopped, so restart can resume it.
        if (_rtStautsModel.isStarted() ||
            _rtStautsModel.isPaused()) {
            if (_timer != null) {
                _timer.pause();
            }
            // Stato blocked
            _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_BLOCKED);
        } else {
            logger.warn(new StringBuffer().
                append("Session rt state machine error. ").
                append("Expected: started,paused").
                append(" ").
                append("Current: ").append(SessionRTStatusModel.getStatusName(_rtStautsModel.getRTStatus())).toString());
        }
    }

    /**
     * Segnala il fallimento della sessione
     */
    public synchronized void fail () {
        // fail has no state check and runs from any state. Only a running timer is stopped, and
        // the effective time is written only once start() has recorded the start date.
        logger.info("Fail...");

        // Arresta il timer se presente
        if (_timer != null && _rtStautsModel.isStarted()) {
            _timer.stop();
        }

        // Scrive il tempo effettivo
        if (_startDate != null) {
            saveEffectiveSessionTime();
        }

        // Stato failed
        _manifestXmlManager.setSessionStatus(SessionRTStatusModel.getStatusName(SessionRTStatusModel.STATUS_FAILED));
        _manifestXmlManager.save();
        _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_FAILED);
    }

    /**
     * Porta la sessione nello stato di chiusura in corso
     */
    public synchronized void finishing () {
        logger.info("Finishing...");

        // Status 8 makes SessionRTStatusAdapter either unload the SVG or call finish directly.
        if (_rtStautsModel.isStarted() ||
            _rtStautsModel.isPaused() ) {
            // Arresta il timer se presente
            if (_timer != null) {
                _timer.stop();
            }
            // Stato finishing
            _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_FINISHING);
        } else {
            logger.warn(new StringBuffer().
                append("Session rt state machine error. ").
                append("Expected: started,paused").
                append(" ").
                append("Current: ").append(SessionRTStatusModel.getStatusName(_rtStautsModel.getRTStatus())).toString());
        }
    }

    /**
     * Termina la sessione
     */
    public synchronized void finish () {
        logger.info("Finish...");

        // Closed (7) is reachable only through finishing (8).
        if (_rtStautsModel.isFinishing()) {
            // Scrive il tempo effettivo
            saveEffectiveSessionTime();

            // Stato closed
            _manifestXmlManager.setSessionStatus(SessionRTStatusModel.getStatusName(SessionRTStatusModel.STATUS_FINISHED));
            _manifestXmlManager.save();
            _rtStautsModel.setRTStatus(SessionRTStatusModel.STATUS_FINISHED);
        } else {
            logger.warn(new StringBuffer().
                append("Session rt state machine error. ").
                append("Expected: finishing").
                append(" ").
                append("Current: ").append(SessionRTStatusModel.getStatusName(_rtStautsModel.getRTStatus())).toString());
        }
    }
}
