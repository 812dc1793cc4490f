/*
 * A distinct ChangeEvent subtype, so listeners can tell it apart with instanceof.
 */
package it.torbedex.player.core.event;

import javax.swing.event.ChangeEvent;

public class RTStatusChangeEvent extends ChangeEvent{
	
	public RTStatusChangeEvent(Object source){
		super(source);
	}
}
