package it.torbedex.simulatlas.gui;

import javax.swing.JPanel;

/**
 * The FooterPanel class is the low pane in the MainView, the one containing the module description
 *
 */
public abstract class FooterPanel extends JPanel {
	
	/**
	 * Shows the module description text in the footer.
	 */
	public abstract void setModuleText(String text);
	
	public abstract void setTestDescription(String desc);
}
