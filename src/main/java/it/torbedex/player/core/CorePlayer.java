/*
 * Wires the session, network, GUI, SVG player and RT adapter together and drives them through a
 * fixed lifecycle, publishing each stage in a CorePlayerStatusModel. The constructor builds the
 * SVG player and GUI and loads the intro; setNetwork and setRTAdapter must then be called before
 * init, which starts the network, creates the session and registers the adapters that link these
 * parts as listeners. start, finish and dispose follow in that order, each setting the matching
 * status.
 */
package it.torbedex.player.core;

import it.torbedex.player.core.focus.FocusCountdownAdapter;
import it.torbedex.player.core.focus.FocusCountdownModel;
import it.torbedex.player.core.focus.FocusModel;
import it.torbedex.player.core.focus.FocusModelAdapter;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.gui.GUIAdapter;
import it.torbedex.player.core.net.Network;
import it.torbedex.player.core.rt.RTAdapter;
import it.torbedex.player.core.session.SVGPlayerUserAgentAdapter;
import it.torbedex.player.core.session.Session;
import it.torbedex.player.core.session.SessionAdapter;
import it.torbedex.player.core.session.SessionRTStatusAdapter;
import it.torbedex.player.core.session.SessionTimer;
import it.torbedex.player.core.session.SessionTimerAdapter;
import it.torbedex.player.svg.SVGPlayer;
import it.torbedex.player.svg.SVGPlayerFactory;

import java.awt.Container;
import java.io.File;

import org.apache.log4j.Logger;

public class CorePlayer {

    private Session _session = null;
    private Network _network = null;
    private GUI _gui;
    private SVGPlayer _svgPlayer = null;
    private RTAdapter _rtAdapter = null;
    private Logger logger = null;
    private CorePlayerStatusModel _statusModel;
    private boolean _recoveryEnabled = false;
    private byte[] _qcoKey = null;
    private byte[] _manifestKey = null;
    private int _status = 0;

    public CorePlayer(Container parent) {
        logger = Logger.getLogger(this.getClass());
        _statusModel = new CorePlayerStatusModel();        
        SVGPlayerFactory spf = new SVGPlayerFactory();
        _svgPlayer = spf.getSVGPlayer("");
        _gui = new GUI(parent);
        _gui.addPlayerCanvas(_svgPlayer.getCanvas());
        _svgPlayer.setURI(_gui.getSVGIntroURL().toString(),0);
        // The work path comes from the player.workpath system property, defaulting to the current
        // directory; a missing path or a non-directory is only logged, and construction goes on.
        File wp = new File(System.getProperty("player.workpath", "."));
        if (!wp.exists() || !wp.isDirectory()) {
            logger.fatal("Can't find work path. STOP");
        }
    }

    public Session getSession() {
        return _session;
    }

    public SVGPlayer getSVGPlayer() {
        return _svgPlayer;
    }


    public Network getNetwork() {
        return _network;
    }
    
    public GUI getGUI(){
    return _gui;
    }
    

    public void setNetwork(Network network) {
        // A null network is rejected here; a setup without networking passes a Network
        // implementation that does nothing instead.
        if (network == null) {
            throw new IllegalArgumentException("Set NullNetwork for no net configuration.");
        }
        _network = network;
    }

    public void setRTAdapter(RTAdapter adapter) {
        _rtAdapter = adapter;
    }

    public void setNetworkAdapter() {
    }

    /**
     * Builds a FocusModel with dispatching off, registers the GUI windows on it and pairs it with
     * a countdown model sized by the manifest's focus countdown time, adding FocusModelAdapter as
     * listener on the focus model and FocusCountdownAdapter on the countdown model. It reads the
     * _session and _gui fields, so it works only after init has created the session.
     */
    private FocusModel getFocusModel(Session session, GUI gui, Network network) {

        FocusModel fm = new FocusModel();
        fm.setDispatchEnabled(false);
        //inizializzo l'interfaccia
        _gui.registerWindows(fm);
        FocusCountdownModel fccm = new FocusCountdownModel(_session.getManifestXmlManager().getFocusCountDownTime());
        FocusModelAdapter fma = new FocusModelAdapter(fm, fccm,session,network);
        
        fm.addChangeListener(fma);
        FocusCountdownAdapter fcda = new FocusCountdownAdapter(fccm,_gui,_session);
        fccm.addChangeListener(fcda);
        
        return fm;
    }

    public void init() {
        logger.info("Initializing...");
        _gui.setLoadingEnabled(true);
        
        // setRTAdapter must have been called, or init stops with IllegalArgumentException;
        // setNetwork is needed too, because _network is used below without a null check.
        if (_rtAdapter == null){
            throw new IllegalArgumentException("No rt adapter defined before init.");
        }
                
        boolean recoveryEnabled = Boolean.valueOf(System.getProperty("player.recovery.enabled", "false"));
        _network.init();
        _network.start();
        // The session needs the manifest key from the network, so the network is initialized and
        // started first; the sequencer gets the QCO key the same way.
        _session = new Session(_gui, _network.getManifestEncKey());
        _session.getSequencer().setQCOEncKey(_network.getQCOEncKey());

        //inizializzo il modello del FocusManager
        FocusModel fm=null;
        // Focus control is off unless player.focuscontrol.enabled is true; then fm stays null and
        // is passed as null to the RT status and user agent adapters below.
        if (Boolean.valueOf(System.getProperty("player.focuscontrol.enabled", "false"))){
          fm=getFocusModel(_session,_gui,_network);
          _gui.setFocusTotalChanceNumber(_session.getManifestXmlManager().getFocusTotalChance());
        }
        // gestisco il timer
        boolean timerEnabled = Boolean.valueOf(System.getProperty("player.timer.enabled", "true"));
        if (timerEnabled) {
            SessionTimer st = new SessionTimer();
            _session.setTimer(st);
            SessionTimerAdapter sta = new SessionTimerAdapter(_session,_gui);
            st.addChangeListener(sta);
        }
       

        // Every adapter is registered before recover or init runs, so changes the session raises
        // while starting up already reach them.
        SessionAdapter sessionAdapter = new SessionAdapter(_session, _svgPlayer, _gui, _network);
        SessionRTStatusAdapter sessionRTStatusAdapter = new SessionRTStatusAdapter(this, _session, _svgPlayer, _gui,fm);
        _session.addChangeListener(sessionAdapter);
        _session.getRTStatusModel().addChangeListener(sessionRTStatusAdapter);
        _rtAdapter.setSession(_session);
        _rtAdapter.setGUI(_gui);
        _svgPlayer.setRTActionListener(_rtAdapter);
//GUI ADAPTER        
        GUIAdapter guiAdapter = new GUIAdapter(_gui,_session, _svgPlayer);
        _gui.addActionListener(guiAdapter);
//Player User Agent
        SVGPlayerUserAgentAdapter spua = new SVGPlayerUserAgentAdapter(_session, _gui,fm);
        _svgPlayer.getPlayerUserAgent().setActionListener(spua);

        // player.recovery.enabled chooses Session.recover over Session.init; in both cases the
        // status then becomes INITIALIZED.
        if (recoveryEnabled) {
            _session.recover();
        } else {
            _session.init();
        }

        _statusModel.setStatus(CorePlayerStatusModel.STATUS_INITIALIZED);

        _gui.setLoadingEnabled(false);

        logger.info("Initialized...");

    }

    public void start()  {
        logger.info("Starting...");
        _gui.showUserReadyMessage();
        _session.start();
        _session.loadQCO();
        _statusModel.setStatus(CorePlayerStatusModel.STATUS_STARTED);
        logger.info("Started.");


    }

    public void finish() {
        logger.info("Finishing...");        
        // finish stops canvas processing and the network and disables the GUI while keeping every
        // object; dispose later calls dispose on the network and the GUI.
        _svgPlayer.getCanvas().stopProcessing();
        _network.finish();
        _gui.setEnabled(false);
        _statusModel.setStatus(CorePlayerStatusModel.STATUS_FINISHED);
        logger.info("Finished.");

    }

    public void dispose() {
        logger.info("Disposing...");
        _network.dispose();
        _gui.dispose();
        logger.info("Disposed.");

        // DISPOSED is published only after both dispose calls return, so listeners see it as the
        // last step.
        _statusModel.setStatus(CorePlayerStatusModel.STATUS_DISPOSED);

    }

    public CorePlayerStatusModel getStatusModel() {
        return _statusModel;
    }

    
    

}
