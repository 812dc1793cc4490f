package it.torbedex.simulatlas.gui;

import javax.swing.JPanel;

/**
 * The HeaderPanel class is the high pane in the MainView, the one containing module number and ident
 *
 */
public abstract class HeaderPanel extends JPanel {

	/**
	 * Set the module name in the header panel
	 * @param module The module name
	 */
	public abstract void setModule(String module);
	
	/**
	 * Set the number shown in the HeaderPanel
	 * @param number The number of items
	 */
	public abstract void setNumber(String number);

}
