/*
 * Borderless scroll button that shows the up-arrow image normally and a separate image while
 * pressed; the content area is not filled, so only the images show.
 */
package it.torbedex.simulatlas.gui.v1;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * The scroll button up
 *
 */
public class V1ScrollButtonUp extends JButton
{
	private static final String BUTTON_N = "/it/torbedex/simulatlas/gui/v1/images/v1ScrollUpN.png";
	private static final String BUTTON_P = "/it/torbedex/simulatlas/gui/v1/images/v1ScrollUpP.png";
	
	/**
	 * Constructor
	 */
	public V1ScrollButtonUp()
	{
		// The leading slash makes these paths absolute, so the lookup class does not change where
		// they resolve.
		setIcon(new ImageIcon(V1NextButton.class.getResource(BUTTON_N)));
		setPressedIcon(new ImageIcon(V1NextButton.class.getResource(BUTTON_P)));
		setContentAreaFilled(false);
		setBorder(new EmptyBorder(0,0,0,0));
		setBorderPainted(false);
	}
}
