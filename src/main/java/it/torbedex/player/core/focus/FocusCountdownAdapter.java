/*
 * Drives the focus warning display from countdown events. A status event shows the remaining
 * chances, the count and a warning dialog. Each tick updates the count, and ends the session once
 * the count reaches zero.
 */
package it.torbedex.player.core.focus;

import it.torbedex.player.core.event.StatusChangeEvent;
import it.torbedex.player.core.event.TimeChangeEvent;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.session.Session;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FocusCountdownAdapter implements ChangeListener{
	private FocusCountdownModel _model = null;
	private GUI _gui = null;
	private Session _session = null;
	
	public FocusCountdownAdapter(FocusCountdownModel model, GUI gui, Session session){
		_gui = gui;
		_model = model;
		_session = session;
	}
	
	public void stateChanged(ChangeEvent e){
		if(e instanceof StatusChangeEvent){
			// Stop fires this event after its timer has stopped, so only a start shows the dialog.
			if(_model.isStarted()){
				_gui.setFocusChanceNumber(_session.getManifestXmlManager().getFocusReaminingChanche());
				_gui.setFocusCountdownNumber(_model.getValue());
				_gui.showFocusWarningDialog();
			}
		}else if(e instanceof TimeChangeEvent){
			int value = _model.getValue();
			_gui.setFocusCountdownNumber(value);
			if(value <= 0){
				_model.stop();
				_session.fail();
			}
		}
	}
}
