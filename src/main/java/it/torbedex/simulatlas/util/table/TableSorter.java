package it.torbedex.simulatlas.util.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Table model that shows the rows of another model in a sorted order. indexes maps each view
 * row to its row in the wrapped model.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {
	
	/** Wrapped model. */
	protected TableModel model;
	
	/** View row to model row. */
	protected int[] indexes = new int[0];
	
	public void setModel(TableModel model) {
		this.model = model;
		model.addTableModelListener(this);
		reallocateIndexes();
		fireTableStructureChanged();
	}
	
	/**
	 * Model row shown at a view row.
	 */
	public int getModelIndex(int viewRow) {
		return indexes[viewRow];
	}
	
	public void sortByColumn(int column) {
		sortByColumn(column, true);
	}
	
	/**
	 * Sorts the rows by the values of a column; equal values keep their order.
	 */
	public void sortByColumn(int column, boolean ascending) {
		if (indexes.length != model.getRowCount()) {
			reallocateIndexes();
		}
		// Insertion sort: stable, and the tables are short.
		for (int i = 1; i < indexes.length; i++) {
			int current = indexes[i];
			int j = i - 1;
			while (j >= 0 && compare(indexes[j], current, column, ascending) > 0) {
				indexes[j + 1] = indexes[j];
				j--;
			}
			indexes[j + 1] = current;
		}
		fireTableDataChanged();
	}
	
	private int compare(int row1, int row2, int column, boolean ascending) {
		Object o1 = model.getValueAt(row1, column);
		Object o2 = model.getValueAt(row2, column);
		int result;
		if (o1 == null || o2 == null) {
			result = (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
		} else if (o1 instanceof Comparable && o1.getClass().equals(o2.getClass())) {
			result = ((Comparable) o1).compareTo(o2);
		} else {
			result = o1.toString().compareTo(o2.toString());
		}
		return ascending ? result : -result;
	}
	
	private void reallocateIndexes() {
		indexes = new int[model.getRowCount()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = i;
		}
	}
	
	public void tableChanged(TableModelEvent e) {
		reallocateIndexes();
		fireTableChanged(e);
	}
	
	public int getRowCount() {
		return model == null ? 0 : model.getRowCount();
	}
	
	public int getColumnCount() {
		return model == null ? 0 : model.getColumnCount();
	}
	
	public String getColumnName(int column) {
		return model.getColumnName(column);
	}
	
	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}
	
	public Object getValueAt(int row, int column) {
		return model.getValueAt(indexes[row], column);
	}
}
