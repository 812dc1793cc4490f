/*
 * Command-line client that points an ActivationBundleServiceServiceLocator at a fixed server URL
 * and calls getActivationBundle 30 times on a stub that keeps its session. It then prints the
 * attempt counters, expiration date and token fields of the last bundle returned. Any exception is
 * printed and ends the run.
 */
package it.torbedex.simulatlas.server.soap;

import it.torbedex.simulatlas.security.Token;
import it.torbedex.simulatlas.server.mdl.ActivationBundle;
import it.torbedex.simulatlas.server.mdl.ActivationBundleInfo;

import java.net.URL;

import org.apache.log4j.Logger;

public class ActivationBundleServiceTest {

	private static Logger logger = Logger.getLogger(ActivationBundleServiceTest.class);

	public static void main(String[] args) {

		try {

			logger.debug("Before getting token");

			String server = "http://localhost/axis/services/ActivationBundleService";
			String pkgId = "12";
			String aCode = "YOUR_ACTIVATION_CODE";
			String motivation = "";
			
			ActivationBundleServiceService service = new ActivationBundleServiceServiceLocator();
			// If stub creation fails this returns null, and the cast and call below then throw
			// NullPointerException, which the outer catch prints.
			ActivationBundleService abs = service.getActivationBundleService(new URL(server));
			
			((ActivationBundleServiceSoapBindingStub)abs).setMaintainSession(true);
			ActivationBundle ab = null;
			
			// The same request is sent 30 times in one session. The process exits with status 0 as
			// soon as any call returns null, and a RemoteException from the server leaves the loop
			// through the outer catch.
			for (int i = 0; i < 30; i++) {
				ab = ((ActivationBundleServiceSoapBindingStub)abs).getActivationBundle(pkgId, aCode, motivation);
				if (ab == null) {
					System.out.println("ACTIVATION BUNDLE NULL!!!");
					System.exit(0);
				}
			}
			

			logger.debug("After getting token");

			System.out.println("Activation bundle info");
			// ab holds the bundle from the 30th call at this point.
			ActivationBundleInfo abi = ab.getInfo();
			System.out.println("Exp date: " + abi.getExpirationDate());
			System.out.println("Total attempts: " + abi.getTotalAttempts());
			System.out.println("Max attempts 4 pkg: " + abi.getMaxAttemptsForPackage());
			System.out.println("Max crash attempts: " + abi.getMaxCrashAttempts());
			System.out.println("Used total attempts: " + abi.getUsedTotalAttempts());
			System.out.println("Used attempts 4 pkg: " + abi.getUsedAttemptsForPkg());
			System.out.println("Used crash attempts: " + abi.getUsedCrashAttempts());
			
			System.out.println("Token");
			Token t = ab.getToken();
			System.out.println("Token id: " + t.getQcoId());
			System.out.println("CM key: " + t.getCorrectorManifestKey());
			
		} catch (Exception e) {
			// Every failure ends up here, including a server-side BdException message carried by a
			// RemoteException, and is only printed.
			System.out.println(e);
		}
	}
	
}
