package it.torbedex.simulatlas.status;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Astract superclass of all application status. 
 * Application status as a "State" pattern implementation.
 */
public abstract class AbstractStatus extends StatusTransitionEventGenerator{
	
	/**
	 * Each subclass declares its own logger, so these debug lines are attributed to AbstractStatus
	 * rather than to the concrete status.
	 */
	private static Logger logger = Logger.getLogger(AbstractStatus.class);
	
	/** application container where to put the graphical component of current Status. 
	 *  Any status inherits from AbstractStatus and can add it's GUI to the Container. */
	protected Container viewContainer = new JPanel(new BorderLayout());
	/** the Status id. @see StatusIds */
	protected String id;
	/** the Status description. */
	protected String description;
	
	/**
	 * Method that initialize this status for the first times.
	 * @param info can be any kind of Object that is used for the initialization.
	 * @throws AbstractStatusException If any problem occurs while initializing.
	 */
	public abstract void init(Object info) throws AbstractStatusException;

	/**
	 * Method that sets all current Status modules for the starting operations.
	 * To work properly, Application should have been initialized with a init() method. 
	 * @throws AbstractStatusException If any problem occurs while starting.
	 */
	public abstract void start() throws AbstractStatusException;
	
	/**
	 * Method that stops all current Status modules' operations.
	 * @throws AbstractStatusException If any problem occurs while stopping.
	 */
	public abstract void stop() throws AbstractStatusException;
	
	/** Returns id of this status. @see StatusIds */
	public String getId() {
		// Each subclass sets this in its constructor to a string constant from StatusIds.
		return id;
	}
	
	/** Returns the description of this status. */
	public String getDescription() {
		return description;
	}	
	
	/**
	 * Some statuses have to execute delayed actions when their initialization is finished .
	 */
	public abstract void initializingFinished();
	
	/**
	 * Prints a string description of this instance.
	 */
	public String toString() {
		// StatusTransitionEvent.toString() uses this for its source, so every event log line shows
		// the status id and description.
		return "Status id: " + id + ", description: " + description ;
	}
	/**
	 * Each status instance has one panel. Subclass constructors add their views to it, and
	 * TestListStatus replaces its BorderLayout with a null layout.
	 */
	public Container getViewContainer() {
		logger.debug("getting view container...");
		return viewContainer;
	}

}
