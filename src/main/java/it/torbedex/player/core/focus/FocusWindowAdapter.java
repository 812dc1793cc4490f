/*
 * Forwards each window focus gain or loss to the shared focus model and logs the window name to
 * standard output; one instance can serve several windows.
 */
package it.torbedex.player.core.focus;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

public class FocusWindowAdapter implements WindowFocusListener{
	
	private FocusModel _model = null;
	
	public FocusWindowAdapter(FocusModel model){
		_model = model;
	}
	
	public void windowGainedFocus(WindowEvent e){
		System.out.println("FOCUS gained: " + e.getWindow().getName());
		_model.setFocusGained(e.getWindow());
	}

	public void windowLostFocus(WindowEvent e){
		System.out.println("FOCUS lost: " + e.getWindow().getName());
		_model.setFocusLost(e.getWindow());
	}
	
}
