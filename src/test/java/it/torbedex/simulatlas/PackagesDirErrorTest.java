package it.torbedex.simulatlas;

import static org.junit.Assert.assertEquals;

import it.torbedex.testutil.Gui;

import java.security.Permission;

import org.junit.Test;

/**
 * A packages folder that is missing: Next shows pkgs_dir_error and the program exits with 1.
 */
public class PackagesDirErrorTest extends AppTestCase {

	private static volatile Integer exitStatus;

	@Test
	public void aMissingPackagesFolderIsAnError() throws Exception {
		prepare("");
		pkgs.delete();
		startApp().join();
		// The program's System.exit is recorded instead of ending the test's JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exitStatus = status;
				throw new SecurityException("exit");
			}
		});
		Gui.press("Avanti");
		Gui.shows("Cartella dei pacchetti assente o vuota.");
		Gui.answer("OK");
		Gui.waitFor("exit", () -> exitStatus != null);
		assertEquals(Integer.valueOf(1), exitStatus);
		System.setSecurityManager(null);
	}
}
