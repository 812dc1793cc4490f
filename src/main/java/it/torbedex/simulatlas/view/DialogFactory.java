package it.torbedex.simulatlas.view;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Simple factory for error dialogs. Shows an error dialog using platform
 * specific code, or using Swing <code>JOptionPane</code> if there is no
 * platform specific implementation.
 * 
 */
public class DialogFactory {

	private static Logger logger = Logger.getLogger(DialogFactory.class);

	/**
	 * Show an error dialog to user
	 * 
	 * @param parent
	 *            <code>Component</code> to block for input.
	 * @param msg
	 *            String to show to user.
	 */
	public static void showErrorDialog(Component parent, String msg) {
		// Only PropertiesBasedObjectFactoryException triggers the Swing fallback; other runtime
		// exceptions from the factory reach the caller. With a null parent, JOptionPane uses a
		// default frame.
		try {
			ComponentAbstractFactory.getInstance().getComponentFactory()
					.showErrorDialog(parent, msg);
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Error creating dialog", e);
			JOptionPane.showMessageDialog(parent, msg,
					GUIResources.getInstance()
							.getResource("dialog.error"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Show a warning dialog to user
	 * 
	 * @param parent
	 *            <code>Component</code> to block for input.
	 * @param msg
	 *            String to show to user.
	 */
	public static void showWarningDialog(Component parent, String msg) {
		// Same fallback as the error dialog, titled with the "dialog.warning" resource and shown
		// with a warning icon.
		try {
			ComponentAbstractFactory.getInstance().getComponentFactory()
					.showWarningDialog(parent, msg);
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Error creating dialog", e);
			JOptionPane.showMessageDialog(parent, msg,
					GUIResources.getInstance()
							.getResource("dialog.warning"),
					JOptionPane.WARNING_MESSAGE);
		}

	}
}
