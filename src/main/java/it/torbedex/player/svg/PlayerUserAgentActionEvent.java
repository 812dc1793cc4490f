package it.torbedex.player.svg;

import java.awt.event.ActionEvent;

/**
 * Extend standard java.awt.event.ActionEvent.
 * This class carries the object that generated the action.
 * 
 */
public class PlayerUserAgentActionEvent extends ActionEvent {

	/**
	 * Class constructor.
	 * @param source The source of error.
	 * @param id ActionEvent unique indentifier.
	 * @param command A brief description of error.
	 * @param eventObject The object that generated the action.
	 */
	public PlayerUserAgentActionEvent(final Object source, final int id,
			final String command, final Object eventObject) {
		// id and command go straight to ActionEvent. PlayerUserAgent passes 1 or 2 with the
		// command "error".
		super(source, id, command);
		// eventObject may be null, as it is for message-only errors, and getActionEventObject then
		// returns null.
		this.eventObject = eventObject;
	}
	
	/**
	 * Object that generated the action.
	 */
	private Object eventObject = null;
	
	/**
	 * Gets the object that generated the action.
	 * 
	 * @return The object that generated the action.
	 */
	public Object getActionEventObject() {
		return this.eventObject;
	}

}
