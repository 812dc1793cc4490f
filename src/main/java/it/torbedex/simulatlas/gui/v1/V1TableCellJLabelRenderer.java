package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A label that paints its left, tiled center and right images under its text. All three images
 * must be set before the first paint.
 */
public class V1TableCellJLabelRenderer extends JLabel {

	protected ImageIcon left, right, center;
	private int maxCellHeight;
	
	/**
	 * Left image setter metod.
	 * 
	 * @param left
	 * 		Left image.
	 */
	public void setLeftImage(ImageIcon left) {
		this.left = left;
	}
	
	/**
	 * Right image setter metod.
	 * 
	 * @param right
	 * 		Right image.
	 */
	public void setRightImage(ImageIcon right) {
		this.right = right;
	}
	
	/**
	 * Center image setter metod.
	 * 
	 * @param center
	 * 		Center image.
	 */
	public void setCenterImage(ImageIcon center) {
		this.center = center;
	}
	
	/**
	 * Max cell height setter metod.
	 * 
	 * @param maxCellHeight
	 * 		The height of the cell (only this row).
	 */
	public void setMaxCellHeight(int maxCellHeight) {
		this.maxCellHeight = maxCellHeight;
	}
	
	// Character smoothing option from the resources
	private String characterSmoothing = GUIResources.getInstance().getResource("character_smoothing");
	
	
	/* (non-Javadoc)
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		
		// Draw the images aligned to the bottom of the cell
		
		g.drawImage(left.getImage(), 0, maxCellHeight - left.getIconHeight(), this);
		// The center image is drawn once per pixel column between the two end images. For example,
		// width 100 with 5-pixel ends draws it at x = 5 to 94. Each image is bottom-aligned at
		// maxCellHeight minus its height, so a 16-pixel image in a 20-pixel row sits at y = 4.
		int start = left.getIconWidth();
		int end = getSize().width - right.getIconWidth(); 
		for (int i = start; i < end; i++)
			g.drawImage(center.getImage(), i, maxCellHeight - center.getIconHeight(), this);
		g.drawImage(right.getImage(), end, maxCellHeight - right.getIconHeight(), this);
		
		// The hints are set after the strip is drawn and before super.paint, so they apply to the
		// label's own text and icon.
		if (characterSmoothing.equalsIgnoreCase("true")) {
	        Graphics2D g2d = (Graphics2D)g;
	        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
	                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                RenderingHints.VALUE_ANTIALIAS_ON);
		}
		super.paint(g);
		
	}

}
