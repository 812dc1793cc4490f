/*
 * The change event fired once for each focus countdown tick.
 */
package it.torbedex.player.core.event;

import javax.swing.event.ChangeEvent;

public class TimeChangeEvent extends ChangeEvent{
	
	public TimeChangeEvent(Object source){
		super(source);
	}
}
