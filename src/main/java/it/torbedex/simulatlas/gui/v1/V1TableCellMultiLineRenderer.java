/*
 * Renders each cell as a V1TableCellJTextPaneRenderer holding the value's text, so long values
 * wrap over several centred lines. The pane is given its table, row and column so that its own
 * paint can enlarge the row. Font settings and the six background images are read once at
 * construction and reused for every pane, with the selection state choosing the images and
 * colours.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class V1TableCellMultiLineRenderer implements TableCellRenderer {
	
	/**
	 * The selected images are set partly by field initializers and partly in the constructor; all
	 * are in place before any cell is rendered.
	 */
	protected ImageIcon leftSelected   = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LS.gif"));
	protected ImageIcon rightSelected  ;
	protected ImageIcon centerSelected = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CS.gif"));
			
	protected ImageIcon left, right, center;
	protected Color    bgColorSelected;
	
	/**
	 * Raw font settings from the resources, turned into a font on every call by V1Font.createFont.
	 */
	private String fontName,
                   fontStyle,
                   fontSize;

	public V1TableCellMultiLineRenderer() {
		rightSelected    = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RS.gif"));
		left             = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_LN.gif"));
		center           = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_CN.gif"));
		right            = new ImageIcon(V1TableCellRenderer.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1TblCell_RN.gif"));
		bgColorSelected  = new Color (194, 192, 192);
		
		fontName  = GUIResources.getInstance().getResource("table_cell.font");
		fontStyle = GUIResources.getInstance().getResource("table_cell.style");
		fontSize  = GUIResources.getInstance().getResource("table_cell.size");
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		V1TableCellJTextPaneRenderer rendererComponent = new V1TableCellJTextPaneRenderer();
		
		// These must be set before the pane paints, since its paint reads them to measure the
		// column and the row's other cells.
		rendererComponent.currentTable  = table;
		rendererComponent.currentRow    = row;
		rendererComponent.currentColumn = column;
		
		// Get font properties from the resources
		rendererComponent.setFont(V1Font.createFont(fontName, fontStyle, fontSize));
		
		rendererComponent.setOpaque(false);
		rendererComponent.setText(value.toString());
		// Read-only, so the pane only displays the text.
		rendererComponent.setEditable(false);
		
		// Selected cells get the _S images held in the *Selected fields. Other cells get the _N
		// images held in left, center and right.
		if (isSelected) {
			// Opaque only when selected, letting the grey background show; unselected panes keep
			// the table background.
			rendererComponent.setOpaque(true);
			rendererComponent.setBackground(bgColorSelected);
			rendererComponent.setForeground(Color.WHITE);
			rendererComponent.left   = leftSelected;
			rendererComponent.center = centerSelected;
			rendererComponent.right  = rightSelected;
		} else {
			rendererComponent.setForeground(Color.BLACK);
			rendererComponent.left   = left;
			rendererComponent.center = center;
			rendererComponent.right  = right;
		}
		
		return rendererComponent;

	}

}
