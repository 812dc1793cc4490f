package it.torbedex.simulatlas.model.status;

import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.player.core.CorePlayer;
import it.torbedex.simulatlas.controller.status.PackageStatusManager;
import it.torbedex.simulatlas.model.status.event.PlayerModelEvent;
import it.torbedex.simulatlas.status.PlayerStatus;

import java.util.Collection;
import java.util.Observable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Class for managing the data model of the player status, according to the MVC pattern.
 *
 */
public class PlayerModel extends Observable
{

    /** Logger for log messages */
    private static Logger logger = Logger.getLogger(PlayerModel.class);

    /** True if single answer valuation is active (training mode) */
    private boolean singleAnsValutation = false;

    /** True if the timer is enabled */
    private boolean timerEnabled = false;

    /** True if the confirm button is enabled */
    private boolean confirmEnabled = true;

    /** Session manifest file name */
    private static final String SM_FILE_NAME = "sessionManifest.xml";

    /** Corrector manifest file name */
    private static final String CM_FILE_NAME = "correctorManifest.xml";

    /** Selected test item */
    private TestItem testItem = null;

    /** Reference to the PlayerStatus status */
    private PlayerStatus ps;

    /** Package player instance */
    private it.torbedex.player.core.CorePlayer player;

    /** Corrector output */
    private Collection results = new Vector();

    /** Package base path */
    private String basePath;

    /** Session manifest file path */
    private String smPath;

    /** Corrector manifest file path */
    private String cmPath;

    /**
     * Class constructor.
     * @param ps the status this model works for
     */
    public PlayerModel(final PlayerStatus ps)
    {
        logger.debug("Creating AppletModel");

        /* Save parent status */
        this.ps = ps;
    }

    /**
     * Gets true if single answer valuation is off and
     * the timer is enabled and the confirm button is enabled.
     *
     * @return true if single answer valuation is off and
     * the timer is enabled and the confirm button is enabled
     */
    public boolean isMatchMode()
    {
        // With the defaults before setTestItem (false, false, true) neither match nor training
        // mode holds. After setTestItem exactly one of them is true.
        return (!this.singleAnsValutation && this.timerEnabled && this.confirmEnabled);
    }

    /**
     * Gets true if single answer valuation is on and
     * both the timer and the confirm button are disabled.
     *
     * @return true if the model is in training mode
     */
    public boolean isTraningMode()
    {
        return (this.singleAnsValutation && !this.timerEnabled && !this.confirmEnabled);
    }

    /**
     * Add a corrector result to the list.
     *
     * @param cmr the corrector result to add
     */
    public void addResult(final CorrectorManagerResult cmr)
    {
        // Results only build up; nothing in this class clears them, and setResults swaps the whole
        // collection.
        this.results.add(cmr);
    }

    /**
     * Get results of test execution.
     *
     * @return The results of test execution.
     */
    public Collection getResults()
    {
        // Returns the live collection, so changes made by the caller show up here.
        return this.results;
    }

    /**
     * Set results of test execution.
     *
     * @param results   The results to be set.
     */
    public void setResults(final Collection results)
    {
        // The caller's collection becomes the model's own and is not copied; addResult then writes
        // into it.
        this.results = results;
    }

    /**
     * Notifies the observers that the test has finished.
     */
    public void testFinished()
    {
        logger.debug("testFinished");

        // Notify the player when the test has finished
        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.TEST_FINISHED);
        setChanged();
        notifyObservers(ame);
    }

    /**
     * Remove the activation code associated with this test exercise and go to the next status.
     */
    public void next()
    {
        // Remove the activation code associated with this test exercise
        PackageStatusManager.getInstance().getXmlManager().removeActivationCode(this.testItem.getId(), this.testItem.getACode());

        // Uses the field set by setTestItem, not ps.getTestItem(). Before setTestItem it throws
        // NullPointerException before the code is removed or the status moves on.
        this.ps.next();
    }

    /**
     * @param value the singleAnsValutation to set
     */
    private void setSingleAnsValutation(final boolean value)
    {
        this.singleAnsValutation = value;
    }

    /**
     * @return the timerEnabled
     */
    public boolean isTimerEnabled()
    {
        return timerEnabled;
    }

    /**
     * @param value the timerEnabled to set
     */
    private void setTimerEnabled(final boolean value)
    {
        this.timerEnabled = value;
    }

    /**
     * Reload QCO menu item action.
     *
     */
    public void reloadQco()
    {
        logger.debug("reloadQco");

        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.RELOAD_QCO);
        setChanged();
        notifyObservers(ame);
    }

    /**
     * Notifies the observers that the package correction has finished.
     */
    public void correctionFinished()
    {
        logger.debug("correctionFinished");

        // Print corrector results
        logger.debug("Results: " + this.results.size());

        // Notify (to the controller) that the correction has ended
        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.CORRECTION_FINISHED);
        setChanged();
        notifyObservers(ame);
    }

    /**
     * Notifies the observers that the export of the corrector results has finished.
     *
     */
    public void exportFinished()
    {
        logger.debug("exportFinished");

        // Notify (to the controller) that the export has ended
        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.EXPORT_FINISHED);
        setChanged();
        notifyObservers(ame);
    }

    /**
     * Notifies the observers that the upload has finished.
     *
     */
    public void uploadFinished()
    {
        logger.debug("uploadFinished");

        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.UPLOAD_FINISHED);
        setChanged();
        notifyObservers(ame);
    }

    /**
     * Notifies the observers that the upload has been prepared.
     */
    public void uploadPrepared()
    {
        logger.debug("uploadPrepared");

        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.UPLOAD_PREPARED);
        setChanged();
        notifyObservers(ame);
    }

    /**
     * Returns the package extraction base path.
     *
     * @return the package extraction base path
     */
    public String getBasePath()
    {
        return basePath;
    }

    /**
     * Returns the corrector manifest file path.
     *
     * @return the corrector manifest file path
     */
    public String getCorrectorManifestPath()
    {
        return cmPath;
    }

    /**
     * Returns the session manifest file path.
     *
     * @return the session manifest file path
     */
    public String getSessionManifestPath()
    {
        return smPath;
    }

    /**
     * Gets the test item of the parent status.
     *
     * @return Returns the testItem.
     */
    public TestItem getTestItem()
    {
        // Reads the parent status, which may hold a different item from the one given to
        // setTestItem.
        return ps.getTestItem();
    }

    /**
     * @return the confirmEnabled
     */
    public boolean isConfirmEnabled()
    {
        return this.confirmEnabled;
    }

    /**
     * @param confirmEnabled the confirmEnabled to set
     */
    private void setConfirmEnabled(final boolean confirmEnabled)
    {
        this.confirmEnabled = confirmEnabled;
    }

    /**
     * Gets the package player instance.
     *
     * @return the package player instance
     */
    public CorePlayer getPlayer()
    {
        return player;
    }

    /**
     * Sets the package player instance.
     *
     * @param player the CorePlayer instance
     */
    public void setPlayer(final CorePlayer player)
    {
        this.player = player;
    }

    /**
     * Sets the selected test item.
     *
     * @param testItem first item info
     */
    public void setTestItem(final TestItem testItem)
    {
        // The field is assigned before any dereference, so a null item or info leaves it set and
        // then throws NullPointerException.
        this.testItem = testItem;

        /* Compute path names */
        this.basePath = testItem.getUnzippedTestRoot();
        // Plain concatenation, so the root must end with a separator: "/tmp/pkg/" gives
        // "/tmp/pkg/sessionManifest.xml", while "/tmp/pkg" gives "/tmp/pkgsessionManifest.xml".
        this.smPath = basePath + SM_FILE_NAME;
        this.cmPath = basePath + CM_FILE_NAME;

        logger.debug("Base path: " + this.basePath);
        logger.debug("Session manifest path: " + this.smPath);
        logger.debug("Corrector manifest path: " + this.cmPath);

        // Single answer valuation only in training mode
        if (testItem.getInfo().equalsIgnoreCase("training"))
        {
            // The match ignores case, so "Training" and "TRAINING" also turn on training mode.
            setSingleAnsValutation(true);
        }
        else
        {
            setSingleAnsValutation(false);
        }

        // Timer disabled in training mode
        if (testItem.getInfo().equalsIgnoreCase("training"))
        {
            setTimerEnabled(false);
        }
        else
        {
            setTimerEnabled(true);
        }

        // Confirm button disabled in training mode
        if (testItem.getInfo().equalsIgnoreCase("training"))
        {
            setConfirmEnabled(false);
        }
        else
        {
            setConfirmEnabled(true);
        }

        // Notify that the test item has been set
        PlayerModelEvent ame = new PlayerModelEvent(PlayerModelEvent.TEST_ITEM_SET);
        // Sent last, so observers already see the new paths and mode flags.
        setChanged();
        notifyObservers(ame);
    }
}
