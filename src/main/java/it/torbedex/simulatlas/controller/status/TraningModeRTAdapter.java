/*
 * Runtime adapter for training mode, where each question object (QCO) is graded as soon as it is
 * finished. Every runtime call first checks the current QCO's runtime status and quietly returns,
 * or returns null, when the QCO is not in the required state. On finish, a QCO that is not yet
 * completed just loads the next step. A completed one is confirmed, evaluated by the corrector,
 * shown in a SingleResultView and added to the player model. A non-positive score then reloads the
 * same question, while a positive one moves to the next.
 */
package it.torbedex.simulatlas.controller.status;

import it.torbedex.corrector.CorrectorManagerException;
import it.torbedex.corrector.cm.CorrectorManagerCMImpl;
import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.core.rt.RTAdapter;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.status.SingleResultView;

public class TraningModeRTAdapter extends RTAdapter {


	/**
	 * Built once in the constructor and reused for every evaluation in the session.
	 */
	private CorrectorManagerCMImpl cm;
	private PlayerModel mdl;
	
	private SingleResultView view;
	
	private static final String CORRECTOR_ERROR = GUIResources.getInstance().getResource("corrector_error");	
	
	/**
	 * @param mdl the player model
	 */
	public TraningModeRTAdapter(PlayerModel mdl)
	{
		logger.debug("Creating object");
		this.mdl = mdl;
		
		view = new SingleResultView();
				
		// Needs mdl set first, since the corrector is built from its manifest and base paths.
		createCorrector();
	}
	
	
	/**
	 * Creates the corrector manager and sets its keys
	 */
	private void createCorrector(){
		logger.debug("Create corrector");
		cm = new CorrectorManagerCMImpl(
				mdl.getSessionManifestPath(), 
				mdl.getCorrectorManifestPath(),
				mdl.getBasePath());
                
		// All four keys come from the KeyRing singleton and must be set before evaluate is called.
		cm.setQcoKey(KeyRing.getInstance().getQcoKey());		
		cm.setRqcoKey(KeyRing.getInstance().getRqcoKey());
	
		cm.setSmKey(KeyRing.getInstance().getSessionManifestKey());
		cm.setCmKey(KeyRing.getInstance().getCorrectorManifestKey());
	}
	
	/* (non-Javadoc)
	 * @see it.torbedex.player.core.rt.RTAdapter#RTFinish()
	 */
	public void RTFinish() {
	
		logger.debug("RTFinish");
		
		QCO currentQCO = _session.getCurrentQCO();
		
		// Finishing is only allowed from the initialized or committed runtime state; any other
		// state is logged and ignored.
		if (!currentQCO.getRTStatusModel().isIntializedOrCommited()){
			logger.warn("QCO in not 'initialized' or 'commited'.");
			return;
		}

		currentQCO.RTFinish();
		// The GUI stays disabled until RTInitialize re-enables it for the next or reloaded QCO.
		_gui.setEnabled(false);
		
		if (!currentQCO.getStatusModel().isCompleted()){
			_session.loadQCO();
		}else {
			currentQCO.getStatusModel().setStatus("confirmed");
			logger.debug("Performing correction");
						
			CorrectorManagerResult result = null;
			try {
				// The corrector grades by the id taken from the QCO's XML manager.
				result = cm.evaluate(currentQCO.getXmlManager().getId());
				view.show(result);
                mdl.addResult(result);
			} catch (CorrectorManagerException e) {
				logger.error("Error during correction", e);
				DialogFactory.showErrorDialog(PlayerController.getPlayer().getGUI().getFrame(), CORRECTOR_ERROR);
				// System.exit ends the process, so the score check below is only reached after a
				// successful evaluation.
				System.exit(1);		
			}
			// A value of 0 or -1 reloads the question, and a value of 1 or more advances.
			if (result.getValue().intValue() <= 0){
				logger.debug("Wrong answer, reload question");
				// Moving back from "confirmed" to "completed" keeps RTInitialize from disabling
				// the confirm button when the question is reloaded.
				currentQCO.getStatusModel().setStatus("completed");
				_session.reloadQCO();
			}else{
				logger.debug("Right answer, load next question");
				// Targeting "N" before loadQCO makes the sequencer step forward rather than
				// repeat.
				_session.getSequencer().setTarget("N");
                
				_session.loadQCO();
			}
		}
	}

	/* (non-Javadoc)
	 * @see it.torbedex.player.core.rt.RTAdapter#RTInitialize()
	 */
	public void RTInitialize() {
		
		logger.debug("RTInitialize");
		
		QCO currentQCO = _session.getCurrentQCO();
				
		// The guard here is the reverse of the others: initializing is only allowed when the QCO
		// has not been initialized yet.
		if (!currentQCO.getRTStatusModel().isNotInitialized()){
			logger.warn("QCO in not 'initialized' or 'commited'.");
			return;
		}
		
		currentQCO.RTIntialize();
		
		_gui.setEnabled(true);
		
		// no animation 
		_gui.setLoadingEnabled(false);

		// The confirm button is disabled once the answer is confirmed, or for a simulation whose
		// XML turns confirmation off.
		if (currentQCO.getStatusModel().isConfirmed()){
			_gui.setConfirmButtonEnabled(false);
		}else if (currentQCO.getXmlManager().getType().equals("simulation") && 
				!currentQCO.getXmlManager().isConfirmButtonEnabled()){
			_gui.setConfirmButtonEnabled(false);			
		}
		
		// A paused session is resumed once a QCO is initialized.
		if (_session.getRTStatusModel().isPaused()){
			_session.restart();
		}
		
	}

	/* (non-Javadoc)
	 * @see it.torbedex.player.core.rt.RTAdapter#RTGetValue(java.lang.String)
	 */
	public String RTGetValue(String path) {
		QCO currentQCO = _session.getCurrentQCO();
		
		// Returns null, not an empty value, when the QCO cannot answer yet.
		if (!currentQCO.getRTStatusModel().isIntializedOrCommited()){
			logger.warn("QCO in not 'initialized' or 'commited'.");
			return null;
		}
		
		return currentQCO.RTGetValue(path);
	}

	/* (non-Javadoc)
	 * @see it.torbedex.player.core.rt.RTAdapter#RTSetValue(java.lang.String, java.lang.String)
	 */
	public void RTSetValue(String path, String value) {
		QCO currentQCO = _session.getCurrentQCO();
		
		if (!currentQCO.getRTStatusModel().isIntializedOrCommited()){
			logger.warn("QCO in not 'initialized' or 'commited'.");
			return;
		}
		

		currentQCO.RTSetValue(path, value);
	}

	/* (non-Javadoc)
	 * @see it.torbedex.player.core.rt.RTAdapter#RTCommit()
	 */
	public void RTCommit() {
		QCO currentQCO = _session.getCurrentQCO();
		
		if (!currentQCO.getRTStatusModel().isIntializedOrCommited()){
			logger.warn("QCO in not 'initialized' or 'commited'.");
			return;
		}
		currentQCO.RTCommit();
	}
}
