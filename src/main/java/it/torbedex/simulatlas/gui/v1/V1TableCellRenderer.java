/*
 * Renders each cell's value as text on a new V1TableCellJLabelRenderer drawn over left, centre and
 * right background images. Images, selection colour and font settings are loaded once in the
 * constructor and shared by all labels it returns; each call chooses the image set and colours
 * from the selection state and passes the row height so the label can bottom-align its images. The
 * alignment set through setAlignment applies to later cells, and subclasses can adjust the
 * returned label, as V1TableDemoCellRenderer does.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.AlignableTableCellRenderer;
import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Implements the <code>AlignableTableCellRenderer</code> interface; it renders table cells
 * as text drawn over background images.<br><br>
 *
 * @see     it.torbedex.simulatlas.gui.AlignableTableCellRenderer
 */
public class V1TableCellRenderer implements AlignableTableCellRenderer {
	
	protected ImageIcon left, right, center;
	private ImageIcon leftImage, centerImage, rightImage;
	private ImageIcon leftImageSelected, centerImageSelected, rightImageSelected;
	private Color bgColorSelected;
	private int alignment = JLabel.CENTER;
	
	private String fontName,
                   fontStyle,
                   fontSize;

	public V1TableCellRenderer() {
		// Grey used behind selected cells, with white text drawn on it.
		bgColorSelected    = new Color (194, 192, 192);
		leftImageSelected  = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LS.gif"));
		centerImageSelected= new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CS.gif"));
		rightImageSelected = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RS.gif"));
		leftImage          = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LN.gif"));
		centerImage        = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CN.gif"));
		rightImage         = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RN.gif"));
		
		// Font settings stay as strings here and are turned into a font on each call.
		fontName  = GUIResources.getInstance().getResource("table_cell.font");
		fontStyle = GUIResources.getInstance().getResource("table_cell.style");
		fontSize  = GUIResources.getInstance().getResource("table_cell.size");
	}
	
	/* (non-Javadoc)
	 * @see it.torbedex.simulatlas.gui.AlignableTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// A new label per call, so no cell's text, colours or images leak into another.
		V1TableCellJLabelRenderer rendererComponent = new V1TableCellJLabelRenderer();

		rendererComponent.setFont(V1Font.createFont(fontName, fontStyle, fontSize));
		
		// Transparent by default so the images and table background show; only selected cells
		// become opaque.
		rendererComponent.setOpaque(false);
		rendererComponent.setText(value.toString());
		rendererComponent.setHorizontalAlignment(alignment);
		
		if (isSelected) {
			rendererComponent.setOpaque(true);
			rendererComponent.setBackground(bgColorSelected);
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
		
		// Background images are aligned to the current row height
		rendererComponent.setMaxCellHeight(table.getRowHeight(row));
		
		return rendererComponent;

	}

	/**
	 * Takes a JLabel horizontal constant such as JLabel.LEFT; the default is JLabel.CENTER.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

}
