package it.torbedex.simulatlas.status;

import it.torbedex.simulatlas.controller.status.ModuleListController;
import it.torbedex.simulatlas.controller.status.PackageListReaderController;
import it.torbedex.simulatlas.controller.status.TestListController;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.model.status.TestListModel;
import it.torbedex.simulatlas.view.status.ModuleListView;
import it.torbedex.simulatlas.view.status.TestListView;

import org.apache.log4j.Logger;

/**
 * TestListStatus is the second status of the application. It shows the list of
 * the packages found on the first status and it asks informations about the
 * student. 
 */

public class TestListStatus extends AbstractStatus {

    private static Logger logger = Logger.getLogger(TestListStatus.class);
    
    /**
     * Created lazily. The model, controllers and both views are built once and survive leaving and
     * re-entering this status.
     */
    private static TestListStatus objRef = null;// SINGLETON
    private TestListModel tlm;
    private TestListController tlc;
    private TestListView tlv;
    private PackageListReaderController plrc;
    private ModuleListController mlc;
    private ModuleListView mlv;
    private Object initResource = null;// can be String or TestItem; it is an
                                        // handshake param
    private final String ID = StatusIds.TEST_LIST_STATUS_ID;
    private final String DESCRIPTION = StatusIds.TEST_LIST_STATUS_DESCRIPTION;


    /** Private constructor (SINGLETON) */
    private TestListStatus() {
        //Debug goal
        logger.debug("Creating TestListStatus");
        //set the status id
        id = this.ID;
        description = this.DESCRIPTION;
        
        //at first create the model!
        tlm = new TestListModel(this);
        //then create all the controllers
        tlc = new TestListController(tlm);
        mlc = new ModuleListController(tlm);
        plrc = new PackageListReaderController(tlm);
        //now create all the (basic) views
        this.tlv = new TestListView();
        tlc.setView(this.tlv);
        // Both views start hidden. Visibility decides which of the two stacked views is seen.
        this.tlv.getVisualComponent().setVisible(false);// HIDDEN AT FIRST!!
        
        this.mlv = new ModuleListView();
        mlc.setView(this.mlv);
        this.mlv.getVisualComponent().setVisible(false);// HIDDEN AT FIRST!!
        
    // put the graphical components into this status container
        getViewContainer().setLayout(null);
        this.mlv.getVisualComponent().setBounds(0, 0, 1024, 768);
        this.tlv.getVisualComponent().setBounds(0, 0, 1024, 768);
        // Added first, so the module view has the lower index and paints on top if both are
        // visible.
        getViewContainer().add(this.mlv.getVisualComponent());
        getViewContainer().add(this.tlv.getVisualComponent());
    }

    /** SINGLETON */
    public static TestListStatus getInstance() {
        if (objRef == null)
            objRef = new TestListStatus();
        return objRef;
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#init(Object) */
    public void init(Object info) throws AbstractStatusException {        
        // A String arrives from InitStatus as the package directory, and a TestItem arrives when
        // returning from the details status. Null is rejected.
        if (!(info instanceof String)
            && !(info instanceof it.torbedex.simulatlas.model.status.TestItem))
            throw new AbstractStatusException("Status not initalized");
        //save what passed, we'll deal with it in the next methods
        initResource = info;
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#start() */
    public void start() throws AbstractStatusException {
        logger.debug("start");

        //start views
        this.tlv.start();
        this.mlv.start();

        // A TestItem means a return from the details status. The list already loaded is kept, and
        // nothing is re-read.
        if (initResource instanceof String) {
            logger.debug("Initialized with an URL: " + initResource);
            // result from init() is a directory
            tlm.readTestItemList((String) initResource);
        }
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#stop() */
    public void stop() throws AbstractStatusException {
        logger.debug("stop");
    }

    /**
     * ti is sent as the NEXT info. TestDetailsStatus.init rejects anything but a TestItem.
     */
    public void next(TestItem ti) {
        logger.debug("next");

        // notifico con un evento ai listener che si può passare avanti
        StatusTransitionEvent ste = new StatusTransitionEvent(this,
                StatusTransitionEvent.NEXT, ti);
        fireStatusTransitionEvent(ste);
    }

    /**
     * getInstance() is this same object once created. The PREVIOUS event carries an empty String
     * as info.
     */
    public void back() {
        logger.debug("back");
        // notifico con un evento ai listener che si può passare indietro
        StatusTransitionEvent ste = new StatusTransitionEvent(getInstance(),
                StatusTransitionEvent.PREVIOUS);
        getInstance().fireStatusTransitionEvent(ste);
    }
    
    @Override
    public void initializingFinished() {
        // Do nothing here, TestListStatus does NOT load anything
    }
}
