package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.controller.status.TestListController;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.view.GenericView;

import org.apache.log4j.Logger;

/**
 * This class represents the SIMUlatLAS View that allows showing the TestItems list
 * for all the available tests belonging or not to imported SWEs
 */
public class TestListView extends GenericView {
	
	/**
	 * Logger class
	 */
	private static Logger logger = Logger.getLogger(TestListView.class);
	
	/**
	 * Reference to TestListController instance
	 */
	private TestListController tlc;
	
	/**
	 * Reference to the main panel of this View
	 */
	private TestListPanel listPanel;
	
	/**
	 * Default Constructor
	 */
	public TestListView() {
		// The panel gets this view so that its row selection and back actions can reach
		// testItemSelected and back.
		listPanel = new TestListPanel(this);
		// addTestItem and cleanView cast visualComponent to TestListPanel, so it must stay this
		// panel.
		visualComponent = listPanel;
	}
	
	/**
	 * Associate this View with a Controller
	 * @param tlc TestListController reference
	 */
	public void setController(TestListController tlc) {
		// Must be set before back or a row selection happens, otherwise tlc is still null when
		// those calls run.
		this.tlc = tlc;
	}
	
	/**
	 * Adds a new row to the main panel component, associated
	 * with information about the provided TestItem 
	 * @param item TestItem to be used for item row creation
	 */
	public void addTestItem(TestItem item) {
		logger.debug("addTestItem. Id: " + item.getId());
		((TestListPanel)visualComponent).addTestItemRow(item);
	}
	
	/**
	 * Cleans the main panel of this view
	 */
	public void cleanView() {
		((TestListPanel)visualComponent).clean();
	}
	
	/**
	 * Requests Controller for the Back operation
	 */
	public void back() {
		tlc.back();
	}
	
	/**
	 * Propagate tests selection operation, passing the TestItem associated with 
	 * the selected test row to the Controller
	 * @param ti TestItem associated with the selected test row
	 */
	protected void testItemSelected(TestItem ti) {
		logger.debug("TestItemSelected, id: " + ti.getId());
		tlc.testItemSelected(ti);
	}
	
	/**
	 * Starts interaction with user, starting the main panel
	 */
	public void start() {
		logger.debug("start");
		listPanel.start();
	}
	
}
