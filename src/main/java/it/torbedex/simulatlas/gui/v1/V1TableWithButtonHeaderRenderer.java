/*
 * Supplies header cells as freshly built V1TableHeaderButton instances and also listens to the
 * header's mouse events. Those events record which column is hovered and which is pressed, then
 * repaint the header. Each repaint asks this renderer for every cell, and each button's pressed or
 * rollover state comes from comparing its column with the recorded indices. It also switches the
 * cursor between hand and default on the topmost ancestor below the enclosing JFrame or JPanel.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class V1TableWithButtonHeaderRenderer implements TableCellRenderer, MouseListener, MouseMotionListener
{
	Logger logger = Logger.getLogger (V1TableWithButtonHeaderRenderer.class);
	
	/**
	 * -1 means no column; columnAtPoint also gives -1 for a point past the last column, which
	 * likewise highlights nothing.
	 */
	private int pushedColumn = -1;
	private int rolloverColumn = -1;

	private JTableHeader header;
	
	private final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private final Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	
	public V1TableWithButtonHeaderRenderer (JTableHeader header)
	{
		this.header = header;
		this.header.addMouseListener(this);
		this.header.addMouseMotionListener (this);
	}

	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// A new button per call, so no state carries over between cells; its look comes only from
		// the two flags set below.
		V1TableHeaderButton b = new V1TableHeaderButton();
		b.setFont (V1Font.createFont (GUIResources.getInstance().getResource("table_header.font"), GUIResources.getInstance().getResource("table_header.style"), GUIResources.getInstance().getResource("table_header.size")));
		b.setText (value.toString());
		boolean pressed = (pushedColumn == column);
		boolean rollover = (rolloverColumn == column);
		b.getModel().setPressed (pressed);
		b.getModel().setRollover (rollover);
		return b;
	}

	public void mouseClicked (MouseEvent e)
	{
	}

	public void mouseEntered (MouseEvent e)
	{
		getHeaderLastParent().setCursor(this.handCursor);
		rolloverColumn = header.columnAtPoint (e.getPoint());
		header.repaint();
	}

	public void mouseExited (MouseEvent e)
	{
		getHeaderLastParent().setCursor(this.defaultCursor);
		rolloverColumn = -1;
		header.repaint();
	}

	public void mousePressed (MouseEvent e)
	{
		pushedColumn = header.columnAtPoint (e.getPoint());
		header.repaint();
	}

	public void mouseReleased (MouseEvent e)
	{
		// Releasing resets the cursor even while the pointer is still over the header; the next
		// mouseMoved sets the hand again.
		getHeaderLastParent().setCursor(this.defaultCursor);
		pushedColumn = -1;
		header.repaint();
	}

	public void mouseDragged (MouseEvent e)
	{
	}

	public void mouseMoved (MouseEvent e)
	{
		getHeaderLastParent().setCursor(this.handCursor);
		rolloverColumn = header.columnAtPoint (e.getPoint());
		header.repaint();
	}
	
	// Walks up from the header to the outermost ancestor below the first JFrame or JPanel
	private Component getHeaderLastParent()
	{
		Component parent = header;
		Component temp = parent.getParent();
		// The header must have a JFrame or JPanel ancestor; otherwise temp becomes null and the
		// next getParent call throws a NullPointerException.
		while (!(temp instanceof JFrame || temp instanceof JPanel))
		{
			parent = temp;
			temp = parent.getParent();
		}
		return parent;
	}
}
