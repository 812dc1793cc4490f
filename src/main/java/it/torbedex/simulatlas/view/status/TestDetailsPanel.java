package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.ComponentFactory;
import it.torbedex.simulatlas.gui.DescriptionsManager;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.v1.V1ComponentFactory;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.MainView;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * The panel of TestDetailsView: the chosen test's data, Back, Next and Help.
 */
public class TestDetailsPanel extends JPanel {

	private static Logger logger = Logger.getLogger(TestDetailsPanel.class);

	private TestDetailsView tdv;
	private JLabel title;
	private JTextArea details;
	private JTextArea description;
	private JLabel type;
	private JButton next;
	private JButton back;
	private JButton help;
	private JDialog helpDialog;
	private Image image;
	private ImageIcon buyIcon;
	private ImageIcon freeIcon;

	public TestDetailsPanel(TestDetailsView tdv) {
		this.tdv = tdv;
		ComponentFactory cf;
		try {
			cf = ComponentAbstractFactory.getInstance().getComponentFactory();
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Error creating graphic components", e);
			cf = new V1ComponentFactory();
		}
		image = cf.createBkgImage();
		buyIcon = new ImageIcon(cf.createBuyImage());
		freeIcon = new ImageIcon(cf.createFreeImage());
		DescriptionsManager dm = DescriptionsManager.getInstance();
		title = cf.createSmoothedJLabel(dm.getTestDetailsTitleText());
		title.setFont(cf.createFont(dm.getTestDetailsTitleFont(), dm.getTestDetailsTitleStyle(),
				dm.getTestDetailsTitleSize()));
		details = cf.createSmoothedJTextArea();
		description = cf.createSmoothedJTextArea();
		details.setFont(cf.createFont(dm.getTestListTextFont(), "1", dm.getTestListTextSize()));
		description.setFont(cf.createFont(dm.getTestListTextFont(), dm.getTestListTextStyle(),
				dm.getTestListTextSize()));
		description.setLineWrap(true);
		description.setWrapStyleWord(true);
		type = cf.createSmoothedJLabel();
		next = cf.createNextButton();
		back = cf.createBackButton();
		help = cf.createHelpSmallButton();
		next.setText(GUIResources.getInstance().getResource("next"));
		back.setText(GUIResources.getInstance().getResource("back"));
		help.setText(GUIResources.getInstance().getResource("help"));
		helpDialog = cf.createHelpDialog(MainView.getInstance().getViewRef(), true);

		setLayout(null);
		setOpaque(false);
		title.setBounds(128, 197, 768, 30);
		details.setBounds(128, 250, 768, 110);
		type.setBounds(128, 365, 768, 22);
		description.setBounds(128, 400, 768, 190);
		back.setBounds(725, 609, 110, 120);
		next.setBounds(825, 609, 110, 120);
		help.setBounds(129, 619, 77, 100);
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
		add(next);
		add(back);
		add(help);

		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TestDetailsPanel.this.tdv.next();
			}
		});
		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TestDetailsPanel.this.tdv.back();
			}
		});
		help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpDialog.setVisible(true);
			}
		});
	}

	public void setTestItem(TestItem item) {
		GUIResources r = GUIResources.getInstance();
		details.setText(r.getResource("test_details.name") + " " + item.getName() + "\n"
				+ r.getResource("test_details.code") + " " + item.getCode() + "\n"
				+ r.getResource("test_details.module") + " " + item.getModule() + "\n"
				+ r.getResource("test_details.version") + " " + item.getVersion() + "\n"
				+ r.getResource("test_details.time") + " " + item.getTime());
		boolean buy = "buy".equalsIgnoreCase(item.getType());
		type.setIcon(buy ? buyIcon : freeIcon);
		type.setText(r.getResource(buy ? "buy_tooltip" : "free_tooltip"));
		description.setText(item.getDescription());
	}

	/**
	 * Clears the rollover left on the buttons the last time the panel was shown.
	 */
	public void start() {
		back.getModel().setRollover(false);
		next.getModel().setRollover(false);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, null);
		}
	}
}
