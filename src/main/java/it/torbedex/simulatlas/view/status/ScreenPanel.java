package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.ComponentFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.v1.V1ComponentFactory;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.MainView;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * A screen of the test list and test details statuses, laid out like ModuleListPanel: the
 * background image, Back, Next and Help, which opens the help dialog.
 */
abstract class ScreenPanel extends JPanel {

	private static Logger logger = Logger.getLogger(ScreenPanel.class);

	protected ComponentFactory cf;
	protected JButton next;
	protected JButton back;
	private Image image;

	ScreenPanel() {
		cf = componentFactory();
		image = cf.createBkgImage();
		next = cf.createNextButton();
		back = cf.createBackButton();
		JButton help = cf.createHelpSmallButton();
		next.setText(GUIResources.getInstance().getResource("next"));
		back.setText(GUIResources.getInstance().getResource("back"));
		help.setText(GUIResources.getInstance().getResource("help"));
		final JDialog helpDialog = cf.createHelpDialog(MainView.getInstance().getViewRef(), true);
		help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpDialog.setVisible(true);
			}
		});
		setLayout(null);
		setOpaque(false);
		back.setBounds(725, 609, 110, 120);
		next.setBounds(825, 609, 110, 120);
		help.setBounds(129, 619, 77, 100);
		add(next);
		add(back);
		add(help);
	}

	/**
	 * The configured component factory, or the V1 one when it can't be made.
	 */
	static ComponentFactory componentFactory() {
		try {
			return ComponentAbstractFactory.getInstance().getComponentFactory();
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Error creating graphic components", e);
			return new V1ComponentFactory();
		}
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
