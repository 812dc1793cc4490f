/*
 * The change event fired when the focus countdown starts or stops.
 */
package it.torbedex.player.core.event;

import javax.swing.event.ChangeEvent;

public class StatusChangeEvent extends ChangeEvent{
	
	public StatusChangeEvent(Object source){
		super(source);
	}
}
