/*
 * Builds a borderless help button drawn entirely from four classpath images, one each for the
 * normal, pressed, rollover and disabled states. Its text is centred above the icon, and its font
 * comes from the button.font, button.style and button.size resources through the component
 * factory.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class V1HelpSmallButton extends V1GenericButton {

	// Default logger.
	private static Logger logger = Logger.getLogger(V1HelpSmallButton.class);

	// Icons paths
	private static final String BUTTON_N = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_help_small_N.png";

	private static final String BUTTON_P = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_help_small_P.png";

	private static final String BUTTON_R = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_help_small_R.png";

	private static final String BUTTON_D = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_help_small_D.png";

	// Costructor
	public V1HelpSmallButton() {

		// The lookup goes through V1NextButton's class loader. The leading '/' makes each path
		// absolute.
		this.setIcon(new ImageIcon(V1NextButton.class.getResource(
				BUTTON_N)));

		this.setPressedIcon(new ImageIcon(V1NextButton.class
				.getResource(BUTTON_P)));

		this.setRolloverIcon(new ImageIcon(V1NextButton.class
				.getResource(BUTTON_R)));

		this.setDisabledIcon(new ImageIcon(V1NextButton.class
				.getResource(BUTTON_D)));

		// removes border to the button
		this.setContentAreaFilled(false);
		this.setBorder(new EmptyBorder(0, 0, 0, 0));
		this.setBorderPainted(false);

		// Set the alignement for the text.
		this.setVerticalTextPosition(SwingConstants.TOP);
		this.setHorizontalTextPosition(SwingConstants.CENTER);

		// Set the jButton font.
		try {
			setFont(ComponentAbstractFactory.getInstance().getComponentFactory()
					.createFont(
							GUIResources.getInstance().getResource(
									"button.font"),
							GUIResources.getInstance().getResource(
									"button.style"),
							GUIResources.getInstance().getResource(
									"button.size")));
		} catch (PropertiesBasedObjectFactoryException e) {
			// If the font cannot be created the error is logged and the button keeps its inherited
			// font.
			logger.error("Unable to retrieve font", e);
		}

	}

}
