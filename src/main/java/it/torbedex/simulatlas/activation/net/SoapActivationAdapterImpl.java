/*
 * Fetches an activation bundle from a remote SOAP service and turns every failure into an
 * ActivationAdapterException. The server address comes from the package manifest properties,
 * opened with the key ring's manifest key; a service locator then builds a stub for that URL and
 * the stub makes the call. The reply is accepted only if the bundle, its info and its token are
 * all non-null. Remote faults are mapped to message constants by searching their text, and
 * failures while setting up the connection also show an error dialog on the main view. The main
 * method runs one sample request and prints the returned fields.
 */
package it.torbedex.simulatlas.activation.net;

import it.torbedex.simulatlas.activation.ActivationAdapter;
import it.torbedex.simulatlas.activation.ActivationAdapterException;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.properties.PropertyManager;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.security.Token;
import it.torbedex.simulatlas.server.mdl.ActivationBundle;
import it.torbedex.simulatlas.server.mdl.ActivationBundleInfo;
import it.torbedex.simulatlas.server.soap.ActivationBundleService;
import it.torbedex.simulatlas.server.soap.ActivationBundleServiceServiceLocator;
import it.torbedex.simulatlas.server.soap.ActivationBundleServiceSoapBindingStub;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * @see it.torbedex.simulatlas.activation.ActivationAdapter
 */
public class SoapActivationAdapterImpl implements ActivationAdapter {

	/** Logging facility */
	private Logger logger = Logger.getLogger(SoapActivationAdapterImpl.class);

	/** Error message to be displayed for network problems */
	private static final String ERROR_CONNECTING = GUIResources.getInstance()
			.getResource("error_connecting");

	/**
	 * @see it.torbedex.simulatlas.activation.ActivationAdapter
	 * @throws ActivationAdapterException
	 */
	public ActivationBundle getActivationBundle(String pkgId, String aCode,
			Object msg) throws ActivationAdapterException {
		// The activation code is masked so that it does not end up in the logs
		logger.debug("getActivationBundle. pkgId: " + pkgId + ", aCode: "
				+ (aCode == null ? null : "****") + ", msg: " + msg);

		// Each ActivationAdapterException thrown inside this block is not matched by the catch
		// clauses below, so it reaches the caller unchanged.
		try {
			// Gets the propery manager
			PropertyManager pManager = PropertyManager.getManager(KeyRing
					.getInstance().getPackageManifestKey());
			// Gets the remote server address
			String serverAddress = pManager
					.getPropertyValue("/config/autentication-server-address");
			logger.debug("Remote server address: " + serverAddress);

			// Gets the activation bundle from the remote SOAP service
			logger.debug("Before getting activation bundle from remote server");
			// The URL constructor throws MalformedURLException if the configured address is not a
			// valid URL, and the locator throws ServiceException if it cannot build the stub. The
			// stub is then told to maintain the session before it makes the call.
			ActivationBundleService abs = new ActivationBundleServiceServiceLocator()
					.getActivationBundleService(new URL(serverAddress));
			((ActivationBundleServiceSoapBindingStub) abs)
					.setMaintainSession(true);
			// The msg argument is cast to String, so any other type throws a ClassCastException
			// that no catch clause below handles.
			ActivationBundle ab = ((ActivationBundleServiceSoapBindingStub) abs)
					.getActivationBundle(pkgId, aCode, (String) msg);
			logger
					.debug("After getting activation bundle from remote server");
			// Checks for null
			if (ab == null) {
				logger.error("Null activation bundle");
				throw new ActivationAdapterException(
						ActivationAdapterException.NULL_ACTIVATION_BUNDLE);
			}
			// The checks run in order, so a null bundle is reported before its info is read.
			// Passing all three lets callers use getInfo() and getToken() without null checks.
			if (ab.getInfo() == null) {
				logger.error("Null activation bundle info");
				throw new ActivationAdapterException(
						ActivationAdapterException.NULL_ACTIVATION_INFO);
			}
			if (ab.getToken() == null) {
				logger.error("Null token");
				throw new ActivationAdapterException(
						ActivationAdapterException.NULL_TOKEN);
			}
			return ab;

		} catch (ServiceException se) {
			// Connection setup failures show a dialog to the user and then wrap the original
			// exception as the cause.
			logger.error("Error connecting to remote service", se);
			DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),
					ERROR_CONNECTING);
			throw new ActivationAdapterException(se);
		} catch (MalformedURLException mue) {
			logger.error("Error in URL format", mue);
			DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),
					ERROR_CONNECTING);
			throw new ActivationAdapterException(mue);
		} catch (RemoteException re) {
			// Only the fault text is logged, without its stack trace.
			logger.error("Error getting token " + re.getMessage());
			ActivationAdapterException aae = null;
			// The first constant found in the fault text wins, so the order of tests decides the
			// outcome. For example, a fault whose message contains "Supplied code is expired"
			// yields EXPIRED_CODE. Unlike the setup failures above, no dialog is shown here.
			if (re.getMessage().indexOf(
					ActivationAdapterException.ERROR_GETTING_TOKEN) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.ERROR_GETTING_TOKEN);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.NOT_EXISTS_CODE) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.NOT_EXISTS_CODE);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.DISABLED_CODE) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.DISABLED_CODE);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.EXPIRED_CODE) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.EXPIRED_CODE);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.MAX_CRASH_ATTEMPTS) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.MAX_CRASH_ATTEMPTS);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.MAX_ATTEMPTS) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.MAX_ATTEMPTS);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.MAX_PACKAGE_ATTEMPTS + " *") != -1)
				aae = new ActivationAdapterException(re.getMessage());
			else if (re.getMessage().indexOf(
					ActivationAdapterException.RULE_NOT_EXISTS) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.RULE_NOT_EXISTS);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.CODE_AND_PACKAGE_NOT_ASSOCIATED) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.CODE_AND_PACKAGE_NOT_ASSOCIATED);
			else if (re.getMessage().indexOf(
					ActivationAdapterException.CODE_USED_FOR_ANOTHER_PACKAGE
							+ " *") != -1)
				aae = new ActivationAdapterException(re.getMessage());
			else if (re.getMessage().indexOf(
					ActivationAdapterException.NOT_VALID_CODE_STARTING_DATE) != -1)
				aae = new ActivationAdapterException(
						ActivationAdapterException.NOT_VALID_CODE_STARTING_DATE);
			else if (re.getCause() instanceof NoRouteToHostException)
				aae = new ActivationAdapterException(
						ActivationAdapterException.ERROR_CONNECTING);
			else if (re.getCause() instanceof ConnectException)
				aae = new ActivationAdapterException(
						ActivationAdapterException.ERROR_CONNECTING);
			else
				aae = new ActivationAdapterException(
						ActivationAdapterException.GENERIC_ERROR);

			// The new exception carries no cause, so the original RemoteException survives only in
			// the log line above.
			throw aae;
		}
	}

	/**
	 * Runs one request with fixed arguments and prints the bundle's info counters and token
	 * fields.
	 */
	public static void main(String[] args) {
		SoapActivationAdapterImpl saai = new SoapActivationAdapterImpl();
		try {
			ActivationBundle ab = saai.getActivationBundle("12",
					"YOUR_ACTIVATION_CODE", "");
			System.out.println("Activation bundle info");
			// A returned bundle has already passed the info and token checks, so these getters are
			// not null-checked here.
			ActivationBundleInfo abi = ab.getInfo();
			System.out.println("Exp date: " + abi.getExpirationDate());
			System.out.println("Total attempts: " + abi.getTotalAttempts());
			System.out.println("Max attempts 4 pkg: "
					+ abi.getMaxAttemptsForPackage());
			System.out.println("Max crash attempts: "
					+ abi.getMaxCrashAttempts());
			System.out.println("Used total attempts: "
					+ abi.getUsedTotalAttempts());
			System.out
					.println("Used attempts 4 pkg: " + abi.getUsedAttemptsForPkg());
			System.out.println("Used crash attempts: "
					+ abi.getUsedCrashAttempts());
			System.out.println("Token");
			Token t = ab.getToken();
			System.out.println("Token id: " + t.getQcoId());
			System.out.println("CM key: " + t.getCorrectorManifestKey());
		} catch (ActivationAdapterException aae) {
			// Any failure, including a null bundle or a remote fault, ends the run with only a
			// printed stack trace.
			aae.printStackTrace();
		}
	}
}
