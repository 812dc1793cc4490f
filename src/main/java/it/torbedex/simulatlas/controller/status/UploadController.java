package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.model.status.InitModel;
import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.model.status.event.InitModelEvent;
import it.torbedex.simulatlas.model.status.event.PlayerModelEvent;
import it.torbedex.simulatlas.properties.PropConst;
import it.torbedex.simulatlas.properties.PropertyManager;
import it.torbedex.simulatlas.report.Report;
import it.torbedex.simulatlas.report.ReportConstants;
import it.torbedex.simulatlas.report.ReportManager;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.upload.UploadAdapter;
import it.torbedex.simulatlas.upload.UploadAdapterException;
import it.torbedex.simulatlas.upload.net.SoapUploadAdapterImpl;
import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;
import it.torbedex.simulatlas.view.status.UploadView;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Offers to upload the reports waiting in the results folder: at the program's start (InitModel)
 * and after a test's results have been exported (PlayerModel). Yes sends them, No (asked twice)
 * cancels them, Later leaves them for the next start. Then the model's upload is finished.
 */
public class UploadController implements Observer {

	private static Logger logger = Logger.getLogger(UploadController.class);

	private static final String ERROR_UPLOAD = GUIResources.getInstance().getResource("error_upload");

	private UploadView uv;

	/** One of the two models is set, the other is null. */
	private InitModel im;
	private PlayerModel pm;

	private ReportManager rm;
	private Collection reports;

	private UploadController(UploadView uv) {
		logger.debug("Creating object");
		this.uv = uv;
		uv.setController(this);
	}

	public UploadController(UploadView uv, InitModel im) {
		this(uv);
		this.im = im;
		im.addObserver(this);
	}

	public UploadController(UploadView uv, PlayerModel pm) {
		this(uv);
		this.pm = pm;
		pm.addObserver(this);
	}

	/**
	 * Reads the reports to upload; with uploads enabled and reports waiting the model is told the
	 * upload is prepared, otherwise that it is finished.
	 */
	private void prepare() {
		String enabled = PropertyManager.getManager(KeyRing.getInstance().getPackageManifestKey())
				.getPropertyValue(PropConst.UPLOADER_ENABLED);
		if ("true".equalsIgnoreCase(enabled)) {
			rm = new ReportManager(System.getProperty("user.home") + File.separator
					+ GUIResources.getInstance().getResource("user_dir_name") + File.separator);
			reports = rm.getReportsToUpload();
		}
		if (reports == null || reports.isEmpty()) {
			finished();
		} else if (im != null) {
			im.uploadPrepared();
		} else {
			pm.uploadPrepared();
		}
	}

	private void finished() {
		if (im != null) {
			im.uploadFinished();
		} else {
			pm.uploadFinished();
		}
	}

	public void executeUpload() {
		logger.debug("executeUpload");
		uv.dispose();
		UploadAdapter ua = new SoapUploadAdapterImpl();
		boolean failed = false;
		for (Iterator i = reports.iterator(); i.hasNext();) {
			Report report = (Report) i.next();
			try {
				ua.upload(Integer.parseInt(report.getId()), report.getDate(), report.getUser(), report.getACode(),
						(QcoResultData[]) report.getQcoResults().toArray(new QcoResultData[0]));
				rm.updateReportUploadStatus(report, ReportConstants.UPLOADED_STATUS);
			} catch (UploadAdapterException e) {
				logger.error("Upload of report " + report.getReportFileName() + " failed", e);
				rm.updateReportUploadStatus(report, ReportConstants.ERROR_STATUS);
				failed = true;
			}
		}
		if (failed) {
			DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), ERROR_UPLOAD);
		}
		finished();
	}

	/**
	 * The view has closed itself; the reports stay to be offered at the next start.
	 */
	public void uploadLater() {
		logger.debug("uploadLater");
		finished();
	}

	public void cancelUpload() {
		logger.debug("cancelUpload");
		uv.dispose();
		for (Iterator i = reports.iterator(); i.hasNext();) {
			rm.updateReportUploadStatus((Report) i.next(), ReportConstants.CANCELED_STATUS);
		}
		finished();
	}

	public void update(Observable o, Object arg) {
		if (arg instanceof InitModelEvent) {
			// At the start only: the reports left for later are offered again at the next start.
			if (((InitModelEvent) arg).getType() == InitModelEvent.INITIALIZING_FINISHED && !im.getUploadExectued()) {
				im.setUploadExectued(true);
				prepare();
			}
		} else if (arg instanceof PlayerModelEvent) {
			switch (((PlayerModelEvent) arg).getType()) {
			case PlayerModelEvent.EXPORT_FINISHED:
				prepare();
				break;
			case PlayerModelEvent.UPLOAD_PREPARED:
				uv.setParent(MainView.getInstance().getViewRef());
				uv.show();
				break;
			}
		}
	}
}
