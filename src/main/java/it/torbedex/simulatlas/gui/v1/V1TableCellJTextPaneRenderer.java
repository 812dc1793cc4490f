/*
 * Draws centred multi-line text over a three-part background image and, while painting, grows its
 * table row to fit the tallest cell in that row. The creating renderer must set the table, row and
 * column fields before the pane is painted, because paint reads the column width and the other
 * cells of the row through them.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class V1TableCellJTextPaneRenderer extends JTextPane {

	ImageIcon left, right, center;
	/**
	 * Set directly by V1TableCellMultiLineRenderer; paint uses them to find this cell's column and
	 * the other cells of its row.
	 */
	JTable currentTable;
	int currentRow, currentColumn;
	
	// Character smoothing option from the resources
	private String characterSmoothing = GUIResources.getInstance().getResource("character_smoothing");
	
	/* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#setText(java.lang.String)
	 */
	public void setText(String text) {
		SimpleAttributeSet sas = new SimpleAttributeSet();
		StyleConstants.setAlignment(sas, StyleConstants.ALIGN_CENTER);
		// Passing false merges centre alignment into the existing paragraph attributes instead of
		// replacing them.
		setParagraphAttributes(sas, false);
		super.setText(text);
	}

	/* (non-Javadoc)
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		
		// Paint only if the column is visible
		int columnWidth = currentTable.getColumnModel().getColumn(currentColumn).getWidth();
		// A column of width zero is hidden, so neither the row fitting nor any drawing happens.
		if (columnWidth > 0) {
	
			// Fit the row height to the tallest cell of the row
			int rowHeight = getPreferredSize().height;
			int counter;
			for (counter = 0; counter < currentTable.getColumnCount(); counter++) {
				if (counter != currentColumn) {
					TableCellRenderer currentRenderer = currentTable.getCellRenderer(currentRow, counter);
					Component comp = currentTable.prepareRenderer(currentRenderer, currentRow, counter);
					rowHeight = Math.max(rowHeight, comp.getPreferredSize().height);
				}
			}
			// The height is set only when it differs, so the table is not relaid out on every
			// paint; e.g. this pane wants 48 and another cell 20, so a row of 16 becomes 48.
			if (rowHeight != currentTable.getRowHeight(currentRow)) {
				currentTable.setRowHeight(currentRow, rowHeight);
			}
			
			// Draw the images aligned to the minimum height of the pane
			
			g.drawImage(left.getImage(), 0, getMinimumSize().height - left.getIconHeight(), this);
			// With side images 5 wide and a pane 100 wide, the center image is drawn at each x
			// from 5 to 94 and the right image at 95; each y puts the image's bottom on the pane's
			// minimum height.
			int start = left.getIconWidth();
			int end = getSize().width - right.getIconWidth(); 
			for (int i = start; i < end; i++)
				g.drawImage(center.getImage(), i, getMinimumSize().height - center.getIconHeight(), this);
			g.drawImage(right.getImage(), end, getMinimumSize().height - right.getIconHeight(), this);
			
			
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
}
