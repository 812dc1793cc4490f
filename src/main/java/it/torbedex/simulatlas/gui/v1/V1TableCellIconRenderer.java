/*
 * Renders table cells whose values are icons, returning a new V1TableCellJLabelRenderer for each
 * call that shows the icon over a three-part background image. The six background images and the
 * two tooltip strings are loaded once when the renderer is built, and the same instances go to
 * every label it returns. Each call picks the tooltip from the icon's description and the image
 * set and colours from the selection state, then passes the row height so the label can
 * bottom-align its images.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class V1TableCellIconRenderer implements TableCellRenderer {
	
	/**
	 * Horizontal position of the icon in the label; setAlignment changes it for cells rendered
	 * after the call.
	 */
	private int alignment = JLabel.CENTER;
	/**
	 * Grey shown behind selected cells; it only appears because selected labels are made opaque.
	 */
	private Color bgSelectedColor = new Color(194, 192, 192);
	
	private ImageIcon leftImage, centerImage, rightImage;
	private ImageIcon leftImageSelected, centerImageSelected, rightImageSelected;
	
	// Buy and free tooltips
	private String buyTooltip = GUIResources.getInstance().getResource("buy_tooltip");
	private String freeTooltip = GUIResources.getInstance().getResource("free_tooltip");
	
	/**
	 * V1TableCellIconRenderer's constructor
	 */
	public V1TableCellIconRenderer() {
		
		// cell background images when selected
		leftImageSelected = new ImageIcon(
                V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LS.gif"));
		centerImageSelected = new ImageIcon(
                V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CS.gif"));
		rightImageSelected = new ImageIcon(
                V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RS.gif"));
		
		// cell background images when not selected
		leftImage = new ImageIcon(
                V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LN.gif"));
		centerImage = new ImageIcon(
                V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CN.gif"));
		rightImage = new ImageIcon(
                V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RN.gif"));
		
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// A fresh label per call keeps the icon, tooltip and images of one cell from carrying into
		// the next.
		V1TableCellJLabelRenderer rendererComponent = new V1TableCellJLabelRenderer();
		
		// Only icon values are rendered
		if (value instanceof Icon) {
			rendererComponent.setIcon((Icon) value);
			rendererComponent.setHorizontalAlignment(alignment);
			// Unselected labels stay transparent so the table's background and the label's own
			// images show through.
			rendererComponent.setOpaque(false);
			String description = ((ImageIcon) value).getDescription();
			// Matching ignores case, so a description of "BUY" gets the buy tooltip; any other
			// description leaves the label with no tooltip.
			if (description.equalsIgnoreCase("buy")) {
				rendererComponent.setToolTipText(buyTooltip);
			}
			else if (description.equalsIgnoreCase("free")) {
				rendererComponent.setToolTipText(freeTooltip);
			}
			if (isSelected) {
				rendererComponent.setOpaque(true);
				rendererComponent.setBackground(bgSelectedColor);
				rendererComponent.setForeground(Color.WHITE);
				rendererComponent.setLeftImage(leftImageSelected);
				rendererComponent.setCenterImage(centerImageSelected);
				rendererComponent.setRightImage(rightImageSelected);
			} else {
				rendererComponent.setForeground(Color.BLACK);
				rendererComponent.setLeftImage(leftImage);
				rendererComponent.setCenterImage(centerImage);
				rendererComponent.setRightImage(rightImage);
			}
		}
		
		// Background images are aligned to the current row height
		rendererComponent.setMaxCellHeight(table.getRowHeight(row));
		
		return rendererComponent;

	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

}
