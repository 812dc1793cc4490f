package it.torbedex.player.core.focus;

import it.torbedex.player.core.net.Network;
import it.torbedex.player.core.session.Session;
import it.torbedex.xml.manifest.SessionManifestXmlManager;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FocusModelAdapter implements ChangeListener{
	
	private FocusModel _model = null;
	private FocusCountdownModel _ccModel = null;
	private Session _session = null;
	private Network _net = null;
	
	public FocusModelAdapter(FocusModel model, FocusCountdownModel ccModel, Session session, Network net){
		_model = model;
		_ccModel = ccModel;
		_session = session;
		_net = net;
	}

	/**
	 * Check the status of the focus: when it is regained stop the countdown,
	 * when it is lost use up a chance and start the countdown, or fail the session if none are left
	 */
	public void stateChanged(ChangeEvent e){
		if(_model.getStatus()){
			// focus regained -> stop countdown
			_ccModel.stop();
		}else{
			// focus is lost -> decrement token and start countdown
			SessionManifestXmlManager man = _session.getManifestXmlManager();
			// get the remaining chanche
			int rcp = man.getFocusReaminingChanche();
			if(rcp <= 0){
				// stop all -> exit
				_session.fail();
			}else{
				// decrement remaing chanche
				rcp--;
				// Stored before the countdown starts, because its start event reads this count for
				// the warning dialog.
				man.setFocusRemainingChanche(rcp);
				man.save();
				// start countdown
				_ccModel.start();  
			}
		}
	}
}
