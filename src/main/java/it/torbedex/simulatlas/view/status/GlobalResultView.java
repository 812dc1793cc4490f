/*
 * Builds the whole-test result dialog. show walks the CorrectorManagerResult items once, adding a
 * row per item to a two-column table and summing values and maximum values as BigDecimal. It then
 * lays out table, score label and close button at fixed positions over a background image inside a
 * modal dialog. Because the dialog is modal, setVisible blocks until the button disposes it.
 */
package it.torbedex.simulatlas.view.status;

import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.simulatlas.controller.status.GlobalCorrectorController;
import it.torbedex.simulatlas.gui.ComponentFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.view.GenericView;
import it.torbedex.simulatlas.view.MainView;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the result of the whole test: each item with a correct or wrong icon, and the score.
 */
public class GlobalResultView extends GenericView {

	private GlobalCorrectorController gcc;

	public void setController(GlobalCorrectorController gcc) {
		this.gcc = gcc;
	}

	/**
	 * Shows the results in a modal dialog; returns when it is closed.
	 * @param results the CorrectorManagerResult of every item
	 */
	public void show(Collection results) {
		// Goes through ScreenPanel so a failing configured factory falls back to the V1 one here
		// too.
		ComponentFactory cf = ScreenPanel.componentFactory();
		GUIResources r = GUIResources.getInstance();
		ImageIcon correct = new ImageIcon(cf.createCorrectAnswerImage());
		ImageIcon wrong = new ImageIcon(cf.createWrongAnswerImage());
		Vector columns = new Vector();
		columns.add(r.getResource("global_result.question"));
		columns.add(r.getResource("global_result.result"));
		// Column names come from resources; the table starts with zero rows and grows one per
		// result.
		DefaultTableModel md = new DefaultTableModel(columns, 0);
		// BigDecimal keeps fractional values exact: 0.5 plus 1.25 gives 1.75 with no rounding.
		BigDecimal score = new BigDecimal(0);
		BigDecimal maxScore = new BigDecimal(0);
		for (Iterator i = results.iterator(); i.hasNext();) {
			CorrectorManagerResult cmr = (CorrectorManagerResult) i.next();
			score = score.add(cmr.getValue());
			maxScore = maxScore.add(cmr.getMaxValue());
			Vector row = new Vector();
			row.add(r.getResource("global_result.question") + " " + cmr.getQuestionNumber());
			// Correct as in SingleResultView: the value reaches the maximum.
			row.add(cmr.getValue().intValue() < cmr.getMaxValue().intValue() ? wrong : correct);
			md.addRow(row);
		}
		JTable table = cf.createTable(md);
		// Disabled so rows can be neither selected nor edited.
		table.setEnabled(false);
		table.setRowHeight(22);
		// Column 1 holds ImageIcon objects, drawn by the factory's result renderer rather than
		// shown as text.
		table.getColumnModel().getColumn(1).setCellRenderer(cf.getResultTableCellRenderer());

		// The true flag makes the dialog modal, and that is what makes show wait.
		final JDialog dialog = new JDialog(MainView.getInstance().getViewRef(), r.getResource("global_result.title"), true);
		// Stored in GenericView's visualComponent.
		visualComponent = dialog;
		Image image = cf.createGlobalResultViewBkgImage();
		JLabel background = new JLabel(new ImageIcon(image));
		background.setBounds(0, 0, image.getWidth(null), image.getHeight(null));
		// stripTrailingZeros drops scale and toPlainString avoids exponent form: 7.50 of 10 prints
		// as "7.5 / 10", not "7.50 / 1E+1".
		JLabel scoreLabel = cf.createSmoothedJLabel(r.getResource("global_result.score") + " "
				+ score.stripTrailingZeros().toPlainString() + " / " + maxScore.stripTrailingZeros().toPlainString());
		scoreLabel.setFont(cf.createFont(r.getResource("score.font"), r.getResource("score.style"),
				r.getResource("score.size")));
		scoreLabel.setHorizontalAlignment(SwingConstants.CENTER);
		JButton button = cf.createConfirmButton("BACK_SHADOW");
		button.setText(r.getResource("close"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		JScrollPane scrollPane = new JScrollPane(table);
		// With a null layout each component keeps the setBounds values below.
		dialog.getContentPane().setLayout(null);
		scrollPane.setBounds(30, 20, 440, 280);
		scoreLabel.setBounds(0, 310, 500, 30);
		button.setBounds(200, 350, button.getPreferredSize().width, button.getPreferredSize().height);
		dialog.getContentPane().add(scrollPane);
		dialog.getContentPane().add(scoreLabel);
		dialog.getContentPane().add(button);
		// Added last, so it sits lowest in the z-order and is painted behind the table, label and
		// button.
		dialog.getContentPane().add(background);
		// The dialog takes the size of the background image, which the fixed positions above
		// assume.
		dialog.setSize(image.getWidth(null), image.getHeight(null));
		dialog.setResizable(false);
		dialog.setLocationRelativeTo(MainView.getInstance().getViewRef());
		dialog.setVisible(true);
	}
}
