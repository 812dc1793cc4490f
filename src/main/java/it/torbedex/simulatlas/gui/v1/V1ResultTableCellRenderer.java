/*
 * Paints a table cell as a left, middle and right image strip with the cell's value drawn as a
 * centered icon on top. getTableCellRendererComponent configures this one shared label for a cell.
 * paint then draws whichever images that call picked last.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell render for status
 *  
 */
public class V1ResultTableCellRenderer extends JLabel implements TableCellRenderer
{
	protected ImageIcon left;

	protected ImageIcon right;

	protected ImageIcon center;
	
	/**
	 * Render component for table
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
							       boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The value must be an Icon or null; any other type fails this cast with a
		// ClassCastException.
		setIcon((Icon)value);
		setHorizontalAlignment(SwingConstants.CENTER);
	    
		if (isSelected)
		{
			setForeground(Color.WHITE);
			// Selected rows use the S images with white text, and other rows use the N images with
			// black text; the images are loaded again on every call.
			left = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LS.gif"));
		    center = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CS.gif"));
		    right = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RS.gif"));
		}
		else
		{
			setForeground(Color.BLACK);
			left = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LN.gif"));
		    center = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CN.gif"));
		    right = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RN.gif"));
		}
		return this;
	}
	
	/**
	 * Paint component
	 */
	public void paint(Graphics g)
	{
		int i, start, end;
	    
		g.drawImage(left.getImage(), 0, 0, this);
		// The center image is drawn at every x from the left image's width up to where the right
		// image starts. For example, a 100-pixel cell with 5-pixel side images gets center draws
		// at x 5 through 94 and the right image at 95. A cell narrower than both side images gets
		// no center draws.
		start = left.getIconWidth();
		end = getSize().width - right.getIconWidth();
	    
		for(i = start; i < end; i++)
		{
			g.drawImage(center.getImage(), i, 0, this);
		}
		
		g.drawImage(right.getImage(), end, 0, this);
		
		// set character smoothing
		if(GUIResources.getInstance().getResource("character_smoothing").equalsIgnoreCase("true"))
		{
			// The hints go on before super.paint so that JLabel draws the icon with bicubic
			// interpolation and antialiasing.
			Graphics2D g2 = (Graphics2D) g;
			
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			super.paint(g);
		}
		else
		{
			super.paint(g);
		}
	}
}
