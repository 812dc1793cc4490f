/*
 * Connects a finished-test model to its view. The constructor registers the controller as the
 * model's observer, setView links the view back to the controller, and update reacts to model
 * events but only logs the INITIALIZE type.
 */
package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.model.status.TestFinishedModel;
import it.torbedex.simulatlas.model.status.event.TestFinishedModelEvent;
import it.torbedex.simulatlas.view.status.TestFinishedView;

import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

public class TestFinishedController implements Observer {
	private static Logger logger = Logger
			.getLogger(TestFinishedController.class);

	private TestFinishedModel tfm;
	private TestFinishedView tfv;

	public TestFinishedController(TestFinishedModel tfm) {
		logger.debug("Creating ShowResultController");
		this.tfm = tfm;
		// From here on, update runs on every model notification, even before setView has set tfv.
		this.tfm.addObserver(this);
	}


	public void setView(TestFinishedView tfv) {
		this.tfv = tfv;
		this.tfv.setController(this);
	}


	public void update(Observable o, Object arg) {
		logger.debug("update");
		// Arguments that are not a TestFinishedModelEvent are ignored, and so are event types
		// other than INITIALIZE.
		if (arg instanceof TestFinishedModelEvent) {
			TestFinishedModelEvent tfme = (TestFinishedModelEvent) arg;
			switch (tfme.getType()) {
			case TestFinishedModelEvent.INITIALIZE:

				logger.debug("INITIALIZE");
				break;
			}
		}
	}

}
