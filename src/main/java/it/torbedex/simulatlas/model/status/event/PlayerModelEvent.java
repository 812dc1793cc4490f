/*
 * Event ids 0 to 6 for the player model, covering setting a test item, test end, correction,
 * export and upload. The ids are scoped to this class, so UPLOAD_PREPARED here (5) differs from
 * the one in InitModelEvent (1).
 */
package it.torbedex.simulatlas.model.status.event;

import it.torbedex.simulatlas.model.event.ModelEvent;

public class PlayerModelEvent extends ModelEvent {
	
	public static final int TEST_ITEM_SET = 0;
	public static final int RELOAD_QCO = 1;
	public static final int TEST_FINISHED = 2;
	public static final int CORRECTION_FINISHED = 3;
	public static final int EXPORT_FINISHED = 4;
	public static final int UPLOAD_PREPARED = 5;
	public static final int UPLOAD_FINISHED = 6;
	
	public PlayerModelEvent(int eventId) {
		super(eventId);
	}
	
	public PlayerModelEvent(int eventId, Object eventDetails) {
		super(eventId, eventDetails);
	}
}
