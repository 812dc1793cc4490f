/*
 * Renders a table header cell as one reused JLabel with centred text, painted over the normal
 * left, centre and right button images. getTableCellRendererComponent applies the configured
 * header font and the cell text. setText then pins the label's height to the centre image while
 * keeping the text's natural width. Paint draws the images first and then the label text on top.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class V1TableHeaderRenderer extends JLabel implements TableCellRenderer
{
	private Logger logger = Logger.getLogger (V1TableHeaderRenderer.class);
	private ImageIcon left;
	private ImageIcon center;
	private ImageIcon right;
		
	private int height;
	
	private String leftNormal;
	private String centerNormal;
	private String rightNormal;

	public V1TableHeaderRenderer()
	{
		this.leftNormal = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_LN.png";
		this.centerNormal = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_CN.png";
		this.rightNormal = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_RN.png";
		
		this.left = new ImageIcon (V1TableHeaderButton.class.getResource (leftNormal));
		this.center = new ImageIcon (V1TableHeaderButton.class.getResource (centerNormal));
		this.right = new ImageIcon (V1TableHeaderButton.class.getResource (rightNormal));
		
		// Every header cell takes this height, applied in setText, whatever the font size.
		this.height = this.center.getIconHeight();
	}
	
	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		this.setFont (V1Font.createFont (GUIResources.getInstance().getResource("table_header.font"), GUIResources.getInstance().getResource("table_header.style"), GUIResources.getInstance().getResource("table_header.size")));
		// The header value must be non-null, since its toString becomes the label text.
		this.setText (value.toString());
		return this;
	}

	public void paint (Graphics g)
	{
		g.drawImage (this.left.getImage(), 0, 0, this);
		// Tiling runs between the cap images' own widths: with a 120-pixel cell and caps 5 pixels
		// wide, the centre covers x 5 to 114 and the right cap starts at 115.
		for (int i = this.left.getIconWidth(); i < this.getSize().width - this.right.getIconWidth(); i++)
			g.drawImage (this.center.getImage(), i, 0, this);
		g.drawImage (this.right.getImage(), this.getSize().width - this.right.getIconWidth(), 0, this);
		
		if (GUIResources.getInstance().getResource("character_smoothing").equalsIgnoreCase("true"))
		{
			Graphics2D g2d = (Graphics2D)g;
			g2d.setRenderingHint (RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
		super.paint (g);
	}
	
	public void setText(String text)
	{
		super.setText(text);
		// Clearing the preferred size first makes getPreferredSize compute the width for the new
		// text instead of returning the size fixed by the previous call.
		this.setPreferredSize (null);
		int width = this.getPreferredSize().width;
		this.setPreferredSize (new Dimension (width, this.height));
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}
}
