/*
 * On a READ_TEST_ITEM_LIST event, lists the .manifest files in the directory named by the event
 * argument. Each file is parsed into a TestItem on a SwingWorker thread while a modal progress
 * dialog is shown. The path reaches the worker through a field that is set just before the worker
 * starts. The items are filtered by the package filter properties and then given to the model. A
 * missing directory, or one with no manifests, shows an error and ends the process with status 1.
 * A manifest that cannot be read only shows an error and is skipped.
 */
package it.torbedex.simulatlas.controller.status;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.IndeterminatedProgressDialog;
import it.torbedex.simulatlas.gui.v1.V1IndeterminatedProgressDialog;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.model.status.TestListModel;
import it.torbedex.simulatlas.model.status.event.TestListModelEvent;
import it.torbedex.simulatlas.properties.PropConst;
import it.torbedex.simulatlas.properties.PropertyManager;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;
import it.torbedex.simulatlas.xml.PackageManifestXmlManager;
import it.torbedex.util.task.SwingWorker;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * On READ_TEST_ITEM_LIST this reads every .manifest file in a directory on a SwingWorker thread.
 * Each file becomes a TestItem, and the list is filtered before it is stored in the model.
 */
public class PackageListReaderController implements Observer {
    private static Logger logger = Logger.getLogger(PackageListReaderController.class);

    private TestListModel tlm;

    private String pkgsDirPath;

    private static final String RETRIEVING_LIST = GUIResources.getInstance().getResource(
            "retrieving_list");

    private static final String UNABLE_TO_READ_PKG_MANIFEST = GUIResources.getInstance()
                                                                          .getResource(
            "unable_to_read_pkg_manifest");

    private static final String PKGS_DIR_ERROR = GUIResources.getInstance().getResource(
            "pkgs_dir_error");

    private IndeterminatedProgressDialog progressDialog;

    /**
     * The controller observes the model from construction on. The single progress dialog is
     * created here and reused for each read.
     */
    public PackageListReaderController(TestListModel tlm) {
        logger.debug("Creating object.");

        this.tlm = tlm;
        this.tlm.addObserver(this);

        try {
            progressDialog = ComponentAbstractFactory.getInstance()
                                                     .getComponentFactory()
                                                     .createIndeterminatedProgressDialog(MainView.getInstance()
                                                                                                 .getViewRef(),
                    true, RETRIEVING_LIST);
            progressDialog.getCancelButton().setVisible(false);
        } catch (PropertiesBasedObjectFactoryException e1) {
            logger.error("Error creating progress dialog");
            progressDialog = new V1IndeterminatedProgressDialog(MainView.getInstance().getViewRef(),
                    true, RETRIEVING_LIST);
            progressDialog.getCancelButton().setVisible(false);
        }
    }

    /**
     * Returns the input itself when PKGS_FILTER is unset. Otherwise it builds a new collection
     * from the filter type, compared ignoring case. Include keeps only ids that isIdInList
     * accepts, and exclude keeps only the ids it rejects. For ids p1, p2 and p3 with only p2 in
     * the list, include gives [p2] and exclude gives [p1, p3]. Any other type, or no type, gives
     * an empty collection.
     */
    private Collection filter(Collection in) {
        logger.debug("filter");

        Vector toReturn = new Vector();

        // Filter properties are read through a PropertyManager obtained with the package manifest
        // key.
        PropertyManager pm = PropertyManager.getManager(KeyRing.getInstance()
                                                               .getPackageManifestKey());
        String value = pm.getPropertyValue(PropConst.PKGS_FILTER);

        // no filters, all packages visible
        if (value == null) {
            logger.debug("All packages visible");
            return in;
        }

        String type = pm.getPropertyValue(PropConst.PKGS_FILTER_TYPE);
        Vector inVector = new Vector(in);

        // include filter, so i take from list only IDs contained in package-list
        if (PropConst.INCLUDE_FILTER.equalsIgnoreCase(type)) {
            logger.debug("Include filter");

            for (int i = 0; i < inVector.size(); i++) {
                TestItem ti = (TestItem) inVector.get(i);

                if (pm.isIdInList(ti.getId())) {
                    toReturn.add(ti);
                }
            }
        }

        // exclude filter, so i take from list only IDs NOT contained in package-list
        else if (PropConst.EXCLUDE_FILTER.equalsIgnoreCase(type)) {
            logger.debug("Exclude filter");

            for (int i = 0; i < inVector.size(); i++) {
                TestItem ti = (TestItem) inVector.get(i);

                if (!pm.isIdInList(ti.getId())) {
                    toReturn.add(ti);
                }
            }
        }

        return toReturn;
    }

    /**
     * Saves the path for readAndStoreToModel, starts the worker, and then shows the dialog.
     * Because the dialog is modal, setVisible does not return until hideProgressBar disposes it.
     */
    private void readTestList(String pkgsDirPath) {
        logger.debug("readTestList. pkgsDirPath: " + pkgsDirPath);

        this.pkgsDirPath = pkgsDirPath;

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                readAndStoreToModel();

                return null;
            }
        };

        worker.start();
        // progress bar shown at the end
        showProgressBar();
    }

    /**
     * Runs on the worker thread started by readTestList, and reads the directory from the
     * pkgsDirPath field.
     */
    final void readAndStoreToModel() {
        logger.debug("readAndStoreToModel");

        Vector list = new Vector();

        // accepts only files with the "manifest" extension
        FileFilter filter = new FileFilter() {
            public boolean accept(File file) {
                String fileName = file.getName();
                // A name with no dot gives lastIndexOf -1, so the whole name is compared.
                // "a.b.manifest" gives "manifest" and is accepted, while "x.manifest.bak" is not.
                // The match is case-sensitive.
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1);

                return ext.equals("manifest");
            }
        };

        File dir = new File(pkgsDirPath);

        // pkgs dir must exist
        if (!dir.exists()) {
            // Error dialogs go through the configured component factory. If that factory cannot be
            // obtained, DialogFactory is used instead.
            try {
                ComponentAbstractFactory.getInstance()
                                        .getComponentFactory()
                                        .showErrorDialog(MainView.getInstance().getViewRef(),
                    PKGS_DIR_ERROR);
            } catch (PropertiesBasedObjectFactoryException e) {
                logger.error("Error creating dialog", e);
                DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), PKGS_DIR_ERROR);
            }

            hideProgressBar();
            // This exits the process, so a missing directory never reaches the reading code below.
            System.exit(1);
        }

        File[] f = dir.listFiles(filter);

        // dir must be a readable folder and contain one or more .manifest files
        if (f == null || f.length == 0) {
            try {
                ComponentAbstractFactory.getInstance()
                                        .getComponentFactory()
                                        .showErrorDialog(MainView.getInstance().getViewRef(),
                    PKGS_DIR_ERROR);
            } catch (PropertiesBasedObjectFactoryException e) {
                logger.error("Error creating dialog", e);
                DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), PKGS_DIR_ERROR);
            }

            hideProgressBar();
            System.exit(1);
        }

        // reading Manifests files and building Test item list
        else {
            for (int i = 0; i < f.length; i++) {
                // Each file path is rebuilt from the configured directory and the file name.
                String fileName = pkgsDirPath + File.separator + f[i].getName();

                // Each manifest is handled on its own, so a failure shows a dialog naming that
                // file and the loop goes on. The list then holds only the items that were parsed.
                try {
                    // reading package manifest
                    PackageManifestXmlManager pm = new PackageManifestXmlManager(fileName,
                            KeyRing.getInstance().getPackageManifestKey());

                    // creating item from pkg manifest
                    TestItem item = pm.getTestItem();

                    // adding item to collection
                    logger.debug("Adding to model's test item list: " + item.getId());
                    list.add(item);
                } catch (Exception e) {
                    // incorret manifest
                    logger.error("Error with pkg manifest", e);
                    DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),
                        UNABLE_TO_READ_PKG_MANIFEST + "\n" + fileName);
                }
            }

            // finally packages read, and filter applied
            hideProgressBar();
            // The filter runs only after every file has been tried. The model gets the filtered
            // collection, which is the same Vector when no filter is set.
            tlm.setTestItemList(filter(list));
        }
    }

    private void showProgressBar() {
        progressDialog.setVisible(true);
    }

    private void hideProgressBar() {
        // Queued on the event thread, which shows the modal dialog: a worker that ends before the
        // dialog is shown still closes it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressDialog.dispose();
            }
        });
    }

    // Observer methods
    public void update(Observable o, Object arg) {
        logger.debug("update");

        // Only READ_TEST_ITEM_LIST is handled, and its argument must be the String path of the
        // packages directory.
        if (arg instanceof TestListModelEvent) {
            TestListModelEvent tlme = (TestListModelEvent) arg;

            switch (tlme.getType()) {
            case TestListModelEvent.READ_TEST_ITEM_LIST: {
                logger.debug("READ_TEST_ITEM_LIST");

                String pkgsDirPath = (String) tlme.getArg();
                readTestList(pkgsDirPath);

                break;
            }
            }
        }
    }
}
