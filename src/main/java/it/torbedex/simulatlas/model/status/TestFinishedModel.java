package it.torbedex.simulatlas.model.status;

import it.torbedex.simulatlas.status.StatusTransitionEvent;
import it.torbedex.simulatlas.status.TestFinishedStatus;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Class for managing the data model of the test finished status, according to the MVC pattern.
 */
public class TestFinishedModel extends Observable
{

    /** Logger for log messages */
    private static Logger logger = Logger.getLogger(TestFinishedModel.class);

    /** Parent Status */
    private TestFinishedStatus tfs;

    /**
     * Class constructor.
     *
     * @param tfs reference to the execution TestFinishedStatus status
     */
    public TestFinishedModel(final TestFinishedStatus tfs)
    {
        logger.debug("TestFinishedModel");

        /* Save parent status */
        this.tfs = tfs;
    }

    /**
     * Fires a status transition event on the TestFinishedStatus instance.
     *
     * @param resource the load parameter, only logged
     */
    public void load(final Object resource)
    {
        logger.debug("load, param: " + resource);

        /* Send status transition event to parent */
        StatusTransitionEvent ste = new StatusTransitionEvent(TestFinishedStatus.getInstance(), StatusTransitionEvent.PREVIOUS, new TestItem());
        // Goes through the singleton rather than the tfs field, always as PREVIOUS with a new empty
        // TestItem. The resource argument is not passed on.
        TestFinishedStatus.getInstance().fireStatusTransitionEvent(ste);
    }
}
