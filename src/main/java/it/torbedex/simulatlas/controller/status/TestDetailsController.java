package it.torbedex.simulatlas.controller.status;

import genUtils.compressor.RWZip;
import genUtils.file.FileUtil;
import genUtils.wSecLib.WSecMain;

import it.torbedex.simulatlas.activation.ActivationAdapter;
import it.torbedex.simulatlas.activation.ActivationAdapterException;
import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.IndeterminatedProgressDialog;
import it.torbedex.simulatlas.gui.v1.V1IndeterminatedProgressDialog;
import it.torbedex.simulatlas.model.status.TestDetailsModel;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.model.status.event.TestDetailsModelEvent;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.server.mdl.ActivationBundle;
import it.torbedex.simulatlas.server.mdl.ActivationBundleInfo;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;
import it.torbedex.simulatlas.view.status.ActivationView;
import it.torbedex.simulatlas.view.status.TestDetailsView;
import it.torbedex.util.task.SwingWorker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class TestDetailsController implements Observer {
	static Logger logger = Logger
			.getLogger(TestDetailsController.class);
	
	private static final String motivationString = "hdsf9835k";
	
	/* Progress bar */
	private IndeterminatedProgressDialog progressDialog;
	TestDetailsModel tdm; //test details model 
	private TestDetailsView tdv; //test details view
	private ActivationView av; //activation view
	private ActivationAdapter aAdapter; //API for webservices access
	private boolean pkgAlreadyUsed = false;
	private boolean codeAlreadyUsed = false;
	private String[] prevACodes;
	private Object msg;
	private String aCode;
	String pkgId;
	
	private SwingWorker unzipWorker;
	private SwingWorker activationWorker;
	
	/* Error strings got from the GUIResources file. */
	static final String UNZIP_ERROR = GUIResources.getInstance().getResource("unzip_error");
	
	private static final String EXTRACTION = GUIResources.getInstance()
			.getResource("extraction");
	
	private static final String ACTIVATION = GUIResources.getInstance()
			.getResource("activation");
	
	private static final String ALREADY_USED_TEST_ITEM = GUIResources.getInstance()
			.getResource("already_used_test_item");
	
	static final String PKG_ERROR = GUIResources.getInstance().getResource("pkg_error");
	
	/* Path in which the package must be unzipped. */
	String unzipPath;
	
	/**
	 * Class constructor.
	 * 
	 * @param tdm the test details model associated with this controller
	 */
	public TestDetailsController(ActivationAdapter aAdapter,
			TestDetailsModel tdm) {
		logger.debug("Creating TestDetailsController");
		
		this.aAdapter = aAdapter; // Set the reference to the API to use to call the services exposed
		this.tdm = tdm; // Set the reference to the model
		this.tdm.addObserver(this); // Associate the Observer this controller to the observable test details model, passed as argument
		av = new ActivationView(this); // Sets a reference to the view for the recovering activation bundle
		try {
			progressDialog = ComponentAbstractFactory.getInstance().getComponentFactory().
      		createIndeterminatedProgressDialog(MainView.getInstance().getViewRef(), true, "");
			// The dialog offers no cancel; neither worker started here checks for one.
			progressDialog.getCancelButton().setVisible(false);
		} catch (PropertiesBasedObjectFactoryException e1) {
			logger.error("Error creating progress dialog");
			// If the factory cannot create the dialog, the V1 dialog is used with the same
			// settings.
			progressDialog = new V1IndeterminatedProgressDialog(MainView
					.getInstance().getViewRef(), true, "");
			progressDialog.getCancelButton().setVisible(false);
		}
	}

	//chiamato quando viene scelto un pacchetto - nuovo
	private Object checkSession(String pkgId){
		logger.debug("checkSession. pkgId: " + pkgId);
		// Codes stored earlier for this package. A non-empty result marks the package as used and
		// warns the user, and getTokenAndUnzip then checks the new code against these.
		prevACodes = PackageStatusManager.getInstance().getXmlManager().getActivationCodes(pkgId);
		if(prevACodes == null || prevACodes.length == 0)
			pkgAlreadyUsed = false;
			else {
				pkgAlreadyUsed = true;
				DialogFactory.showWarningDialog(MainView.getInstance().getViewRef(), ALREADY_USED_TEST_ITEM);
			}
		return prevACodes;
	}
	
	private void showACodeDialog(){
		// The dialog is prefilled with the most recently stored code, or left empty when there is
		// none.
		String lastCode = "";
		if(prevACodes != null && prevACodes.length != 0)
			lastCode = prevACodes[prevACodes.length - 1];
		/* Show the the activation code dialog. */
		av.setText(lastCode);
		av.show();
	}
	
	/**
	 * Reads pkgId, aCode and msg, which getTokenAndUnzip sets first, so this must run only from
	 * there.
	 */
	final void getActivationBundle() throws ActivationAdapterException {
		ActivationBundle ab = aAdapter.getActivationBundle(pkgId, aCode, msg);
		ActivationBundleInfo abi = ab.getInfo();
		StringBuffer warn = new StringBuffer();
		int totalAttempts = abi.getTotalAttempts();
		int usedTotalAttempts = abi.getUsedTotalAttempts();
		int maxAttemptsForPackage = abi.getMaxAttemptsForPackage();
		int usedAttemptsForPackage = abi.getUsedAttemptsForPkg();
		abi.getMaxCrashAttempts();
		abi.getUsedCrashAttempts();
		int remainingAttempts = 0;
		warn.append(GUIResources.getInstance().getResource("remaining_attempts"));
		// The per-package limit wins when it is set; zero means no such limit, and the total
		// counters are used instead. Example: package max 5 with 2 used leaves 3; with package max
		// 0, total 10 and 4 used leaves 6.
		if(maxAttemptsForPackage != 0)
			remainingAttempts = maxAttemptsForPackage - usedAttemptsForPackage;
		else
			remainingAttempts = totalAttempts - usedTotalAttempts;
		warn.append(" " + remainingAttempts);
		StringBuffer msg = new StringBuffer();
		msg.append("Numero massimo di tentativi: "+abi.getTotalAttempts()+"\n");
		msg.append("Numero massimo di tentativi per pacchetto: "+abi.getMaxAttemptsForPackage()+"\n");
		msg.append("Numero massimo di tentativi in caso di crash: "+abi.getMaxCrashAttempts()+"\n");
		msg.append("Numero di tentativi utilizzati: "+abi.getUsedTotalAttempts()+"\n");
		msg.append("Numero di tentativi utilizzati per il pacchetto: "+abi.getUsedAttemptsForPkg()+"\n");
		msg.append("Numero di tentativi utilizzati in caso di crash: "+abi.getUsedCrashAttempts()+"\n");
		logger.debug(msg.toString());
		showWarningDialog(warn.toString());
		// The token is stored only after the remaining-attempts warning has been shown and no
		// exception was thrown. unzipWorker later asks KeyRing for the package key.
		KeyRing.getInstance().setToken(ab.getToken());
	}
	
	final void showErrorDialog(String msg) {
		try {
			ComponentAbstractFactory.getInstance().getComponentFactory().
       		showErrorDialog(MainView.getInstance().getViewRef(), msg);
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Error creating dialog", e);
			DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), msg);
		}
	}	

	private void showWarningDialog(String msg) {
		try {
			ComponentAbstractFactory.getInstance().getComponentFactory().
       		showWarningDialog(MainView.getInstance().getViewRef(), msg);
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Error creating dialog", e);
			DialogFactory.showWarningDialog(MainView.getInstance().getViewRef(), msg);
		}
	}	

	/**
	 * Get the Token using the supplied activation code and unzip the package
	 * 
	 * @param aCode The code to check to get the Token
	 */
	public void getTokenAndUnzip(String aCode) {
		String motivation = new String();
		if(pkgAlreadyUsed){
			//mi azzero il flag
			codeAlreadyUsed = false;
			//controllo se il codice è già stato usato per quella sessione
			for (int i = 0; !codeAlreadyUsed && i < prevACodes.length; i++) {
				if(prevACodes[i].equalsIgnoreCase(aCode)){
					codeAlreadyUsed = true;
					// A code already entered for this package is sent with motivationString as
					// msg; any other code sends an empty string.
					motivation = motivationString;
				}
			}
				
		}
		pkgId = tdm.getTestItem().getId();
		msg = motivation;
		this.aCode = aCode;

		final String tempCode = aCode;
		logger.debug("getActivationBundle. TestItem id: " + pkgId + ", Activation code: " + aCode
				+ ", msg: " + msg);
		this.activationWorker = new SwingWorker() {
			public Object construct() {
				try {
					// The order matters here: the code is recorded in the model only after
					// getActivationBundle succeeded. unzip then starts its own worker and shows
					// the extraction dialog.
					getActivationBundle();
					hideProgressBar();
					tdm.setAcode(tempCode);
					tdm.getTestItem().setACode(tempCode);
					unzip();
				} catch (ActivationAdapterException e) {
					hideProgressBar();
					// Most server messages are matched by their exact text. The two checked with
					// indexOf carry extra text after a '*'. A message that matches no branch shows
					// no dialog, but the model still goes back.
					if(e.getMessage().equals("Error happened while getting token")) 
						showErrorDialog(GUIResources.getInstance().getResource("error_getting_token"));
					else if(e.getMessage().equals("Supplied code doesn't exists"))
						showErrorDialog(GUIResources.getInstance().getResource("not_exists_code"));
					else if(e.getMessage().equals("Supplied code is disabled"))
						showErrorDialog(GUIResources.getInstance().getResource("disabled_code"));
					else if(e.getMessage().equals("Supplied code is expired"))
						showErrorDialog(GUIResources.getInstance().getResource("expired_code"));	
					else if(e.getMessage().equals("Reached code CRASH max attempts number")){
						// Once the crash limit is reached, the code is removed from the stored
						// codes for this package. It is then neither suggested again nor treated
						// as already used.
						PackageStatusManager.getInstance().getXmlManager().removeActivationCode(pkgId, tempCode);
						showErrorDialog(GUIResources.getInstance().getResource("max_crash_attempts"));
					}
					else if(e.getMessage().equals("Reached code max attempts number"))
						showErrorDialog(GUIResources.getInstance().getResource("max_attempts"));	
					else if(e.getMessage().indexOf("Reached code max package attempts number") != -1){
						String error = GUIResources.getInstance().getResource("max_package_attempts");
						String message = e.getMessage();
						// The text after the first '*' replaces every "XX" in the resource string.
						// With no '*', indexOf gives -1 and the whole message is used.
						error = error.replaceAll("XX", message.substring(message.indexOf("*") + 1));
						showErrorDialog(error);
					}
					else if(e.getMessage().equals("Rule not available"))
						showErrorDialog(GUIResources.getInstance().getResource("rule_not_exists"));
					else if(e.getMessage().equals("Code is not valid for the package"))
						showErrorDialog(GUIResources.getInstance().getResource("code_and_package_not_associated"));	
					else if(e.getMessage().indexOf("Code already used for another package") != -1){
						String error = GUIResources.getInstance().getResource("code_used_for_another_package");
						String message = e.getMessage();
						error = error.replaceAll("XX", message.substring(message.indexOf("*") + 1));
						showErrorDialog(error);
					}
					else if(e.getMessage().equals("Supplied code starting date is not valid"))
						showErrorDialog(GUIResources.getInstance().getResource("not_valid_code_starting_date"));
					else if(e.getMessage().equals("Error happened during connection attempt"))
						showErrorDialog(GUIResources.getInstance().getResource("error_connecting"));
					else if(e.getMessage().equals("Generic error happened"))
						showErrorDialog(GUIResources.getInstance().getResource("generic_error"));
					// Every failure path, including an unmatched message, steps the model back.
					tdm.back();
				}
				return null;
				}
		};
		this.av.dispose();
		showProgressBar(TestDetailsController.ACTIVATION);
		this.activationWorker.start();
	}
	
	final void unzip() {
		logger.debug("unzip");
		//genero a caso il nome del folder
		Random r = new Random();
		// Math.abs leaves Integer.MIN_VALUE negative, so the folder name may begin with '-'.
		int randomic = Math.abs(r.nextInt());
		String randomFolder = ((Integer) randomic).toString();		
		// The path ends with a separator so file names can be appended directly, e.g. tmpdir
		// "/tmp" gives "/tmp/12345/".
		unzipPath = System.getProperty("java.io.tmpdir") + 
		File.separator + randomFolder + File.separator;
		unzipWorker=new SwingWorker() {
			public Object construct() {
				try {
					unzipWorker();
					// The unzipped root is set, and the model advanced, only when unzipWorker
					// returns without throwing.
					tdm.getTestItem().setUnzippedTestRoot(unzipPath);	
					hideProgressBar();
					tdm.next();
				} catch (Exception e) {
					logger.error("Error in unzip",e);
					//catturo e mostro l'errore
					hideProgressBar();
					// Failures are told apart by whether the package file still exists: a missing
					// file gives PKG_ERROR, anything else gives UNZIP_ERROR.
					String path = tdm.getTestItem().getTestPath();
					java.io.File file = new File(path);
					if(!file.exists()){
						logger.error("Package not found", e);
						hideProgressBar();
						DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), PKG_ERROR);
					}
					else
						DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), UNZIP_ERROR);
				}	
				return null;
			}
		};
		//Barra di progresso
		showProgressBar(EXTRACTION);
		unzipWorker.start();
	}

	final void unzipWorker() throws Exception {
		logger.debug("unzipWorker");
		String path = tdm.getTestItem().getTestPath();
		// The file name without its extension, e.g. ".../abc.zip" gives "abc". The file name needs
		// a '.', since substring throws when lastIndexOf returns -1.
		String name = path.substring(path.lastIndexOf(File.separator) + 1,
				path.lastIndexOf('.'));
		String tempZip = new String();
		java.io.File temp = new java.io.File(unzipPath);
		// Any existing folder at this path is removed so extraction starts empty.
		if(temp.exists()) {
			logger.debug("Temp folder already exists, delete.");
			FileUtil util = new FileUtil();
			util.recursiveDelete(temp);
		}
		temp.mkdir();
		// The package is decrypted with KeyRing's package key into name + ".pkg" inside the
		// extraction folder. It is unpacked into the same folder and then deleted, so only the
		// extracted content remains.
		tempZip = unzipPath + name + ".pkg";
		logger.debug("Dec. zip temp path: " + tempZip);
		FileOutputStream fos = new FileOutputStream(tempZip);
		InputStream is = new FileInputStream(path);
		KeyRing keyMan = KeyRing.getInstance();
		byte[] key = keyMan.getPackageKey();
		// The streams are closed also when the decryption fails.
		try {
			WSecMain.hDecrypt(is, fos, key);
		} finally {
			fos.close();
			is.close();
		}
		logger.debug("Zip file decrypt successful in " + tempZip);
		RWZip.ZRDirWE(tempZip, unzipPath);
		logger.debug("Unzip: " + tempZip + " - zipname: " + name
				+ " in " + unzipPath);
		File f = new File(tempZip);
		f.delete();
		logger.debug("Temp file deleted");
	}

	public void next() {
		logger.debug("next");
		TestItem ti = tdm.getTestItem();
		// "buy" packages, in any case, need an activation code. All others reset KeyRing to its
		// defaults and are unzipped directly.
		if(ti.getType().equalsIgnoreCase("buy")) {
			logger.debug("Working with a BUY package");
			checkSession(tdm.getTestItem().getId());
			showACodeDialog();
		} else {
			KeyRing.getInstance().setDefaults();
			logger.debug("Working with a FREE package");
			unzip();
		}
	}
	
	public void back() {
		tdm.back();
	}
	
	/**
	 * Shows the progress bar dialog with the given message.
	 * 
	 * @param msg the message to show in the progress bar dialog
	 */
	private void showProgressBar(String msg){
		final String progressBarMsg = msg;
		// The dialog is shown on the event thread so this method returns at once, even if
		// setVisible blocks. Shown before the worker starts, it comes before the worker's hide.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressDialog.setText(progressBarMsg);
				progressDialog.setVisible(true);
			}
		});
	}
	
	/* Dispose the progress bar window */
	final void hideProgressBar() {
		// The dialog can be null only if both creation paths failed.
		if(progressDialog != null) {
			// Queued after the show, so the dialog closes even when the worker ends first.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progressDialog.dispose();
				}
			});
		} else {
			logger.warn("progressDialog is null!");
		}
		
	}
	
	/**
	 * Sets the test details view associated with this controller.
	 * 
	 * @param tdv the test details view to associate
	 */
	public void setView(TestDetailsView tdv) {
		this.tdv = tdv;
		this.tdv.setController(this);
	}

	/**
	 * Detects changes in the model associated to the test details and executes operations
	 * on the associated test details view
	 * 
	 * @param o the observed model
	 * @param arg the model event
	 */
	public void update(Observable o, Object arg) {
		logger.debug("update");
		if (arg instanceof TestDetailsModelEvent) {
			TestDetailsModelEvent tdme = (TestDetailsModelEvent) arg;
			// Non-event arguments and other event types are ignored.
			switch (tdme.getType()) {
			case 0: // TEST_ITEM_SET
				logger.debug("TEST_ITEM_SET");
				tdv.setTestItem((TestItem) tdme.getArg());
				break;
			}
		}
	}

}
