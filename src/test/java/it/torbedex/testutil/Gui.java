package it.torbedex.testutil;

import static org.junit.Assert.fail;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.player.core.qco.QCO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.batik.bridge.UpdateManager;

/**
 * Drives Swing windows in tests (under Xvfb): waits, finds components, presses buttons.
 */
public class Gui {

	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 600; i++) {
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/** The first showing component of a type (and, for a button, with a text) inside a container. */
	public static Component find(Container c, Class type, String text) {
		for (Component child : c.getComponents()) {
			if (!child.isShowing()) {
				continue;
			}
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A showing button with the given text, in a dialog if dialog is true. */
	public static AbstractButton button(String text, boolean dialog) throws Exception {
		AbstractButton[] found = new AbstractButton[1];
		waitFor("button " + text, () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && (!dialog || w instanceof JDialog)) {
					AbstractButton b = (AbstractButton) find(w, AbstractButton.class, text);
					if (b != null) {
						found[0] = b;
					}
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Presses the button with the given text in the dialog showing now. */
	public static void answer(String text) throws Exception {
		AbstractButton b = button(text, true);
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	/** Presses a button once it is enabled; the event thread is left free for the dialogs it opens. */
	public static void press(AbstractButton b) throws Exception {
		waitFor(b.getText() + " enabled", () -> b.isEnabled());
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	/** Presses the showing button with the given text. */
	public static void press(String text) throws Exception {
		press(button(text, false));
	}

	/** The texts of the labels, text components and buttons in the showing windows. */
	public static String texts() {
		StringBuilder sb = new StringBuilder();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				texts(w, sb);
			}
		}
		return sb.toString();
	}

	private static void texts(Container c, StringBuilder sb) {
		for (Component child : c.getComponents()) {
			if (!child.isShowing()) {
				continue;
			}
			if (child instanceof JLabel) {
				sb.append(((JLabel) child).getText()).append('|');
			} else if (child instanceof JTextComponent) {
				sb.append(((JTextComponent) child).getText()).append('|');
			} else if (child instanceof AbstractButton) {
				sb.append(((AbstractButton) child).getText()).append('|');
			}
			if (child instanceof Container) {
				texts((Container) child, sb);
			}
		}
	}

	/** Waits until item n is current, its script has initialised it and it takes events. */
	public static void itemShown(CorePlayer player, int n) throws Exception {
		waitFor("item " + n, () -> {
			QCO qco = player.getSession().getCurrentQCO();
			UpdateManager um = player.getSVGPlayer().getCanvas().getUpdateManager();
			return qco != null && qco.getNumber() == n && qco.getRTStatusModel().isInitialized()
					&& um != null && um.isRunning();
		});
	}

	/** A mouse click on the player's item at canvas coordinates x, y. */
	public static void click(CorePlayer player, int x, int y) throws Exception {
		Component canvas = player.getSVGPlayer().getCanvas();
		SwingUtilities.invokeAndWait(() -> {
			int[] ids = { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED };
			for (int id : ids) {
				canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
						id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Waits until a showing window holds the text. */
	public static void shows(String text) throws Exception {
		waitFor("\"" + text + "\" on screen", () -> texts().contains(text));
	}
}
