package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.IndeterminatedProgressDialog;
import it.torbedex.simulatlas.gui.v1.V1IndeterminatedProgressDialog;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.model.status.TestListModel;
import it.torbedex.simulatlas.model.status.event.TestListModelEvent;
import it.torbedex.simulatlas.security.Util;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;
import it.torbedex.simulatlas.view.status.TestListPanel;
import it.torbedex.simulatlas.view.status.TestListView;
import it.torbedex.util.task.SwingWorker;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Observes the TestListModel: a module-selected event fills the list view with that module's
 * tests. A test chosen by the user reaches the model only after its package hash matches.
 */
public class TestListController implements Observer{
	static Logger logger = Logger.getLogger(TestListController.class);
	
	
	private IndeterminatedProgressDialog progressDialog;

	TestListModel tlm;
	private TestListView tlv;
	
	private it.torbedex.util.task.SwingWorker hashWorker;
	TestItem selectedTestItem;
	
	/**
	 * Resolved once, when the class loads. GUIResources yields an empty string if its bundle
	 * failed to load, and null if the key is absent.
	 */
	static final String SELECTED_PKG_CORRUPTED = GUIResources.getInstance().getResource("selected_pkg_corrupted");
	static final String HASHING_ERROR = GUIResources.getInstance().getResource("hashing_error");

	private static final String HASHING = GUIResources.getInstance().getResource("hashing");
	
	
	/**
	 * @param tlm the model to observe
	 */
	public TestListController(TestListModel tlm){
		logger.debug("Creating TestListController");
		this.tlm = tlm;
		this.tlm.addObserver(this);
	
		// Falls back to the V1 dialog when the configured component factory cannot be built, so
		// later show and hide calls always have a dialog.
		try {
			progressDialog = ComponentAbstractFactory.getInstance().getComponentFactory()
				.createIndeterminatedProgressDialog(MainView.getInstance().getViewRef(),true, HASHING);
			// The hash check offers no way to stop it, so the cancel button stays hidden in both
			// branches.
			progressDialog.getCancelButton().setVisible(false);
		}catch (PropertiesBasedObjectFactoryException e1) {
			logger.error("Error creating progress dialog");
			progressDialog = new V1IndeterminatedProgressDialog(MainView.getInstance().getViewRef(), 
												true, HASHING);
			progressDialog.getCancelButton().setVisible(false);
		}
	}
	

	
	/**
	 * @param tlv the view driven by this controller
	 */
	public void setView(TestListView tlv){
		// The link goes both ways. It must be set before update() or back() runs, since both use
		// tlv.
		this.tlv = tlv;
		this.tlv.setController(this);
	}
	
	
	/**
	 * Verifies the hash of the selected test package in background before selecting it
	 * @param ti the selected test item
	 */
	public void testItemSelected(final TestItem ti){
		logger.debug("testItemSelected, id:"+ti.getId());

		// The worker reads this field rather than ti, so it checks whichever item was selected
		// last.
		selectedTestItem = ti;
		hashWorker = new it.torbedex.util.task.SwingWorker(){
			
			public Object construct(){
				logger.debug("hashWorker: construct");
				
				try {
					// The hex comparison ignores case. On a match the model receives the
					// selection; on a mismatch the model is left untouched and only an error
					// dialog is shown. Either is queued on the event thread.
					if(Util.getSha1Digest(selectedTestItem.getTestPath())
							.equalsIgnoreCase(selectedTestItem.getHash())){
						// The modal progress dialog is closed before anything else is shown, so it
						// cannot sit over the error dialog.
						hideProgressBar();
						SwingUtilities.invokeLater(new Runnable(){
							public void run(){
								tlm.testItemSelected(selectedTestItem);
							}
						});
					}else{
						hideProgressBar();
						SwingUtilities.invokeLater(new Runnable(){
							public void run(){
								DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),SELECTED_PKG_CORRUPTED);
							}
						});
					}
					
				}catch(Exception e){
					logger.error("Hashing Exception", e);
					hideProgressBar();
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),HASHING_ERROR);
						}
					});
				}
				return null;
			}
			
			public void finished(){
				logger.debug("hashWorker: finished");
				// Hides the dialog a second time after construct() has already done so. Disposing
				// an already disposed window has no further effect.
				hideProgressBar();
			}
			
		};
		// The dialog is shown before the worker starts, so the user sees it for the whole check.
		showProgressBar();
		hashWorker.start();
	}
	
	private void showProgressBar(){
		// setVisible(true) on a modal dialog blocks until the dialog is disposed. Queued on the
		// event thread, it lets hashWorker.start() proceed and comes before any hide the worker
		// queues, so a fast worker cannot leave the dialog open.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				progressDialog.setVisible(true);
			}
		});
	}
	
	/**
	 * May run more than once per selection, from construct() and again from finished().
	 */
	final void hideProgressBar(){
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				progressDialog.dispose();
			}
		});
	}
	

	
	public void back(){
		tlv.getVisualComponent().setVisible(false);
		tlm.showModuleListView();
	}
	
	/**
	 * Fills the view with the test items of the given module
	 * @param moduleId the module id
	 */
	private void setItems(String moduleId){
		logger.debug("setItems, moduleId: "+moduleId);
		tlv.cleanView();
		
		Vector items = new Vector(tlm.getTestItemList());
		
		int count = 0;
		// Stays empty when no item matches, so the header then shows an empty module name and the
		// count "0". Otherwise it holds the name from the last matching item.
		String moduleString = "";
		
		for(int i = 0; i<items.size(); i++){
			if(((TestItem)items.get(i)).getModuleId().equalsIgnoreCase(moduleId)){
				count += 1;
				moduleString = ((TestItem)items.get(i)).getModule();
				tlv.addTestItem((TestItem)items.get(i));
			}
		}
		// Assumes the view's component is a TestListPanel. Any other type throws
		// ClassCastException.
		TestListPanel tlp = (TestListPanel)tlv.getVisualComponent();
		tlp.setModule(moduleString);
		tlp.setNumber(String.valueOf(count));
		// Sorting comes before selectRow(0), so the first row of the sorted list is the one
		// selected.
		tlp.sortTestList();
		tlp.selectRow(0);
		tlv.getVisualComponent().setVisible(true);
		
		
	}
	
	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable o, Object arg) {
		logger.debug("update");
		// Notifications whose argument is not a TestListModelEvent are ignored.
		if(arg instanceof TestListModelEvent){
			TestListModelEvent tlme = (TestListModelEvent)arg;
			switch(tlme.getType()){
				// module selected
				case TestListModelEvent.MODULE_SELECTED:
					logger.debug("MODULE_SELECTED");

					// For this event type the argument must be the module id as a String.
					String moduleId = (String)tlme.getArg(); 
					
					setItems(moduleId);
					break;
			}
		}
	}
	
}
