/*
 * Gives every v1 button a hand cursor while the pointer is over an enabled button, plus optional
 * smoothed painting. The cursor is set not on the button but on the outermost ancestor that
 * getLastParent finds. Any press, release, click or exit resets that cursor to the default.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * A generic button for v1 User Interface.
 */
public class V1GenericButton extends JButton {
	
	private Logger logger = Logger.getLogger(V1GenericButton.class);

	public V1GenericButton() {
		super ();
		
		this.addMouseListener(new MouseListener() {
		    public void mouseExited(MouseEvent e) {
		    	getLastParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    }
		    public void mouseEntered(MouseEvent e) {
		    	if (isEnabled())
		    		getLastParent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		    }
		    public void mouseReleased(MouseEvent e) {
				getLastParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	    	
		    }
		    public void mousePressed(MouseEvent e) {
				getLastParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		    	
		    }
		    public void mouseClicked(MouseEvent e) {
				getLastParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		    	
		    }
		});
	}
	
	/**
	 * Retreives the last parent. 
	 */
	public Container getLastParent() {
		Container c = getParent();
		Container lastC = this;
		// Climbs while the current container is none of JFrame, JDialog, JPanel or null. For
		// example, a button inside a JToolBar inside a JPanel returns the JToolBar, and a button
		// placed directly in a JPanel returns itself.
		while((c instanceof JFrame || c instanceof JDialog || c instanceof JPanel ||  c == null) == false) {
			lastC = c;
			c = c.getParent();
		}
		return lastC;
	}
	
	/**
	 * Manages v1 Graphics. Enables anti-aliasing and set interpolation
	 * to BICUBIC. 
	 */
	public void paint(Graphics graphics) {
		// Set RenderingHints
		if (GUIResources.getInstance().getResource("character_smoothing").equalsIgnoreCase("true")) {
			// Hints are set only when the character_smoothing resource equals "true", ignoring
			// case. They must be set before super.paint so that the whole button is drawn with
			// them.
			Graphics2D g = (Graphics2D) graphics;		
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);		
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
		super.paint(graphics);
	}
	
}
