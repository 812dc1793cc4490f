package it.torbedex.simulatlas.model.status.event;

import it.torbedex.simulatlas.model.event.ModelEvent;

/**
 * Only id 0 is defined. It has the same name and value as PlayerModelEvent.TEST_ITEM_SET but
 * belongs to a different event class.
 */
public class TestDetailsModelEvent extends ModelEvent {
	
	/** Event triggered when the TestItem is set */
	public static final int TEST_ITEM_SET = 0;

	/**
	 * Constructor
	 * @param eventId
	 */
	public TestDetailsModelEvent(int eventId) {
		super(eventId);
	}
	
	/**
	 * Constructor
	 * @param eventId
	 * @param eventDetails
	 */
	public TestDetailsModelEvent(int eventId, Object eventDetails) {
		super(eventId, eventDetails);
	}
}
