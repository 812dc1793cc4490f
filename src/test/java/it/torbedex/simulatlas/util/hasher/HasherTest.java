package it.torbedex.simulatlas.util.hasher;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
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

	private static Component find(Container c, Class type, String text) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && (text == null
					|| text.equals(((AbstractButton) children[i]).getText()))) {
				return children[i];
			}
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void hashesTheChosenFile() throws Exception {
		final File file = File.createTempFile("hasher", ".txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("abc".getBytes("US-ASCII"));
		out.close();

		final Hasher[] hasher = new Hasher[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				hasher[0] = new Hasher();
			}
		});
		final AbstractButton choose = (AbstractButton) find(hasher[0].getContentPane(), AbstractButton.class, "...");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				choose.doClick();
			}
		});
		JFileChooser chooser = null;
		for (int tries = 0; chooser == null && tries < 100; tries++) {
			Thread.sleep(100);
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				if (windows[i].isShowing() && windows[i] != hasher[0]) {
					chooser = (JFileChooser) find(windows[i], JFileChooser.class, null);
				}
			}
		}
		final JFileChooser fc = chooser;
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
		JTextField hash = (JTextField) hasher[0].getContentPane().getComponent(2);
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hash.getText());
		hasher[0].dispose();
	}
}
