package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: 		V1MessageDialog
 * </p>
 * <p>
 * Description: Instantiation of the V1MessageDialog component of the v1 implementation of the Simulatlas Graphics User Interface. <br>
 * This is a class managing a warning or error message dialog
 * </p>
 */

public class V1MessageDialog{
	
	// Static logger
	private static Logger logger = Logger.getLogger(V1MessageDialog.class);
	
	//String costants
	public static final String ERROR = "ERROR";
	public static final String WARNING = "WARNING";
	
	

	/**Creates a new V1MessageDialog component according to a specified
	 *type: error or warning.
	 *@param parent the component the dialog is placed relative to
	 *@param msg the message that should be displayed on the V1MessageDialog component
	 *@param type the kind of message dialog to be created: ERROR or WARNING
	 */
	public V1MessageDialog(Component parent, String msg, String type) {
		
		// Shows a modal dialog, so the constructor returns only after it closes. A null type
		// throws; an unknown type keeps the default message type and no title.
		V1JOptionPane pane = new V1JOptionPane();
		if(type.equalsIgnoreCase(WARNING))
			pane.setMessageType(JOptionPane.WARNING_MESSAGE);
		else
			if(type.equalsIgnoreCase(ERROR))
				pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		JDialog dialog = pane.createDialog(parent,"");
		// Drops the first child nested two levels inside the content; this depends on the
		// component tree the pane builds.
		Container optionPane = (Container) dialog.getContentPane().getComponent(0);
		Container messagePanel = (Container) optionPane.getComponent(0);
		messagePanel.remove(0);
		
		// Component 1 is taken as the button row with a JButton first; otherwise the casts throw.
		Container buttonPanel = (Container) pane.getComponent(1);
		JButton toRemove = (JButton)buttonPanel.getComponent(0);
		//richiedo la lista di attuali  ActionListeners 
		ActionListener[] listeners = toRemove.getActionListeners();
		//rimuovo il JButton dalla vista
		buttonPanel.remove(0);
		//creo un nuovo V1ConfirmButton vuoto
		V1ConfirmButton button = new V1ConfirmButton("BACK_SHADOW");
		//setto i parametri
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.setText(GUIResources.getInstance().getResource("ok"));
		//inizializzo la lista dei ActionListeners
		for(int i=0;i<listeners.length;i++)
			button.addActionListener(listeners[i]);
		
		// Index 0 and the copied listeners give the new button the old one's place and handling.
		buttonPanel.add(button,0);
		((JOptionPane)dialog.getContentPane().getComponent(0)).setFocusable(false);
		((JOptionPane)dialog.getContentPane().getComponent(0)).setMessage(msg);
		dialog.setModal(true);
		dialog.setSize(420,250);
		
		if(type.equalsIgnoreCase(WARNING))
			dialog.setTitle(GUIResources.getInstance().getResource("dialog.warning"));
		else
			if(type.equalsIgnoreCase(ERROR))
				dialog.setTitle(GUIResources.getInstance().getResource("dialog.error"));
		
		int x = dialog.getSize().width;
		int y = dialog.getSize().height;
		Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
		// For example, 1920x1080 gives (750, 415). setLocationRelativeTo then replaces this and
		// centres on screen when parent is null.
		dialog.setLocation(sc.width/2-x/2,sc.height/2-y/2);
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
		
	}
	
}
