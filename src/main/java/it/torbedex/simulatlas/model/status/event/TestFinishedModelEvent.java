package it.torbedex.simulatlas.model.status.event;

import it.torbedex.simulatlas.model.event.ModelEvent;

/**
 * Defines a single id, INITIALIZE, equal to 0 like the first id of every other event class.
 */
public class TestFinishedModelEvent extends ModelEvent {
	
	/** Event triggered when the model has to be initialized */
	public static final int INITIALIZE = 0;

	/**
	 * Constructor
	 * @param eventId
	 */
	public TestFinishedModelEvent(int eventId) {
		super(eventId);
	}
	
	/**
	 * Constructor
	 * @param eventId
	 * @param eventDetails
	 */
	public TestFinishedModelEvent(int eventId, Object eventDetails) {
		super(eventId, eventDetails);
	}
}
