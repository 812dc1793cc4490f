package it.torbedex.simulatlas.controller;

import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.status.AbstractStatus;
import it.torbedex.simulatlas.status.AbstractStatusException;
import it.torbedex.simulatlas.status.StatusMatrix;
import it.torbedex.simulatlas.status.StatusTransitionEvent;
import it.torbedex.simulatlas.status.StatusTransitionEventListener;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;
import it.torbedex.simulatlas.view.SplashScreen;

import java.awt.event.MouseAdapter;

import org.apache.log4j.Logger;

/**
 * Main coordinator of the software. Drives the transitions between the
 * statuses defined by a StatusMatrix and updates the main view accordingly.
 */
public class StatusController implements StatusTransitionEventListener {		
    /**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(StatusController.class);
	
    // current status object
    private AbstractStatus currentStatus;
    
	// status transitions matrix
	private StatusMatrix statusMatrix;

	private static final String STATUS_TRANSITION_ERROR = 
			GUIResources.getInstance().getResource("status_transition_error");

	/**
	 * Constructor.
	 * @param sm the StatusMatrix by which matrix statuses and transitions are defined.
	 */
	public StatusController(StatusMatrix sm) {
		// sm must not be null, because toString is called on it before it is stored.
		logger.debug("Creating StatusCoordinator, with: " + sm.toString());
		statusMatrix = sm;
		// Registering here routes every transition event raised by the matrix to handleEvent.
		statusMatrix.addStatusTransitionEventListener(this);
	}

    /**
     * First method called to start the initial status
     */
    public void start() {
        logger.debug("start");
        currentStatus = statusMatrix.getFirst();

        // If start throws, the splash is not hidden and the main view is not made visible. Only
        // the error dialog is shown.
        try {
            currentStatus.start();

            SplashScreen.getInstance().hideSplashScreen();
            // There is no previous status yet, so the old container is null.
            MainView.getInstance().changeStatusViewContent(null, currentStatus.getViewContainer());
            MainView.getInstance().getViewRef().setVisible(true);

            // This is called only after the view is visible, as in handleEvent.
            currentStatus.initializingFinished();
        } catch (AbstractStatusException ase) {
            logger.error("Error: ", ase);
            DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),
                STATUS_TRANSITION_ERROR);
        }
    }

    /**
     * Callback invoked when a status transition is requested.
     *
     * @param evt StatusTransitionEvent to be handled
     */
    public void handleEvent(StatusTransitionEvent evt) {
        logger.debug("handleEvent. " + evt.toString());

        try {
            // The old status is kept so its view container can be swapped out after the new status
            // has started.
            AbstractStatus oldStatus = currentStatus;

            // I show a glass pane to lock the view during transition
            MainView.getInstance().getViewRef().getGlassPane().setVisible(true);
            // A mouse listener on the visible glass pane takes the mouse events, so clicks do not
            // reach the view below during the transition. It is added once, at the first one.
            if (MainView.getInstance().getViewRef().getGlassPane().getMouseListeners().length == 0) {
                MainView.getInstance().getViewRef().getGlassPane().addMouseListener(
                    new MouseAdapter() {
                    }
                );
            }

            // stopping current status
            currentStatus.stop();

            // retrieving next status
            currentStatus = getNext(evt);

            // init receives the event's info and must run before start.
            currentStatus.init(evt.getInfo());

            // starting the new current status
            currentStatus.start();

            // hiding the glass pane
            MainView.getInstance().getViewRef().getGlassPane().setVisible(false);

            //	changing view's options panel content
            MainView.getInstance().changeStatusViewContent(oldStatus.getViewContainer(),
                currentStatus.getViewContainer());

            // This runs last, after the new container is in the view.
            currentStatus.initializingFinished();
        } catch (AbstractStatusException e) {
            logger.error(e.getMessage());
            // the view is unlocked again, or it would swallow every click after the dialog
            MainView.getInstance().getViewRef().getGlassPane().setVisible(false);
            DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),
                STATUS_TRANSITION_ERROR);
        }
    }

    public AbstractStatus getCurrentStatus() {
        return currentStatus;
    }
    
    public AbstractStatus getNext(StatusTransitionEvent evt) {
        logger.debug("getNext. " + evt.toString());
        return statusMatrix.getNext(evt);
    }
}
