package it.torbedex.simulatlas.model.status;

import it.torbedex.simulatlas.controller.status.PackageStatusManager;
import it.torbedex.simulatlas.model.status.event.TestDetailsModelEvent;
import it.torbedex.simulatlas.status.TestDetailsStatus;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Model of the test details status. It holds the chosen item and an optional activation code.
 */
public class TestDetailsModel extends Observable
{
    private static Logger logger = Logger.getLogger(TestDetailsModel.class);

    private TestItem testItem;
    private String aCode;

    private TestDetailsStatus tds;

    public TestDetailsModel(final TestDetailsStatus tds)
    {
        logger.debug("Creating TestDetailsModel");
        this.tds = tds;
    }

    /**
     * Sets the current test item for the "test details" page.
     *
     * @param testItem the test item to be loaded into the model
     */
    public void setTestItem(final TestItem testItem)
    {
        // A null item throws in this log line before the field changes.
        logger.debug("setTestItem, id: " + testItem.getId() + ", type: " + testItem.getType());
        this.testItem = testItem;

        // Notify the details test model
        // about the selected test item
        TestDetailsModelEvent tdme = new TestDetailsModelEvent(0, this.testItem);
        setChanged();
        notifyObservers(tdme);
    }

    /**
     * Goes back
     */
    public void back()
    {
        logger.debug("goBack, id: " + this.testItem.getId());
        // Needs setTestItem first; a null testItem throws NullPointerException here.
        tds.back(this.testItem);
    }

    /**
     * Stores the activation code, if any, and goes to the next status.
     *
     */
    public void next()
    {
        logger.debug("next, id: " + this.testItem.getId());

        // Store the activation code associated with this test exercise (only if available)
        if (this.aCode != null)
        {
            // Only null skips storing, so an empty code is still stored. setTestItem does not
            // reset aCode, so an earlier code carries over to the next item.
            PackageStatusManager.getInstance().getXmlManager().addActivationCode(this.testItem.getId(), this.aCode);
        }

        tds.next(this.testItem);
    }

    /**
     * Gets testItem.
     *
     * @return Returns the testItem.
     */
    public TestItem getTestItem()
    {
        return this.testItem;
    }

    /**
     * Gets aCode.
     *
     * @return Returns the aCode.
     */
    public String getAcode()
    {
        return this.aCode;
    }

    /**
     * Sets aCode.
     *
     * @param aCode The aCode to set.
     */
    public void setAcode(final String aCode)
    {
        this.aCode = aCode;
    }
}
