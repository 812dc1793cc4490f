/*
 * Shows one test's data on a ScreenPanel. The constructor builds a title, a details area, a type
 * label and a wrapped description at fixed positions, and routes Next and Back to the
 * TestDetailsView it is given. setTestItem fills them from a TestItem and can be called again for
 * each test shown.
 */
package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.gui.DescriptionsManager;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.model.status.TestItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * The panel of TestDetailsView: the chosen test's data, Back, Next and Help.
 */
public class TestDetailsPanel extends ScreenPanel {

	private JTextArea details;
	private JTextArea description;
	private JLabel type;
	/**
	 * Both icons are made once here; setTestItem only switches between them.
	 */
	private ImageIcon buyIcon;
	private ImageIcon freeIcon;

	/**
	 * ScreenPanel's constructor has already run, so cf, next and back are ready before this body
	 * uses them.
	 */
	public TestDetailsPanel(final TestDetailsView tdv) {
		buyIcon = new ImageIcon(cf.createBuyImage());
		freeIcon = new ImageIcon(cf.createFreeImage());
		DescriptionsManager dm = DescriptionsManager.getInstance();
		JLabel title = cf.createSmoothedJLabel(dm.getTestDetailsTitleText());
		title.setFont(cf.createFont(dm.getTestDetailsTitleFont(), dm.getTestDetailsTitleStyle(),
				dm.getTestDetailsTitleSize()));
		details = cf.createSmoothedJTextArea();
		description = cf.createSmoothedJTextArea();
		details.setFont(cf.createFont(dm.getTestListTextFont(), "1", dm.getTestListTextSize()));
		description.setFont(cf.createFont(dm.getTestListTextFont(), dm.getTestListTextStyle(),
				dm.getTestListTextSize()));
		// Only the description wraps, breaking at word boundaries; details relies on its explicit
		// newlines.
		description.setLineWrap(true);
		description.setWrapStyleWord(true);
		type = cf.createSmoothedJLabel();
		title.setBounds(128, 197, 768, 30);
		details.setBounds(128, 250, 768, 110);
		type.setBounds(128, 365, 768, 22);
		description.setBounds(128, 400, 768, 190);
		// Transparent, read-only and unfocusable, so the background shows through and the areas
		// behave like labels.
		JTextArea[] areas = { details, description };
		for (int i = 0; i < areas.length; i++) {
			areas[i].setOpaque(false);
			areas[i].setEditable(false);
			areas[i].setFocusable(false);
		}
		add(title);
		add(details);
		add(type);
		add(description);

		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tdv.next();
			}
		});
		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tdv.back();
			}
		});
	}

	public void setTestItem(TestItem item) {
		GUIResources r = GUIResources.getInstance();
		// Five label and value lines joined by newlines; each label comes from resources.
		details.setText(r.getResource("test_details.name") + " " + item.getName() + "\n"
				+ r.getResource("test_details.code") + " " + item.getCode() + "\n"
				+ r.getResource("test_details.module") + " " + item.getModule() + "\n"
				+ r.getResource("test_details.version") + " " + item.getVersion() + "\n"
				+ r.getResource("test_details.time") + " " + item.getTime());
		// Case is ignored; any other type, null included, counts as free.
		boolean buy = "buy".equalsIgnoreCase(item.getType());
		type.setIcon(buy ? buyIcon : freeIcon);
		type.setText(r.getResource(buy ? "buy_tooltip" : "free_tooltip"));
		description.setText(item.getDescription());
	}
}
