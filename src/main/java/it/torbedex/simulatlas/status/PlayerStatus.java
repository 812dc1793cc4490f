package it.torbedex.simulatlas.status;

import genUtils.file.File;

import it.torbedex.corrector.cm.CorrectorManagerCMImpl;
import it.torbedex.simulatlas.controller.status.GlobalCorrectorController;
import it.torbedex.simulatlas.controller.status.PlayerController;
import it.torbedex.simulatlas.controller.status.ResultsExportController;
import it.torbedex.simulatlas.controller.status.UploadController;
import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.view.status.GlobalResultView;
import it.torbedex.simulatlas.view.status.UploadView;

import org.apache.log4j.Logger;

/**
 * PlayerStatus is the status in which the test is carried out.
 */

public class PlayerStatus extends AbstractStatus
{
    private static Logger logger = Logger.getLogger(PlayerStatus.class);

    /**
     * Unlike the other statuses, the constructor builds nothing. The model, views and controllers
     * are created anew by every init() call.
     */
    private static PlayerStatus objRef = null; // SINGLETON
    private static final String SM_FILE_NAME = "sessionManifest.xml";
    private static final String CM_FILE_NAME = "correctorManifest.xml";
    private ResultsExportController rec;
    private PlayerModel pm;
    private CorrectorManagerCMImpl cm;
    private GlobalCorrectorController gcc;
    private UploadController uc;
    private PlayerController pc;
    private GlobalResultView grv;
    private UploadView uv;
    private TestItem testItem = null;
    private final String ID = StatusIds.PLAYER_STATUS_ID;
    private final String DESCRIPTION = StatusIds.PLAYER_STATUS_DESCRIPTION;

    /** Private constructor (SINGLETON) */
    private PlayerStatus()
    {
        logger.debug("Creating AppletStatus");

        id = this.ID;
        description = this.DESCRIPTION;
    }

    /** SINGLETON */
    public static PlayerStatus getInstance()
    {
        if(objRef == null)
            objRef = new PlayerStatus();

        return objRef;
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#init(Object) */
    public void init(Object info) throws AbstractStatusException
    {
        logger.debug("init");

        // Null and any non-TestItem info fail the instanceof check. They are rejected before
        // anything is created, leaving fields from a previous run untouched.
        if(!(info instanceof TestItem))
            throw new AbstractStatusException("Status not initalized");

        logger.debug("Creating model, views and controllers");

        // Each init replaces the model and controllers from any earlier run. The new controllers
        // all share this one model.
        pm = new PlayerModel(this);

        grv = new GlobalResultView();
        uv = new UploadView();

        gcc = new GlobalCorrectorController(pm, grv);
        pc = new PlayerController(pm);
        uc = new UploadController(uv, pm);
        rec = new ResultsExportController(pm);

        // save the object passed as the initialization parameter
        this.testItem = (TestItem) info;
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#start() */
    public void start() throws AbstractStatusException
    {
        logger.debug("start");
        // inizializzo il modello PASSANDOGLI il pacchetto da caricare
        pm.setTestItem(this.testItem);
    }

    public void next()
    {
        logger.debug("next");

        // notifico con un evento ai listener che si può passare avanti
        StatusTransitionEvent ste = new StatusTransitionEvent(this,
                StatusTransitionEvent.NEXT, "");
        fireStatusTransitionEvent(ste);
    }

    /** @see it.torbedex.simulatlas.status.AbstractStatus#stop() */
    public void stop() throws AbstractStatusException
    {
        logger.debug("stop");
        // delete temp folder
        String root = this.testItem.getUnzippedTestRoot();
        logger.debug("Delete temp folder: " + root + "...");
        this.recursiveDelete(new genUtils.file.File(root));
        if(new File(root).exists())
            logger.warn("Unable to delete temp folder");
        else
            logger.debug("Temp folder successfully deleted");
    }

    /**
     * Depth-first: children are deleted before their folder, because File.delete() fails on a
     * non-empty directory. listFiles() returns null on an I/O error, and then only the final
     * delete is attempted.
     */
    private void recursiveDelete(java.io.File fileIn)
    {
        /**if the File is a single file then delete it and return*/
        if(fileIn.isFile())
            fileIn.delete();
        else
        {
            /**get a list of all Files belonging to same dir*/
            java.io.File[] fileList = fileIn.listFiles();
            /**loop around all Files in the current dir*/
            if(fileList != null)
                for(int i = 0; i < fileList.length; i++)
                    this.recursiveDelete(fileList[i]);//recursive call to itself
            //then delete the empty folder
            fileIn.delete();
        }
    }

    /** Returns the test item this status was initialized with */
    public TestItem getTestItem()
    {
        return this.testItem;
    }

    public void initializingFinished() {
    }
}
