/*
 * Read-only JTextPane that turns on bicubic interpolation and antialiasing before painting when
 * the character_smoothing resource reads "true", ignoring case. Otherwise it paints as a normal
 * text pane.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextPane;

/**
 * Extends the JTextPane in order to set character smoothing
 * 
 */
public class V1SmoothedJTextPane extends JTextPane
{
	/**
	 * Constructor
	 */
	public V1SmoothedJTextPane()
	{
		setEditable(false);
	}
	
	/**
	 * Paint component
	 */
	public void paint(Graphics g)
	{
		// set character smoothing
		if(GUIResources.getInstance().getResource("character_smoothing").equalsIgnoreCase("true"))
		{
			// These hints stay on this Graphics for the whole super.paint call that follows.
			Graphics2D g2 = (Graphics2D) g;
			
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			super.paint(g2);
		}
		else
		{
			super.paint(g);
		}
	}
}
