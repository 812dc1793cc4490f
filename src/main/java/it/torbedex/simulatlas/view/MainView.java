/*
 * Lazily created singleton owning the application frame, fixed at 1024x768 and centred on screen.
 * Other code swaps the centre panel through changeStatusViewContent and passes getViewRef as the
 * parent of dialogs. The constructor builds the frame without showing it, so setVisible must be
 * called to display it.
 */
package it.torbedex.simulatlas.view;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class MainView {
	private Image image;

	public static MainView objRef = null;

	private static Logger logger = Logger.getLogger(MainView.class);

	private JFrame frame;

	

	private MainView() {
		logger.debug("Creating object");

		// recupero l'immagine con l'icona da mostrare nel frame
		try {
			image = ComponentAbstractFactory.getInstance()
					.getComponentFactory().createIcon();
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Error creating icon", e);
			// Falls back to an icon bundled on the classpath when the component factory can't
			// supply one.
			image = new ImageIcon(
					MainView.class
							.getResource("/it/torbedex/simulatlas/gui/v1/images/icon16.png"))
					.getImage();
		}
		frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.setTitle(GUIResources.getInstance()
				.getResource("title"));
		// Closing the frame ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setIconImage(image);
		frame.setSize(1024, 768);
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		frame.validate();
	}

	/**
	 * Only the CENTER region is used; the old component is removed first, with null meaning
	 * nothing to remove. Then validate lays out the new child and repaint redraws the content
	 * pane.
	 */
	public void changeStatusViewContent(Component oldComponent, Component component) {
		logger.debug("changeSatusViewContent");
		if (oldComponent != null)
			frame.getContentPane().remove(oldComponent);
		frame.getContentPane().add(component, BorderLayout.CENTER);
		frame.validate();
		frame.getContentPane().repaint();
	}

	public JFrame getViewRef() {
		return frame;
	}

	public static MainView getInstance() {
		if (objRef == null)
			objRef = new MainView();
		return objRef;
	}

	public void setVisible(boolean v) {
		frame.setVisible(v);
	}
}
