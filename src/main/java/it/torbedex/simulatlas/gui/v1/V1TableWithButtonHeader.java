/*
 * A V1Table whose column headers are drawn as image buttons that react to hover and press. The
 * constructor installs one shared V1TableWithButtonHeaderRenderer, bound to this table's header,
 * on every column present at construction. main builds a small two-column demo on top of a
 * WrappedTableSorter.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.util.table.WrappedTableSorter;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class V1TableWithButtonHeader extends V1Table
{
	private static Logger logger = Logger.getLogger (V1TableWithButtonHeader.class);
	
	private boolean first = true;
	private final int ROW_DEFAULT_HEIGHT = 16;
	private static int callCounter = 0;

	public V1TableWithButtonHeader (TableModel tm)
	{
		super (tm);
		
		// One renderer instance serves all columns, so one pressed column and one rollover column
		// are tracked for the whole header.
		V1TableWithButtonHeaderRenderer thr = new V1TableWithButtonHeaderRenderer (this.getTableHeader());
		// Only columns existing now get this renderer; columns added later keep the header's
		// default one.
		for (int i = 0; i < this.getColumnCount(); i++)
		{
			this.getColumnModel().getColumn (i).setHeaderRenderer (thr);
		}
	}
	
	public static void main (String[] args)
	{
		JFrame f = new JFrame();
		f.setSize (800, 600);
		Vector header = new Vector();
		header.add ("Nome");
		header.add ("Cognome");
		DefaultTableModel dtm = new DefaultTableModel (null, header);
		Vector row = new Vector();
		row.add ("Marco");
		row.add ("Bianchi");
		dtm.addRow(row);
		row = new Vector();
		row.add ("Pippo");
		row.add ("Pelo");
		dtm.addRow(row);	
		WrappedTableSorter wts = new WrappedTableSorter();
		wts.setModel (dtm);
		V1BorderPanel bp = new V1BorderPanel();
		// The table is built on the sorter, not on dtm directly, so the sorter sits between the
		// data and the view.
		V1TableWithButtonHeader table = new V1TableWithButtonHeader (wts);
		wts.addMouseListenerToHeaderInTable(table);
		JScrollPane sp = new JScrollPane (table);
		bp.addCentralComponent (sp);
		f.getContentPane().setBackground (Color.YELLOW);
		f.getContentPane().add (bp);		
		f.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}
}
