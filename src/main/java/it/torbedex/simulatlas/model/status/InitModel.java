package it.torbedex.simulatlas.model.status;

import it.torbedex.simulatlas.model.status.event.InitModelEvent;
import it.torbedex.simulatlas.model.status.event.PlayerModelEvent;
import it.torbedex.simulatlas.status.InitStatus;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Class for managing the data model of the init status, according to the MVC pattern.
 */
public class InitModel extends Observable
{

    /** Logger for log messages */
    private static Logger logger = Logger.getLogger(InitModel.class);

    /** Reference to the InitStatus status */
    private InitStatus is;

    /** Flag indicating whether the upload phase has been performed */
    private boolean uploadExecuted = false;

    /**
     * Class constructor.
     * @param is reference to the execution InitStatus status
     */
    public InitModel(final InitStatus is)
    {
        // Only keeps the reference; this class never calls back into the status.
        logger.debug("Creating InitModel");
        this.is = is;
    }

    /**
     * Notifies the observers that initialization has finished.
     *
     */
    public void initalizingFinished()
    {
        logger.debug("initalizingFinished");

        // Notify the player has initialized
        InitModelEvent ime = new InitModelEvent(InitModelEvent.INITIALIZING_FINISHED);
        // Observable.notifyObservers does nothing unless setChanged was called first, so this
        // order must stay.
        setChanged();
        notifyObservers(ime);
    }

    /**
     * Sets the uploadExecuted.
     *
     * @param eu    the uploadExecuted
     */
    public void setUploadExectued(final boolean eu)
    {
        // Only stored here; nothing in this class reads it except the getter.
        this.uploadExecuted = eu;
    }

    /**
     * Gets the uploadExecuted.
     *
     * @return the uploadExecuted
     */
    public boolean getUploadExectued()
    {
        return this.uploadExecuted;
    }

    /**
     * Notifies the observers that the upload has been prepared.
     */
    public void uploadPrepared()
    {
        logger.debug("uploadPrepared");

        // This sends a PlayerModelEvent, not an InitModelEvent, so observers must test for that
        // type and UPLOAD_PREPARED.
        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.UPLOAD_PREPARED);
        setChanged();
        notifyObservers(ame);
    }

    /**
     * Notifies the observers that the upload has finished.
     */
    public void uploadFinished()
    {
        logger.debug("uploadFinished");

        InitModelEvent ime = new InitModelEvent(InitModelEvent.UPLOAD_FINISHED);
        setChanged();
        notifyObservers(ime);
    }
}
