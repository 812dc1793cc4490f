package it.torbedex.simulatlas.model.event;

/**
 * Event sent by a model to its observers: a type id and an optional argument.
 */
public class ModelEvent {
	
	private int type;
	private Object arg;
	
	public ModelEvent(int eventId) {
		this(eventId, null);
	}
	
	public ModelEvent(int eventId, Object eventDetails) {
		type = eventId;
		arg = eventDetails;
	}
	
	public int getType() {
		return type;
	}
	
	public Object getArg() {
		return arg;
	}
	
	public String toString() {
		return getClass().getName() + "[type=" + type + ", arg=" + arg + "]";
	}
}
