/*
 * JTextArea that turns on bicubic interpolation and antialiasing before painting when the
 * character_smoothing resource reads "true", ignoring case. In every other case it paints like a
 * plain text area.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

/**
 * Extends the JTextArea in order to set character smoothing
 * 
 */
public class V1SmoothedJTextArea extends JTextArea
{
	/**
	 * Constructor
	 */
	public V1SmoothedJTextArea()
	{
		
	}
	
	/**
	 * Constructor
	 */
	public V1SmoothedJTextArea(String text)
	{
		super(text);
	}
	
	/**
	 * Paint component
	 */
	public void paint(Graphics g)
	{
		// set character smoothing
		if(GUIResources.getInstance().getResource("character_smoothing").equalsIgnoreCase("true"))
		{
			// The hints are set on the Graphics passed in, so the text drawn by super.paint in
			// this call uses them.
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
