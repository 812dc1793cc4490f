package it.torbedex.simulatlas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import it.torbedex.simulatlas.controller.status.PackageStatusManager;
import it.torbedex.testutil.Gui;
import it.torbedex.testutil.TestPackages;

import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A paid test: the activation code dialog and the stand-in licence server, which refuses every
 * code; a code stored from an unfinished run is warned about first.
 */
public class BuyTest extends AppTestCase {

	/**
	 * Waits for the dialog's prompt, then returns the text field of the first showing window that
	 * has one, or null.
	 */
	private static JTextField codeField() throws Exception {
		Gui.shows("Inserire il codice di attivazione");
		for (Window w : Window.getWindows()) {
			JTextField f = w.isShowing() ? (JTextField) Gui.find(w, JTextField.class, null) : null;
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	private static void activate(String code) throws Exception {
		JTextField field = codeField();
		SwingUtilities.invokeAndWait(() -> field.setText(code));
		Gui.press("OK");
	}

	@Test
	public void aPaidTestNeedsACodeThatTheServerRefuses() throws Exception {
		prepare("");
		TestPackages.add(pkgs, "3", "Test a pagamento", "M2", "match", "buy");
		// Stored before startApp, so the program finds it as left by an unfinished run.
		PackageStatusManager.getInstance().getXmlManager().addActivationCode("3", "OLD-CODE");
		startApp().join();
		openTest("M2", "Test a pagamento");

		Gui.press("Avanti");
		Gui.shows("Il pacchetto \u00e8 gi\u00e0 stato avviato con un codice di attivazione.");
		Gui.answer("OK");
		// The dialog opens with the stored code already in the field.
		assertEquals("OLD-CODE", codeField().getText());
		activate("");
		Gui.shows("Codice di attivazione non inserito.");
		Gui.answer("OK");
		activate("ANY-CODE");
		Gui.shows("Il codice inserito non esiste.");
		Gui.answer("OK");
		Gui.shows("MODULO M2");
		// The refused code is not stored; only the old one remains.
		assertArrayEquals(new String[] { "OLD-CODE" },
				PackageStatusManager.getInstance().getXmlManager().getActivationCodes("3"));
	}
}
