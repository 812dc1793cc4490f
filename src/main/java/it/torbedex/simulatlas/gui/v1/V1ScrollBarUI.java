package it.torbedex.simulatlas.gui.v1;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI
 *
 */
public class V1ScrollBarUI extends BasicScrollBarUI
{
	/**
	 * Configure scroll bar colors
	 */
	public void configureScrollBarColors()
	{
		// Defaults are set first so the colours below replace them.
		super.configureScrollBarColors();
		thumbColor = new Color(195,194,194);
		thumbHighlightColor = new Color(220,220,220);
		thumbDarkShadowColor = new Color(155,153,153);
		trackColor = new Color(214,214,214);
		trackHighlightColor = new Color(195,194,194);
	}
	
	/**
	 * Create a decrease button for scroll bar
	 */
	protected JButton createDecreaseButton(int orientation)
	{
		// Orientation is not used, so horizontal bars get the same up and down buttons.
		return new V1ScrollButtonUp();
	}
	
	/**
	 * Create an increase button for scroll bar
	 */
	protected JButton createIncreaseButton(int orientation)
	{
		return new V1ScrollButtonDown();
	}
}
