package it.torbedex.player.core.gui;

import it.torbedex.player.core.gui.event.GUIButtonActionEvent;
import it.torbedex.player.core.gui.event.GUINavigationBarActionEvent;
import it.torbedex.player.core.session.Session;
import it.torbedex.player.svg.SVGPlayer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Maps view actions to sequencer targets, then has the SVG player confirm or unload the current
 * item.
 */
public class GUIAdapter implements ActionListener{
	
	private GUI _gui = null;
	private Session _session = null;
	private SVGPlayer _player = null;
	
	public GUIAdapter(GUI gui, Session session, SVGPlayer player){
		_gui = gui;
		_session = session;
		_player = player;
	}

	/**
	 * manage the actions triggered by the view
	 */
	public void actionPerformed(ActionEvent e){
		// buttons actions
		if(e instanceof GUIButtonActionEvent){
			// Confirm also targets the next item, so confirming moves forward.
			if(e.getActionCommand().equals("C")){
				// confirm QCO - dispach custom SVG confim command
				// set the target to the next QCO
				_session.getSequencer().setTarget("N");
				_player.dispatchConfirmEventToSVG();
			}else if(e.getActionCommand().equals("P")){
				// go to the previous qco
				_session.getSequencer().setTarget("P");
				_player.dispatchUnloadEventToSVG();
			}else if(e.getActionCommand().equals("N")){
				// go to the next qco
				_session.getSequencer().setTarget("N");
				_player.dispatchUnloadEventToSVG();
			}else if(e.getActionCommand().equals("F")){
				// calculate missed confirmation
				int tot = _session.getManifestXmlManager().getQCOCount();
				int conf = _session.getManifestXmlManager().getConfirmedQCOCount();
				// Unconfirmed count shown to the user, e.g. 12 total and 9 confirmed gives 3.
				boolean validation = _gui.showEndSessionDialog(tot - conf);
				// validate
				if(validation){
					_session.finishing();
				}
			}else if(e.getActionCommand().equals("I")){
				int current = _session.getCurrentQCO().getNumber();
				int next = _gui.showIndexDialog();
				//if it is different
				if(current != next){
					_session.getSequencer().setTarget(next);
					_player.dispatchUnloadEventToSVG();
				}
			}else if(e.getActionCommand().equals("H")){
				_gui.showHelpDialog();
			}
		}else if(e instanceof GUINavigationBarActionEvent){
			// Navigation bar commands are passed through unchanged as targets.
			_session.getSequencer().setTarget(e.getActionCommand());
			_player.dispatchUnloadEventToSVG();
		}
	}
}
