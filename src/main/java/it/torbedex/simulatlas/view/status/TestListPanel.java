/*
 * Lists a module's tests in a read-only, single-selection table shown through a
 * WrappedTableSorter, and turns a chosen row into a call to tlv.testItemSelected. The owning view
 * fills the panel through clean, addTestItemRow, setModule and setNumber, orders it with
 * sortTestList and may preselect a row with selectRow. Rows go into md in the order they are added
 * while the table shows the sorter's order, so each lookup maps the view row back through tSorter
 * before reading the TestItem in column 0.
 */
package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.gui.BorderPanel;
import it.torbedex.simulatlas.gui.FooterPanel;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.HeaderPanel;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.util.table.WrappedTableSorter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The panel of TestListView: the tests of the chosen module in a sorted table, with the module
 * and the count in the header, the selected test's description in the footer, Back, Next and
 * Help. Column 0 (hidden) holds the TestItem, 1 its name, 2 the buy/free icon.
 */
public class TestListPanel extends ScreenPanel {

	private TestListView tlv;
	private JTable table;
	private DefaultTableModel md;
	private WrappedTableSorter tSorter;
	private HeaderPanel headerPanel;
	private FooterPanel footerPanel;
	private ImageIcon buyIcon;
	private ImageIcon freeIcon;

	public TestListPanel(TestListView tlv) {
		this.tlv = tlv;
		buyIcon = new ImageIcon(cf.createBuyImage(), "buy");
		freeIcon = new ImageIcon(cf.createFreeImage(), "free");

		Vector columnsNames = new Vector();
		columnsNames.add("");
		columnsNames.add(GUIResources.getInstance().getResource("testlist_tableheader.test"));
		columnsNames.add(GUIResources.getInstance().getResource("testlist_tableheader.type"));
		// Returning false for every cell keeps a double click from opening an editor, so the mouse
		// listener can treat it as a choice.
		md = new DefaultTableModel(null, columnsNames) {
			public boolean isCellEditable(int rowIndex, int mColIndex) {
				return false;
			}
		};
		tSorter = new WrappedTableSorter();
		tSorter.setModel(md);
		table = cf.createTable(tSorter);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowHeight(22);
		// Column 0 keeps the TestItem object in each row; zero widths hide it without removing it
		// from the model, which getSelectedItem still reads.
		TableColumn hidden = table.getColumnModel().getColumn(0);
		hidden.setMinWidth(0);
		hidden.setMaxWidth(0);
		hidden.setPreferredWidth(0);
		// Widths come from resource strings; a value that is not an integer makes Integer.parseInt
		// throw NumberFormatException and the panel is not built.
		table.getColumnModel().getColumn(1).setPreferredWidth(Integer.parseInt(
				GUIResources.getInstance().getResource("test_name_column.preferred_width")));
		table.getColumnModel().getColumn(2).setPreferredWidth(Integer.parseInt(
				GUIResources.getInstance().getResource("test_type_column.preferred_width")));
		table.getColumnModel().getColumn(2).setCellRenderer(cf.getTableCellIconRenderer());

		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBackground(cf.getTableBkgColor());
		scrollPane.getViewport().setBackground(cf.getTableBkgColor());
		scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		JScrollBar scrollBar = new JScrollBar();
		scrollBar.setUI(cf.createScrollbarUI());
		scrollPane.setVerticalScrollBar(scrollBar);
		BorderPanel borderPanel = cf.createBorderPanel();
		borderPanel.addCentralComponent(scrollPane);
		headerPanel = cf.createTestListHeaderPanel();
		footerPanel = cf.createTestListFooterPanel();
		headerPanel.setBounds(128, 197, 768, 130);
		borderPanel.setBounds(128, 296, 768, 197);
		footerPanel.setBounds(128, 503, 780, 130);
		add(borderPanel);
		add(headerPanel);
		add(footerPanel);
		// Disabled because no row is selected yet; the selection listener enables it.
		next.setEnabled(false);
		initListeners();
	}

	private void initListeners() {
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nextAction();
			}
		});
		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tlv.back();
			}
		});
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				TestItem item = getSelectedItem();
				// Next is enabled exactly while a row is selected; the footer is only updated for
				// a non-null item, so it keeps the last description when the selection clears.
				next.setEnabled(item != null);
				if (item != null) {
					footerPanel.setTestDescription(item.getDescription());
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The first click has already selected the row, so nextAction finds it; double
				// clicks with other buttons do nothing.
				if (e.getClickCount() > 1 && e.getButton() == MouseEvent.BUTTON1) {
					nextAction();
				}
			}
		});
		// ENTER selects the test instead of moving to the next row.
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
		// Since ENTER no longer moves the selection, this listener acts on the row that was
		// selected when the key was pressed.
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					nextAction();
				}
			}
		});
	}

	private TestItem getSelectedItem() {
		int row = table.getSelectedRow();
		// Example: items added as B then A and sorted by name show A in view row 0, which
		// getModelIndex maps to model row 1 before column 0 is read. A selected row of -1 gives
		// null.
		return row == -1 ? null : (TestItem) md.getValueAt(tSorter.getModelIndex(row), 0);
	}

	private void nextAction() {
		TestItem item = getSelectedItem();
		// Without a selection nothing happens, so ENTER or a double click on an empty table has no
		// effect.
		if (item != null) {
			tlv.testItemSelected(item);
		}
	}

	public void addTestItemRow(TestItem item) {
		Vector rowdata = new Vector();
		rowdata.add(item);
		rowdata.add(item.getName());
		// Only a type equal to "buy" ignoring case, such as "BUY", gets the buy icon; any other
		// type, null included, gets the free icon.
		rowdata.add("buy".equalsIgnoreCase(item.getType()) ? buyIcon : freeIcon);
		md.addRow(rowdata);
	}

	public void clean() {
		md.setRowCount(0);
	}

	public void setModule(String module) {
		headerPanel.setModule(module);
	}

	public void setNumber(String number) {
		headerPanel.setNumber(number);
	}

	/**
	 * Sorts the tests by name.
	 */
	public void sortTestList() {
		tSorter.sortByColumn(1, true);
	}

	public void selectRow(int row) {
		// The row is a view index; JTable throws IllegalArgumentException for one outside 0 to
		// getRowCount() - 1. Focus is requested so that ENTER acts on this row at once.
		table.setRowSelectionInterval(row, row);
		table.requestFocusInWindow();
	}
}
