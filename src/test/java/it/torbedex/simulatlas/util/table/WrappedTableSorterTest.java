/*
 * Sorts a one-column table through a header click on WrappedTableSorter and checks which view rows
 * stay selected. All Swing work runs on the event thread, and the result is passed out through an
 * array.
 */
package it.torbedex.simulatlas.util.table;

import static org.junit.Assert.assertArrayEquals;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/**
 * A click on the header sorts the table and keeps the selected rows selected.
 */
public class WrappedTableSorterTest {

	@Test
	public void aHeaderClickKeepsEverySelectedRow() throws Exception {
		final int[][] selected = new int[1][];
		SwingUtilities.invokeAndWait(() -> {
			WrappedTableSorter sorter = new WrappedTableSorter();
			sorter.setModel(new DefaultTableModel(new Object[][] { { "c" }, { "a" }, { "b" } }, new Object[] { "Nome" }));
			JTable table = new JTable(sorter);
			sorter.addMouseListenerToHeaderInTable(table);
			// View rows 0 and 1 hold "c" and "a".
			table.getSelectionModel().setSelectionInterval(0, 1); // c, a
			JTableHeader header = table.getTableHeader();
			// The click at (5, 5) hits the header of column 0. After the sort the order is a, b,
			// c, so "a" is at 0 and "c" is at 2.
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			selected[0] = table.getSelectedRows();
		});
		assertArrayEquals(new int[] { 0, 2 }, selected[0]); // a, b, c
	}
}
