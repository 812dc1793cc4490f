/*
 * Drives the Hasher window under a display. The test writes three bytes to a temp file, picks it
 * in the file chooser the "..." button opens, clicks Calculate, and compares the hex digest in the
 * text field.
 */
package it.torbedex.simulatlas.util.hasher;

import static it.torbedex.testutil.Gui.find;
import static org.junit.Assert.assertEquals;

import it.torbedex.testutil.Gui;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The Hasher window: choose a file, Calculate, read the SHA-1 shown. Needs a display (Xvfb).
 */
public class HasherTest {

	@Test
	public void hashesTheChosenFile() throws Exception {
		final File file = File.createTempFile("hasher", ".txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("abc".getBytes("US-ASCII"));
		out.close();

		// One-element array, so the Runnable can hand the window back.
		final Hasher[] hasher = new Hasher[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				hasher[0] = new Hasher();
			}
		});
		final AbstractButton choose = (AbstractButton) find(hasher[0].getContentPane(), AbstractButton.class, "...");
		// invokeLater, because the click opens a modal chooser. invokeAndWait would block until
		// the chooser closed, and it never would.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				choose.doClick();
			}
		});
		final JFileChooser[] chooser = new JFileChooser[1];
		Gui.waitFor("file chooser", () -> {
			for (Window w : Window.getWindows()) {
				// Any showing window other than the Hasher is searched for the chooser.
				if (w.isShowing() && w != hasher[0]) {
					chooser[0] = (JFileChooser) find(w, JFileChooser.class, null);
				}
			}
			return chooser[0] != null;
		});
		final JFileChooser fc = chooser[0];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				fc.setSelectedFile(file);
				fc.approveSelection();
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((AbstractButton) find(hasher[0].getContentPane(), AbstractButton.class,
						"Calculate SHA1 hash")).doClick();
			}
		});
		// The field is found by position: it is child 2 of the content pane.
		JTextField hash = (JTextField) hasher[0].getContentPane().getComponent(2);
		// The expected SHA-1, in lowercase hex, of the bytes "abc".
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hash.getText());
		hasher[0].dispose();
	}
}
