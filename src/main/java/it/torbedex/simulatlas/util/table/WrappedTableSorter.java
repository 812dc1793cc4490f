package it.torbedex.simulatlas.util.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * WrappedTableSorter.
 */
public class WrappedTableSorter extends TableSorter {

	/* -----------------------------------------------------------------------------
	 *                          Fields
	 * -----------------------------------------------------------------------------
	 * Fields.
	 */

	/** Logger. */
	private static Logger logger = Logger.getLogger(WrappedTableSorter.class);

	/** Selected indexes. */
	private int[] selectedIndexes = new int[0];
	
	/* -----------------------------------------------------------------------------
	 *                        Methods
	 * -----------------------------------------------------------------------------
	 * Methods.
	 */

	/**
	 * Sorts by a specified column, tracking the new positions of the selected rows.
	 * @param column column
	 * @param selectedRows selected rows before sorting
	 * @return selected row indexes after sorting
	 */
	final int[] sort(final int column, final int[] selectedRows) {
		// Retrieves selected row indexes.
		int[] absoluteIndexes = new int[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			// Selected view rows are mapped through indexes before sorting, because the view
			// positions are no longer valid once sortByColumn reorders indexes.
			absoluteIndexes[i] = indexes[selectedRows[i]];
		}
		// Sorting.
		sortByColumn(column);
		// Calculates position of previously selected indexes, after sorting.
		int[] newIndexes = new int[absoluteIndexes.length];
		// This finds where each remembered entry ended up. For example, view row 0 with indexes
		// {2,0,1} remembers 2; after sorting to {0,1,2}, 2 is found at position 2, so the new row
		// is 2. If an entry is not found, its slot stays 0.
		for (int i = 0; i < absoluteIndexes.length; i++) {
			for (int j = 0; j < indexes.length; j++) {
				if (absoluteIndexes[i] == indexes[j]) {
					newIndexes[i] = j;
				}
			}
		}
		// Saves selected indexes.
		selectedIndexes = newIndexes;
		
		return newIndexes;
	}
	
	/**
	 * Gets selected row indexes.
	 * @return selected indexes
	 */
	public int[] getSelectedIndexes() {
		// The internal array is returned as is, not a copy.
		return selectedIndexes;
	}
	
	/**
	 * Sets selected row indexes.
	 * @param value selected row indexes value
	 */
	public void setSelectedIndexes(final int[] value) {
		selectedIndexes = value;
	}
	
	/**
	 * Adds a mouse listener to the header and column model in such a way that
	 * when the header is clicked the model is sorted.
	 * @param view view
	 */
	public void addMouseListenerToHeaderInTable(final JTable view) {
		final WrappedTableSorter sorter = this;
		final JTable tableView = view;
	    tableView.setColumnSelectionAllowed(false);
	    tableView.setRowSelectionAllowed(false);

	    // Adds the event handler
	    MouseAdapter listMouseListener = new MouseAdapter() {
	        public void mouseClicked(final MouseEvent e) {
	            TableColumnModel columnModel = tableView.getColumnModel();
	            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
	            int column = tableView.convertColumnIndexToModel(viewColumn);
	            // The result is -1 when the click falls outside every column. Then nothing is
	            // sorted.
	            if (column != -1) {
	                // Search of selected rows
	                int[] viewSelectedIndexes = tableView.getSelectedRows();
	                
	                // Table is sorted according to a column ==> select(sorter)
	                int[] sorterSelectedIndexes = sorter.sort(column, viewSelectedIndexes);
	                
	                // Select rows: the sort has cleared the selection, so each one is added to it.
	                for (int j = 0; j < sorterSelectedIndexes.length; j++) {
	                	tableView.addRowSelectionInterval(sorterSelectedIndexes[j], sorterSelectedIndexes[j]);
	                }
	            }
	        }
	    };
	    JTableHeader th = tableView.getTableHeader();
	    // Only header clicks sort; clicks in the table body are not handled here.
	    th.addMouseListener(listMouseListener);
	}
}
