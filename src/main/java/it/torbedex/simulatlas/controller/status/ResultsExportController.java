package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.model.status.event.PlayerModelEvent;
import it.torbedex.simulatlas.report.ReportConstants;
import it.torbedex.simulatlas.report.ResultsExporter;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Controller che, al termine della correzione, esporta i risultati del test.
 * 
 */
public class ResultsExportController implements Observer {

	/**
	 * Dati della situazione del player.
	 */
	private PlayerModel pm;
	
	/**
	 * Path della cartella contenente i risultati da esportare.
	 */
	private String pathResults;
	
	/**
	 * Principale classe di esportazione.
	 */
	private ResultsExporter exporter;

	/**
	 * strumento per la gestione dei log.
	 */
	private static Logger logger = Logger
			.getLogger(ResultsExportController.class);
	
	/**
	 * Costruisce un nuovo ResultsExportController.
	 * 
	 * @param pm
	 *            modello dello schema da controllare
	 */
	public ResultsExportController(PlayerModel pm) {

		logger.debug("Creating object");
		
		this.pm = pm;
		this.pm.addObserver(this);
	}

	/**
	 * Esporta i risulati.
	 */
	public void export() {

		logger.debug("export");
		
		try {
			
			// This is user.home plus the configured user_dir_name. The trailing separator lets
			// RESULTS_DIR be appended directly.
			String pathSimulAtlasDir = System.getProperty("user.home")
					+ File.separator
					+ GUIResources.getInstance().getResource("user_dir_name")
					+ File.separator;
			pathResults = pathSimulAtlasDir + ReportConstants.RESULTS_DIR;

			// The parent directory is created before the results directory because mkdir makes a
			// single level only.
			File results = new File(pathSimulAtlasDir);
			if (!results.exists()) {
				logger.debug("Creating dir: " + pathSimulAtlasDir);
				results.mkdir();
			} else {
				logger.debug("Dir already exists: " + pathSimulAtlasDir);
			}

			results = new File(pathResults);
			if (!results.exists()) {
				logger.debug("Creating dir: " + pathResults);
				results.mkdir();
			} else {
				logger.debug("Dir already exists: " + pathResults);
			}

			// The test item, its ACode and the accumulated results are all read from the model at
			// export time.
			exporter = new ResultsExporter(pm.getTestItem(), pm
					.getTestItem().getACode(), pm.getResults(), pathResults);

			exporter.export();
		} catch (Exception e) {
			logger.error("Error in result export", e);
		}
		// This runs outside the try, so the model is told the export ended whether or not the
		// export succeeded.
		pm.exportFinished();
	}

	/**
	 * Genera l'esportazione quando è terminata la correzione da parte
	 * del Corrector Manager.
	 * 
	 * @param o
	 *            oggetto osservato
	 * @param arg
	 *            parametri dell'aggiornamento
	 */
	public void update(Observable o, Object arg) {
	
		logger.debug("update");
		
		// Only CORRECTION_FINISHED starts an export. Every other notification is ignored.
		if (arg instanceof PlayerModelEvent) {
			PlayerModelEvent event = (PlayerModelEvent) arg;

			switch (event.getType()) {
			// correzione terminata
			case PlayerModelEvent.CORRECTION_FINISHED:
				logger.debug("CORRECTION_FINISHED");
				export();
				break;

			default:
				break;
			}
		}
	}
}
