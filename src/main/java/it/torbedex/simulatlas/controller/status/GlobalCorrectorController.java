package it.torbedex.simulatlas.controller.status;

import it.torbedex.corrector.CorrectorManagerException;
import it.torbedex.corrector.cm.CorrectorManagerCMImpl;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.model.status.event.PlayerModelEvent;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;
import it.torbedex.simulatlas.view.status.GlobalResultView;

import java.util.Collection;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Corrects the whole test when it is finished: evaluates every item, stores the results in the
 * model, shows them in the GlobalResultView, then tells the model the correction is finished.
 */
public class GlobalCorrectorController implements Observer {

	private static Logger logger = Logger.getLogger(GlobalCorrectorController.class);

	private static final String CORRECTOR_ERROR = GUIResources.getInstance().getResource("corrector_error");

	private PlayerModel pm;
	private GlobalResultView grv;
	private CorrectorManagerCMImpl cm;

	/**
	 * The model sends TEST_FINISHED again for each later change of the finished player; the
	 * test is corrected once.
	 */
	private boolean corrected = false;

	public GlobalCorrectorController(PlayerModel pm, GlobalResultView grv) {
		logger.debug("Creating object");
		this.pm = pm;
		this.grv = grv;
		grv.setController(this);
		pm.addObserver(this);
	}

	/**
	 * Creates the corrector manager for the model's paths and sets its keys
	 */
	private void createCorrector() {
		cm = new CorrectorManagerCMImpl(pm.getSessionManifestPath(), pm.getCorrectorManifestPath(), pm.getBasePath());
		cm.setQcoKey(KeyRing.getInstance().getQcoKey());
		cm.setRqcoKey(KeyRing.getInstance().getRqcoKey());
		cm.setSmKey(KeyRing.getInstance().getSessionManifestKey());
		cm.setCmKey(KeyRing.getInstance().getCorrectorManifestKey());
	}

	private void correct() {
		logger.debug("correct");
		corrected = true;
		try {
			Collection results = cm.evaluate();
			pm.setResults(results);
			grv.show(results);
		} catch (CorrectorManagerException e) {
			logger.error("Error during correction", e);
			DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), CORRECTOR_ERROR);
			// As in the training mode corrector, a correction failure ends the program.
			System.exit(1);
		}
		pm.correctionFinished();
	}

	public void update(Observable o, Object arg) {
		if (arg instanceof PlayerModelEvent) {
			switch (((PlayerModelEvent) arg).getType()) {
			case PlayerModelEvent.TEST_ITEM_SET:
				createCorrector();
				break;
			case PlayerModelEvent.TEST_FINISHED:
				if (!corrected) {
					correct();
				}
				break;
			}
		}
	}
}
