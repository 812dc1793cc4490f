package it.torbedex.simulatlas.gui;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The BorderPanel class implements the small right pane of the MainView, a panel used as container and 
 * showed as a shadowed right side menu
 *
 */
public abstract class BorderPanel extends JPanel {

	/**
	 * Class constructor without passing any parameter
	 */
	public BorderPanel() {
		super();
	}

	/**
	 * Class constructor
	 * @param isDoubleBuffered
	 */
	public BorderPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Class constructor
	 * @param layout
	 */
	public BorderPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Class constructor
	 * @param layout
	 * @param isDoubleBuffered
	 */
	public BorderPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	

	/**
	 * Each subclass decides where the central component goes inside the panel.
	 */
	public abstract void addCentralComponent(Component c);
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
	}
}
