package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.controller.status.TestDetailsController;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.view.GenericView;

import org.apache.log4j.Logger;

/**
 * Visualizza i dettagli di un particolare test.
 */
public class TestDetailsView 
extends GenericView {

	/**
	 * Logger interno
	 */
	private static Logger logger = Logger.getLogger(TestDetailsView.class);
	
	/**
	 * Controller
	 */
	private TestDetailsController tdc;
	
	/**
	 * Pannello che visualizza i dettagli di un particolare test
	 */
	private TestDetailsPanel detailsPanel = new TestDetailsPanel(this);
	
	/**
	 * Costruttore
	 */
	public TestDetailsView() {
		// detailsPanel is initialised before this body runs, so visualComponent is already the
		// panel.
		visualComponent = detailsPanel;
	}

	/**
	 * Imposta il particolare test selezionato dall'utente, del quale 
	 * si vogliono visualizzare le informazioni 
	 * @param item
	 */
	public void setTestItem(TestItem item) {
		((TestDetailsPanel) visualComponent).setTestItem(item);
		// item must not be null, since its id is logged after being passed on.
		logger.debug("TestItem setted, id: "+item.getId());
	}
	
	/**
	 * Comunica al controller che si vuole tornare indietro nella schermata precedente
	 */
	public void back() {
		logger.debug("goBack");
		// setController must be called before back or next, or tdc is null.
		tdc.back();
		
	}

	/**
	 * Comunica che si vuole passare alla schermata successiva
	 */
	public void next() {
		logger.debug("next");
		// Only forwards to the controller; this view itself does not change the panel here.
		tdc.next();
	}

	/**
	 * Imposta il controller
	 * @param tdc TestDetailsController per la manipolazione 
	 * 	dei dettagli di un test
	 */
	public void setController(TestDetailsController tdc) {
		this.tdc = tdc;
	}
	
	/**
	 * Riavvia il pannello grafico
	 */
	public void start(){
		detailsPanel.start();
	}
}
