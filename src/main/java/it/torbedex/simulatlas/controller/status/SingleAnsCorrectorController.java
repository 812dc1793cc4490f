package it.torbedex.simulatlas.controller.status;

import it.torbedex.corrector.CorrectorManagerException;
import it.torbedex.corrector.cm.CorrectorManagerCMImpl;
import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.model.status.event.PlayerModelEvent;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.status.SingleResultView;

import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Classe che valuta la risposta data a una singola sequenza.
 * 
 * In caso di risposta errata, la domanda viene riproposta.
 * 
 */
public class SingleAnsCorrectorController implements Observer {

	/**
	 * Riferimento al modello del Player
	 */
	private PlayerModel mdl;

	/**
	 * Vista dei risultati della singola correzione.
	 */
	private SingleResultView view;
	
	/**
	 * Componente corrector manager
	 */
	private CorrectorManagerCMImpl cm;
	
	/**
	 * error message string
	 */
	private static final String CORRECTOR_ERROR =
		GUIResources.getInstance().getResource("corrector_error");

	private static Logger logger = Logger
			.getLogger(SingleAnsCorrectorController.class);

	/**
	 * Costruisce un nuovo SingleAnsCorrectorController.
	 * 
	 * @param mdl
	 *            modello dello schema da controllare
	 * @param view
	 *            vista dei risultati della singola correzione.
	 */
	public SingleAnsCorrectorController(PlayerModel mdl, SingleResultView view) {
		
		logger.debug("Creating object");
		
		this.mdl = mdl;
		this.mdl.addObserver(this);
		this.view = view;
		// The view keeps a back-reference to this controller.
		this.view.setController(this);
	}
	
	/**
	 * Crea il corrector manager e ne imposta le chiavi.
	 */
	private void createCorrector() {
		
		logger.debug("Create corrector");
		
		// evaluate() requires this to have run first. It only runs on a TEST_ITEM_SET event, so cm
		// is unset until then.
		cm = 
			new CorrectorManagerCMImpl(mdl.getSessionManifestPath(),
	                mdl.getCorrectorManifestPath(), mdl.getBasePath());
	
		// All four keys are set right after construction, before any evaluation uses the
		// corrector.
		cm.setQcoKey(KeyRing.getInstance().getQcoKey());
		cm.setRqcoKey(KeyRing.getInstance().getRqcoKey());
		cm.setSmKey(KeyRing.getInstance().getSessionManifestKey());
		cm.setCmKey(KeyRing.getInstance().getCorrectorManifestKey());
	}

	/**
	 * Invoca l'oggetto del corrector manager per la valutazione della singola
	 * domanda.
	 * 
	 * @param qcoId
	 *            identificativo della sequenza.
	 */
	private void evaluate(String qcoId) {
		
		logger.debug("evaluate, qcoId:"+qcoId);
		
		// Outside training mode nothing is evaluated, shown or recorded.
		if (mdl.isTraningMode()) {
			
			logger.debug("Model accepts single ans valutation. Proceding with correction");
			
			CorrectorManagerResult result = null;

			try {
				// The result is shown first and then added to the model's results.
				result = cm.evaluate(qcoId);
				view.show(result);
				mdl.addResult(result);
			} catch (CorrectorManagerException e) {
				logger.error("Error during correction", e);
				DialogFactory.showErrorDialog(PlayerController.getPlayer()
	                    .getGUI().getFrame(), CORRECTOR_ERROR);
				// A correction error shows a dialog and ends the process with status 1, so result
				// is non-null past this block.
				System.exit(1);
			}
			
			// A score of zero or less counts as wrong: the status is set back to "completed" and
			// the same QCO is reloaded. A positive score sets the sequencer target to "N" and
			// loads from there.
			if (result.getValue().intValue() <= 0) {
				logger.debug("Wrong answer, reload question");
				mdl.getPlayer().getSession().getCurrentQCO().getStatusModel()
						.setStatus("completed");
				mdl.getPlayer().getSession().reloadQCO();
			} else {	
				logger.debug("Right answer, load next question");
				mdl.getPlayer().getSession().getSequencer().setTarget("N");
				mdl.getPlayer().getSession().loadQCO();
			}
		}
	}

	/**
	 * Crea il corrector manager quando viene impostato il test item e
	 * ricarica la sequenza corrente quando richiesto.
	 * 
	 * @param o
	 *            oggetto osservato
	 * @param arg
	 *            parametri dell'aggiornamento
	 */
	public void update(Observable o, Object arg) {
		
		logger.debug("update");
		
		if (arg instanceof PlayerModelEvent) {
			PlayerModelEvent event = (PlayerModelEvent) arg;

			// TEST_ITEM_SET builds the corrector and RELOAD_QCO reloads the current sequence. Other
			// types are ignored.
			switch (event.getType()) {
			case PlayerModelEvent.TEST_ITEM_SET:
				logger.debug("TEST_ITEM_SET");
				createCorrector();
				break;
			case PlayerModelEvent.RELOAD_QCO:
				logger.debug("RELOAD_QCO");
				mdl.getPlayer().getSession().reloadQCO();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Mostra i risultati della singola valutazione.
	 * 
	 * @param cmr
	 *            risultati della correzione della singola domanda
	 */
	private void displayResult(CorrectorManagerResult cmr) {
		
		logger.debug("displayResult");
		
		view.show(cmr);
	}
}
