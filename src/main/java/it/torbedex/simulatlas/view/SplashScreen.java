package it.torbedex.simulatlas.view;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.SplashScreenView;
import it.torbedex.simulatlas.gui.v1.V1SplashScreenView;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import org.apache.log4j.Logger;

/**
 * La finestra dello SplashScreen è rappresentata dall'SpashScreenView, il
 * compito di questo "contenitore" è quello fornire al resto del software questo
 * oggetto in quanto è l'unico che è mostrato a video. Il questo componente
 * sostanzialmente "wrappa" l'SplahScreenView.
 * 
 */
public class SplashScreen {

	private static Logger logger = Logger.getLogger(SplashScreen.class);

	private static SplashScreen splash = null;

	private static SplashScreenView splashView = null;

	private SplashScreen() {

	}

	public static SplashScreen getInstance() {
		logger.debug("getInstance");
		// Only the first call builds and shows the view, falling back to V1SplashScreenView if the
		// factory fails.
		if (splash == null) {
			splash = new SplashScreen();
			try {
				splashView = ComponentAbstractFactory.getInstance()
						.getComponentFactory().createSplashScreen();
			} catch (PropertiesBasedObjectFactoryException e) {
				logger.error("Error in creation SpashScreen");
				splashView = new V1SplashScreenView();
			}
			splashView.setVisible(true);
		}
		return splash;
	}

	public void advanceSplashProgressBar() {
		if (splashView != null) {
			splashView.advance();
		}
	}

	/**
	 * splash stays set, so after hiding, getInstance never shows a new splash and advance calls do
	 * nothing.
	 */
	public void hideSplashScreen() {
		if (splashView != null) {
			splashView.dispose();
			splashView = null;
		}
	}
}
