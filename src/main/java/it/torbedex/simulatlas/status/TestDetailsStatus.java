package it.torbedex.simulatlas.status;

import java.awt.BorderLayout;

import it.torbedex.simulatlas.activation.net.SoapActivationAdapterImpl;
import it.torbedex.simulatlas.controller.status.TestDetailsController;
import it.torbedex.simulatlas.model.status.TestDetailsModel;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.view.status.ActivationView;
import it.torbedex.simulatlas.view.status.TestDetailsView;

import org.apache.log4j.Logger;

/**
 * TestDetailsStatus is the third status of the application. It shows the detail
 * of the package that was selected on the second status. The detail is based on
 * the kind of the package itself.
 */

public class TestDetailsStatus extends AbstractStatus {

	private static Logger logger = Logger.getLogger(TestDetailsStatus.class);

	/**
	 * Created lazily. Model, controller and view are built once, and the activation adapter is
	 * created with the controller.
	 */
	private static TestDetailsStatus objRef = null;// SINGLETON
	private TestDetailsModel tdm;
	private TestDetailsController tdc;
	private TestDetailsView tdv;
	private ActivationView av;
	private final String ID = StatusIds.TEST_DETAILS_STATUS_ID;
	private final String DESCRIPTION = StatusIds.TEST_DETAILS_STATUS_DESCRIPTION;
	private it.torbedex.simulatlas.model.status.TestItem testItem;


	/** Private constructor (SINGLETON) */
	private TestDetailsStatus() {
		logger.debug("Creating TestDetailsStatus");
		id = this.ID;
		description = this.DESCRIPTION;
		tdm = new TestDetailsModel(this);
		tdc = new TestDetailsController(new SoapActivationAdapterImpl(), tdm);
		// create views
		this.tdv = new TestDetailsView();
		tdc.setView(this.tdv);
        getViewContainer().add(tdv.getVisualComponent(), BorderLayout.CENTER);
	}

	/** SINGLETON */
	public static TestDetailsStatus getInstance() {
		if (objRef == null)
			objRef = new TestDetailsStatus();
		return objRef;
	}

	/** @see it.torbedex.simulatlas.status.AbstractStatus#init(Object) */
	public void init(Object info) throws AbstractStatusException {		
		// Null and non-TestItem info are rejected, with an exception carrying no message. testItem
		// keeps its previous value in that case.
		if (!(info instanceof TestItem))
			throw new AbstractStatusException();
		logger.debug("init");
		this.testItem = (TestItem) info;
	}

	/** @see it.torbedex.simulatlas.status.AbstractStatus#start() */
	public void start() throws AbstractStatusException {
		// Requires a prior successful init(): testItem is dereferenced here for logging.
		logger.debug("start. TestItem id: " + testItem.getId() + ", type: "
				+ testItem.getType());
		// start views
		this.tdv.start();
		this.tdm.setTestItem(testItem);
	}

	/** @see it.torbedex.simulatlas.status.AbstractStatus#stop() */
	public void stop() throws AbstractStatusException {
		logger.debug("stop");
	}

	/**
	 * goes back to the previous status
	 * 
	 * @param item
	 *            the element item passed along with the event
	 */
	public void back(TestItem item) {
		// item must be non-null. It becomes the PREVIOUS event's info, and TestListStatus.init
		// accepts a TestItem without reloading its list.
		logger.debug("goBack, id: " + item.getId());
		// notifico con un evento ai listener che si può passare indietro
		StatusTransitionEvent ste = new StatusTransitionEvent(this,
				StatusTransitionEvent.PREVIOUS, item);
		fireStatusTransitionEvent(ste);
	}

	/**
	 * as the status passed on
	 * 
	 * @param item
	 *            the element item on which to start
	 */
	public void next(TestItem item) {
		// item must be non-null. It is sent as the NEXT info, and PlayerStatus.init rejects
		// anything but a TestItem.
		logger.debug("next. item.testRoot: " + item.getUnzippedTestRoot());
		// notifico con un evento ai listener che si può passare avanti
        StatusTransitionEvent ste = new StatusTransitionEvent(this,
				StatusTransitionEvent.NEXT, item);
		fireStatusTransitionEvent(ste);
	}

	@Override
	public void initializingFinished() {
		// Do nothing here, this class doesn't load anything
	}

}
