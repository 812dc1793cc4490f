package it.torbedex.simulatlas.model.status;

import it.torbedex.simulatlas.model.status.event.TestListModelEvent;
import it.torbedex.simulatlas.status.TestListStatus;

import java.util.Collection;
import java.util.Observable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Class for managing the data model of the test list status, according to the MVC pattern.
 *
 */
public class TestListModel extends Observable
{

    /** Logger for log messages */
    private static Logger logger = Logger.getLogger(TestListModel.class);

    /** Items list */
    private Collection testItemList;

    /** Selected module id */
    private String selectedModuleId;

    /** Packages unzipping directory */
    private String pkgsDirPath = "";

    /** Parent Status */
    private TestListStatus tls;

    /**
     * Class constructor.
     * @param tls reference to the execution TestListStatus status
     */
    public TestListModel(final TestListStatus tls)
    {
        logger.debug("Creating TestListModel");

        /* Saves parent status */
        this.tls = tls;

        /* Initializes test items list */
        this.testItemList = new java.util.Vector();
    }

    /**
     * Adds a new test item to the list.
     *
     * @param ti item info
     */
    public void addTestItem(final TestItem ti)
    {
        logger.debug("addTestItem, id: " + ti.getId());

        // Add new test to the list
        this.testItemList.add(ti);

        // Notify the new element added to the list
        TestListModelEvent tlme = new TestListModelEvent(TestListModelEvent.TEST_ITEM_ADDED, ti);
        setChanged();
        notifyObservers(tlme);
    }

    /**
     * Removes a test item from the list.
     *
     * @param ti item info
     */
    public void removeTestItem(final TestItem ti)
    {
        logger.debug("removeTestItem, id: " + ti.getId());

        // Removes the component
        this.testItemList.remove(ti);

        // Notify the element removed from the list
        TestListModelEvent tlme = new TestListModelEvent(TestListModelEvent.TEST_ITEM_REMOVED, ti);
        setChanged();
        notifyObservers(tlme);
    }

    /**
     * Sets testItemList.
     *
     * @param testItemList The testItemList to set.
     */
    public void setTestItemList(final Collection testItemList)
    {
        logger.debug("setTestItemList");
        // Stores the caller's collection as it is; later add and remove calls change it. A null
        // here makes the next add or remove throw.
        this.testItemList = testItemList;

        // Notify the new list has been set
        TestListModelEvent tlme = new TestListModelEvent(TestListModelEvent.TEST_ITEM_LIST_SET, testItemList);
        setChanged();
        notifyObservers(tlme);
    }

    /**
     * Gets testItemList.
     *
     * @return Returns the testItemList.
     */
    public Collection getTestItemList()
    {
        return this.testItemList;
    }

    /**
     * Clears the data model.
     */
    public void clear()
    {
        logger.debug("clear");
        // pkgsDirPath is reset too, so after clear a read of the same directory reads the packages
        // again.
        this.testItemList = new Vector();
        this.pkgsDirPath = "";

        // Notify the data model has been cleared
        TestListModelEvent tlme = new TestListModelEvent(TestListModelEvent.CLEAR_ALL);
        setChanged();
        notifyObservers(tlme);
    }

    /**
     * Shows module list
     */
    public void showModuleListView()
    {
        logger.debug("showModuleListView");

        // Request to show module list
        TestListModelEvent tlme = new TestListModelEvent(TestListModelEvent.SHOW_MODULE_LIST_VIEW);
        setChanged();
        notifyObservers(tlme);
    }

    /**
     * Starts test items retrieval from the provided directory.
     *
     * @param pkgsDirPath the directory containing unzipped test packages.
     *
     */
    public void readTestItemList(final String pkgsDirPath)
    {
        logger.debug("readTestItemList, pkgsDirPath: " + pkgsDirPath);

        TestListModelEvent tlme;

        // The cache check ignores case, and "" means nothing has been read yet. Passing null
        // stores null, and the next call then throws NullPointerException here.
        if (!this.pkgsDirPath.equalsIgnoreCase(pkgsDirPath))
        {
            logger.debug("New pkgs dir. Read package's list");

            // Save reading directory for next time
            this.pkgsDirPath = pkgsDirPath;

            // Request to read packages list from packages
            // unzipping directory
            tlme = new TestListModelEvent(TestListModelEvent.READ_TEST_ITEM_LIST, pkgsDirPath);

        }
        else
        {
            logger.debug("Package's dir already in use. Don't read anymore");

            // Directory already read: request without re-reading the packages
            tlme = new TestListModelEvent(TestListModelEvent.USE_OLD_TEST_ITEM_LIST);
        }

        setChanged();
        notifyObservers(tlme);
    }

    /**
     * Table row selection event. Notifies the status of
     * a new table row has been selected.
     *
     * @param ti item info
     */
    public void testItemSelected(final TestItem ti)
    {
        logger.debug("testItemSelected, id: " + ti.getId());

        // Selection goes straight to the status and sends no observer event.
        this.tls.next(ti);
    }

    /**
     * Gets pkgsDirPath.
     *
     * @return Returns the pkgsDirPath.
     */
    public String getPkgsDirPath()
    {
        return pkgsDirPath;
    }

    /**
     * Set selected module ID
     *
     * @param selectedModuleId the id of the selected module
     */
    public void setSelectedModuleId(final String selectedModuleId)
    {
        logger.debug("setSelectedModuleId. Id: " + selectedModuleId);
        this.selectedModuleId = selectedModuleId;

        // Notify the selected module
        TestListModelEvent tlme = new TestListModelEvent(TestListModelEvent.MODULE_SELECTED, selectedModuleId);
        setChanged();
        notifyObservers(tlme);
    }

    /**
     * @return Returns the selectedModuleId.
     */
    public String getSelectedModuleId()
    {
        return this.selectedModuleId;
    }

    /**
     * Goes back to the previous status.
     *
     */
    public void back()
    {
        logger.debug("back");

        // Sends no observer event; the list and the cached directory stay as they are.
        this.tls.back();
    }
}
