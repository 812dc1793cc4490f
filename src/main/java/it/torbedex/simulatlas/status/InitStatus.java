package it.torbedex.simulatlas.status;

import java.awt.BorderLayout;

import it.torbedex.simulatlas.controller.status.UploadController;
import it.torbedex.simulatlas.model.status.InitModel;
import it.torbedex.simulatlas.properties.PropConst;
import it.torbedex.simulatlas.properties.PropertyManager;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.view.status.InitView;
import it.torbedex.simulatlas.view.status.UploadView;

import org.apache.log4j.Logger;

/**
 * InitStatus is the first status of the application. Until the scanning of the
 * packages is running it asks for the presentation of the work and it redirect
 * to the second status.
 */

public class InitStatus extends AbstractStatus {

	private static Logger logger = Logger.getLogger(InitStatus.class);

	/**
	 * Created lazily by getInstance(). The constructor builds the model and views once and adds
	 * the view to the container, so every caller shares one panel.
	 */
	private static InitStatus objRef = null; // SINGLETON
	private InitView iv;
	private String pkgsDir;// the url from the properties
	private UploadController uc;
	private InitModel im;
	private UploadView uv;

	/**
	 * Private constructor (SINGLETON)
	 */
	private InitStatus() {
		logger.debug("Creating InitStatus");
		id = StatusIds.INIT_STATUS_ID;
		description = StatusIds.INIT_STATUS_DESCRIPTION;
		im = new InitModel(this);
		iv = new InitView(this);
		// creo le views e i controllers
		uv = new UploadView();
		// The upload view is only handed to its controller here. It is not placed in this status's
		// container.
		uc = new UploadController(uv, im);
		getViewContainer().add(iv.getVisualComponent(), BorderLayout.CENTER);
	}

	/** SINGLETON */
	public static InitStatus getInstance() {
		if (objRef == null)
			objRef = new InitStatus();
		return objRef;
	}

	/**
	 * @see it.torbedex.simulatlas.status.AbstractStatus#init(Object)
	 */
	public void init(Object info) throws AbstractStatusException {
		logger.debug("init");
	}

	/**
	 * @see it.torbedex.simulatlas.status.AbstractStatus#start()
	 */
	public void start() throws AbstractStatusException {
		logger.debug("start");
		// Listeners come from StatusMatrix.addStatusTransitionEventListener. With zero listeners,
		// next() fires to nobody.
		logger.debug("Registered listeners number: " + getListeners().size());
		// get from the properties the url which should be used by the scanning
		// operations
		PropertyManager pManager = PropertyManager.getManager(KeyRing
				.getInstance().getPackageManifestKey());
		// pkgsDir is null until start() runs. next() sends it as the event info, and
		// TestListStatus.init accepts a String, so start() must precede next().
		pkgsDir = pManager.getPropertyValue(PropConst.PKGS_DIR);
		logger.debug("URL from properties: " + pkgsDir);
		iv.start();
	}

	/** @see it.torbedex.simulatlas.status.AbstractStatus#stop() */
	public void stop() throws AbstractStatusException {
		logger.debug("stop");
	}

	/**
	 * as the status passes on
	 */
	public void next() {
		logger.debug("next action...");
		StatusTransitionEvent ste = new StatusTransitionEvent(this,
				StatusTransitionEvent.NEXT, pkgsDir);
		fireStatusTransitionEvent(ste);
	}

	/**
	 * Runs once the InitModel has loaded its packages. Only then are the view's buttons enabled.
	 */
	@Override
	public void initializingFinished() {
		// the InitModel has loaded all the packages it had to load
		im.initalizingFinished();
		// so we have to enable buttons
		iv.enableButtons();
	}
}
