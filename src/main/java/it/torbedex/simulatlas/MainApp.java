package it.torbedex.simulatlas;

import it.torbedex.simulatlas.controller.StatusController;
import it.torbedex.simulatlas.view.MainView;
import it.torbedex.simulatlas.view.SplashScreen;

import org.apache.log4j.Logger;

/**
 * Entry point. Builds the status controller over BaseStatusMatrix and starts it once the views
 * exist.
 */
public class MainApp {

	/** Logging facility */
	private static Logger logger = Logger.getLogger(MainApp.class);

	/** Main view. */
	private MainView mv;

	/** Status controller. */
	private StatusController sc;

	/**
	 * Class constructor.
	 * 
	 */

	public MainApp() {
		logger.debug("Creating object");
		// Controllers are built before views, and start runs last, after MainView exists. The
		// splash bar advances once per phase, three steps in all.
		startModel();
		SplashScreen.getInstance().advanceSplashProgressBar();
		startControllers();
		SplashScreen.getInstance().advanceSplashProgressBar();
		startViews();
		SplashScreen.getInstance().advanceSplashProgressBar();
		sc.start();
	}

	/**
	 * Start models. All models must be started in this method.
	 */
	private void startModel() {
		logger.debug("startModel");
	}

	/**
	 * Start controller. All controllers must be started in this method.
	 */
	private void startControllers() {
		logger.debug("startControllers");
		sc = new StatusController(new BaseStatusMatrix());
	}

	/**
	 * Start views. All views must be started in this method.
	 */
	private void startViews() {
		logger.debug("startViews");
		mv = MainView.getInstance();
	}

	public static void main(String[] args) {
		// Creates the splash before any startup work, so it is visible during all three phases.
		SplashScreen.getInstance();
		new MainApp();
	}
}
