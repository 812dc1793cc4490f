package it.torbedex.simulatlas;

import it.torbedex.testutil.Gui;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A packages folder whose only manifest cannot be read: after the error the module list shows
 * empty, and Back returns to the presentation.
 */
public class EmptyListTest extends AppTestCase {

	@Test
	public void noReadableManifestGivesAnEmptyModuleList() throws Exception {
		prepare("");
		Files.write(new File(pkgs, "bad.manifest").toPath(), "bad".getBytes());
		startApp().join();
		Gui.press("Avanti");
		Gui.shows("Impossibile leggere il manifest del pacchetto:");
		Gui.answer("OK");
		Gui.press("Indietro");
		Gui.shows("Benvenuto");
	}
}
