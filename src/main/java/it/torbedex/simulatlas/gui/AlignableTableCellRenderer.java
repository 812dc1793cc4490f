package it.torbedex.simulatlas.gui;

import javax.swing.table.TableCellRenderer;

/**
 * Interface extending {@link TableCellRenderer} to allow to set text alignment in a table cell
 *
 */
public interface AlignableTableCellRenderer extends TableCellRenderer {

	/**
	 * Set the alignment of the table label component
	 * @param alignment See {@link javax.swing.SwingConstants}
	 */
	void setAlignment(int alignment);
	
}
