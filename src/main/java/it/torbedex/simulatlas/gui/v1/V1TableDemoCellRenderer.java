/*
 * Reuses the parent renderer's look and prefixes each cell's text with "Demo ", so a value "Rome"
 * shows as "Demo Rome".
 */
package it.torbedex.simulatlas.gui.v1;

import java.awt.Component;

import javax.swing.JTable;

public class V1TableDemoCellRenderer extends V1TableCellRenderer {

	/* (non-Javadoc)
	 * @see it.torbedex.simulatlas.gui.AlignableTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// The cast holds because the parent always returns a V1TableCellJLabelRenderer.
		V1TableCellJLabelRenderer rendererComponent = (V1TableCellJLabelRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		rendererComponent.setText("Demo " + rendererComponent.getText());
		
		return rendererComponent;

	}
}
