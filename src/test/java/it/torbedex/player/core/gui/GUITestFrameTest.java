/*
 * Opens a GUITestFrame and checks that its controls change the player GUI window shown next to it:
 * the confirm button's enabled state, the loading text and the item count.
 */
package it.torbedex.player.core.gui;

import static it.torbedex.testutil.Gui.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torbedex.testutil.Gui;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The GUI tester drives the player GUI in its own window. Needs a display (Xvfb).
 */
public class GUITestFrameTest {

	@Test
	public void controlsChangeTheGui() throws Exception {
		// A one-element array lets the lambda run on the event thread hand the frame back.
		final GUITestFrame[] tester = new GUITestFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			tester[0] = new GUITestFrame();
			tester[0].setVisible(true);
		});
		final AbstractButton confirm = (AbstractButton) find(tester[0]._gui.getFrame(), AbstractButton.class, "Conferma");
		assertFalse(confirm.isEnabled());
		SwingUtilities.invokeAndWait(() -> {
			((AbstractButton) find(tester[0].getContentPane(), AbstractButton.class, "Toggle Enabled")).doClick();
			((AbstractButton) find(tester[0].getContentPane(), AbstractButton.class, "Toggle Loading")).doClick();
			JTextField qcoCount = (JTextField) find(tester[0].getContentPane(), JTextField.class, null);
			qcoCount.setText("5");
			// postActionEvent fires the field's action listeners as ENTER would, applying the
			// count 5.
			qcoCount.postActionEvent();
		});
		assertTrue(confirm.isEnabled());
		Gui.shows("Caricamento...");
		Gui.shows("Domanda 0 di 5");
		SwingUtilities.invokeAndWait(() -> {
			// Both windows are disposed so none stays open after the test.
			tester[0]._gui.getFrame().dispose();
			tester[0].dispose();
		});
	}
}
