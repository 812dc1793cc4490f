/*
 * Tests three v1 components on their own, without a window. The border panel's private extendImage
 * is called by reflection. A menu item's status change is caught through a swapped RepaintManager.
 * A table row holding a multi-line cell is painted several times while its height changes are
 * counted.
 */
package it.torbedex.simulatlas.gui.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/**
 * The v1 components' own drawing: border strips, menu item status, wrapped table cells.
 */
public class V1ComponentsTest {

	@Test
	public void borderStripFillsTheGap() throws Exception {
		// extendImage is private, so it is reached by reflection.
		Method extend = V1BorderPanel.class.getDeclaredMethod("extendImage", BufferedImage.class, int.class,
				int.class, int.class, int.class);
		extend.setAccessible(true);
		BufferedImage strip = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		// A 10×10 strip must come back 25 pixels wide, which is the fourth int argument.
		BufferedImage out = (BufferedImage) extend.invoke(new V1BorderPanel(), strip, 10, 10, 25, 10);
		assertEquals(25, out.getWidth());
	}

	@Test
	public void menuItemStatusIsRepainted() throws Exception {
		final V1MenuPanelItem item = new V1MenuPanelItem();
		final boolean[] asked = new boolean[1];
		// The swapped manager records whether a repaint was asked for this item itself.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				asked[0] |= c == item;
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		item.setStatus(V1MenuPanelItem.CURRENT_STATUS);
		// Setting null drops the swapped manager, so later tests get a default one.
		RepaintManager.setCurrentManager(null);
		assertTrue(asked[0]);
	}

	@Test
	public void wrappedCellBesideATallerCellSizesItsRowOnce() throws Exception {
		final int[] sets = new int[1];
		// setRowHeight is overridden to count how many times the row is resized.
		JTable table = new JTable(new Object[][] { { "a", "b" } }, new Object[] { "1", "2" }) {
			public void setRowHeight(int row, int rowHeight) {
				sets[0]++;
				super.setRowHeight(row, rowHeight);
			}
		};
		table.getColumnModel().getColumn(0).setCellRenderer(new V1TableCellMultiLineRenderer());
		// This renderer always asks for a height of 100, taller than the wrapped text in column 0.
		table.getColumnModel().getColumn(1).setCellRenderer(new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
				JLabel tall = new JLabel(String.valueOf(v));
				tall.setPreferredSize(new Dimension(50, 100));
				return tall;
			}
		});
		table.setSize(400, 200);
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		// Painting three times checks that later paints do not resize the row again. The row must
		// end 100 tall after exactly one setRowHeight call.
		for (int i = 0; i < 3; i++) {
			table.paint(image.getGraphics());
		}
		assertEquals(100, table.getRowHeight(0));
		assertEquals(1, sets[0]);
	}
}
