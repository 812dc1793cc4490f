/*
 * Holds the status that shows a finished test's results as a lazily built singleton whose
 * constructor wires the model, controller and view once. init stores a String resource and start
 * passes it to the model's load, so init must run before start. stop and initializingFinished only
 * log or do nothing.
 */
package it.torbedex.simulatlas.status;

import java.awt.BorderLayout;

import it.torbedex.simulatlas.controller.status.TestFinishedController;
import it.torbedex.simulatlas.model.status.TestFinishedModel;
import it.torbedex.simulatlas.view.status.TestFinishedView;

import org.apache.log4j.Logger;

/**
 * TestFinishedStatus is the fourth status of the application. It shows the results of the finished ESAME
 *
 */
public class TestFinishedStatus extends AbstractStatus {

    private static Logger logger = Logger.getLogger(TestFinishedStatus.class);

    private static TestFinishedStatus objRef = null;// SINGLETON
    private TestFinishedModel tfm;
    private TestFinishedController tfc;
    private TestFinishedView tfv;
    /**
     * Kept from init until start hands it to the model; if start runs before any init, load
     * receives null.
     */
    private Object initResource = null;
    private final String ID = StatusIds.TEST_FINISHED_STATUS_ID;
    private final String DESCRIPTION = StatusIds.TEST_FINISHED_STATUS_DESCRIPTION;

    /** Private constructor (SINGLETON) */
    private TestFinishedStatus() {
        logger.debug("Creating ShowResultStatus");
        id = this.ID;
        description = this.DESCRIPTION;
        // create model
        tfm = new TestFinishedModel(this);
        // create controller
        tfc = new TestFinishedController(tfm);
        // create view
        tfv = new TestFinishedView();        
        // The controller gets its view before the view's component is put into the centre of the
        // BorderLayout container inherited from AbstractStatus.
        tfc.setView(tfv);
        getViewContainer().add(tfv.getVisualComponent(), BorderLayout.CENTER);
    }

    /** SINGLETON */
    public static TestFinishedStatus getInstance() {
        // Only the first call builds the instance and its GUI; later calls return the same object,
        // so model and view state carry over between visits.
        if (objRef == null)
            objRef = new TestFinishedStatus();
        return objRef;
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#init(Object) */
    public void init(Object info) throws AbstractStatusException {
        // A null info also fails instanceof, so it is rejected, and initResource keeps any earlier
        // value.
        if (!(info instanceof String))
            throw new AbstractStatusException("Status not initalized");
        initResource = info;
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#start() */
    public void start() throws AbstractStatusException {
        logger.debug("start");
        // inizializzo il modello PASSANDOGLI la risorsa da caricare
        tfm.load(initResource);
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#stop() */
    public void stop() throws AbstractStatusException {
        logger.debug("stop");
    }

    @Override
    public void initializingFinished() {
    }

}
