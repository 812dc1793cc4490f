package it.torbedex.simulatlas.gui.v1;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Extends JTable to create a customized table
 *
 */
public class V1Table extends JTable
{
	/**
	 * Constructor
	 */
	public V1Table(TableModel dm)
	{
		super(dm);
		// One header renderer is shared by all columns. Each column gets its own cell renderer.
		V1TableHeaderRenderer thr = new V1TableHeaderRenderer();
		
		//set header and cell renderers
		for (int i = 0; i < getColumnCount(); i++)
		{
			getColumnModel().getColumn(i).setHeaderRenderer(thr);
			getColumnModel().getColumn(i).setCellRenderer(new V1TableCellRenderer());
		}
		
		//set selection model
		setColumnSelectionAllowed(false);
		setCellSelectionEnabled(false);
		setRowSelectionAllowed(true);
		setShowGrid(false);
		// No gaps between cells, so the cell images join into continuous rows.
		setIntercellSpacing(new Dimension(0, 0));
		
		//set background
		setBackground(new Color(233, 230, 230));	
		getTableHeader().setBackground(new Color(233,230,230));
		setBorder(null);
	}
}
