/*
 * Observes a TestListModel and drives a ModuleListView from its events. Events show the view,
 * clear it, or turn a collection of TestItems into one ModuleItem row per module, with a count of
 * items. User actions come back from the view through moduleSelected and back, which forward to
 * the model. setView must be called before the model fires any of these events, because the
 * handlers use the view reference directly.
 */
package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.model.status.ModuleItem;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.model.status.TestListModel;
import it.torbedex.simulatlas.model.status.event.TestListModelEvent;
import it.torbedex.simulatlas.view.status.ModuleListView;

import java.util.Collection;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ModuleListController implements Observer {
    /**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(ModuleListController.class);
    
    // model and view references
    private TestListModel tlm;
    private ModuleListView mlv;
    
    public ModuleListController(TestListModel tlm) {
        logger.debug("Creating ModuleListController");
        
        this.tlm = tlm;
        // From here on the model may call update, so the view has to be attached before the model
        // fires events.
        this.tlm.addObserver(this);
    }
    
    public void setView(ModuleListView mlv) {
        this.mlv = mlv;
        // This makes a two-way link, so the view can call moduleSelected and back on this
        // controller.
        this.mlv.setController(this);
    }
    
    private void setModuleList(Collection list) {
        logger.debug("setModuleList. Size: " + list.size());
        
        // I create the whole list, and I convert to ModuleItems
        // finally I pass the list to the view
        Vector aList = new Vector(list);
        Vector toAdd = new Vector();
        
        for(int i=0; i < aList.size(); i++) {
            TestItem item = (TestItem) aList.get(i);
            ModuleItem newModule = new ModuleItem();
            
            newModule.moduleId = item.getModuleId();
            newModule.module = item.getModule();
            newModule.count = 1;
            
            // Vector.contains and indexOf compare with ModuleItem.equals, so an item equal to an
            // earlier row bumps that row's count instead of adding a duplicate. For example, four
            // items where the first and third are equal give three rows, with counts 2, 1 and 1,
            // in first-seen order.
            if (toAdd.contains(newModule)) {
                ((ModuleItem)toAdd.get(toAdd.indexOf(newModule))).count++;
            } else {
                toAdd.add(newModule); 
            }
        }
        logger.debug("Adding " + toAdd.size() + " rows to view");
        mlv.setModuleList(toAdd);
        
        // showing view
        mlv.getVisualComponent().setVisible(true);
    }

    public void moduleSelected(String moduleId) {
    	// The chosen module id is stored in the model, and then the module list is hidden.
    	tlm.setSelectedModuleId(moduleId);
        mlv.getVisualComponent().setVisible(false);
    }
    
    public void back() {
    	tlm.back();
    }
    

    public void update(Observable o, Object arg) {
        logger.debug("update");
        
        if (arg instanceof TestListModelEvent) {
            TestListModelEvent tlme = (TestListModelEvent) arg;
            
            // Any other code is ignored.
            switch(tlme.getType()) {
                case TestListModelEvent.SHOW_MODULE_LIST_VIEW: {
                    logger.debug("SHOW_MODULE_LIST_VIEW");
                    mlv.getVisualComponent().setVisible(true);
                    break;
                }
                case TestListModelEvent.CLEAR_ALL: {
                    logger.debug("CLEAR_ALL");
                    // I clear the existing content of the panel 
                    mlv.clean();
                    break;
                }
                case TestListModelEvent.TEST_ITEM_LIST_SET: {
                    logger.debug("TEST_ITEM_LIST_SET");
                    // The event argument is expected to be a Collection of TestItems.
                    Collection items = (Collection) tlme.getArg();
                    setModuleList(items);
                    break;
                }
            }
        }
    }
}
