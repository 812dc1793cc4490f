/*
 * Event type for model initialization and upload stages; each constant is an event id passed, with
 * optional details, to the ModelEvent constructors.
 */
package it.torbedex.simulatlas.model.status.event;

import it.torbedex.simulatlas.model.event.ModelEvent;

public class InitModelEvent extends ModelEvent{
	public static final int INITIALIZING_FINISHED	=0;	
	public static final int UPLOAD_PREPARED	=1;
	public static final int UPLOAD_FINISHED	=2;	
	public InitModelEvent(int eventId){
		super(eventId);
	}

	public InitModelEvent(int eventId, Object eventDetails){
		super(eventId, eventDetails);
	}
}
