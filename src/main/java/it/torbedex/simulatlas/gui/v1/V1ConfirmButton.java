/*
 * Builds the image-only confirm button. The constructor picks one of two sets of four image paths
 * from the type string and loads them as the normal, pressed, rollover and disabled icons. It then
 * strips the default fill and border and applies the button font, which it reads from GUIResources
 * through the current component factory.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Confirm button for v1 User Interface.
 */
public class V1ConfirmButton extends V1GenericButton {
	
	private static Logger logger = Logger.getLogger(V1ConfirmButton.class);
	
	// button variants: BACK_SHADOW uses the standard images, anything else the down-shadow ones
	public static final String DOWN_SHADOW = "DOWN_SHADOW";
	public static final String BACK_SHADOW = "BACK_SHADOW";	
	
	/**
	 * These paths are static, so each construction overwrites them for every instance; they are
	 * read only inside the constructor.
	 */
	private static String BUTTON_N;
	private static String BUTTON_P;
	private static String BUTTON_R;
	private static String BUTTON_D;

	/**
	 * Creates a clean Confirm button
	 */
	public V1ConfirmButton(String type) {
		super();
		// Compared ignoring case, so "back_shadow" also picks the standard images; DOWN_SHADOW, an
		// empty string or any other value falls to the down-shadow set.
		if (type.equalsIgnoreCase(BACK_SHADOW))	{
			BUTTON_N = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_N.png";
			BUTTON_P = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_P.png";
			BUTTON_R = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_R.png";
			BUTTON_D = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_D.png";
		}
		else	{
			BUTTON_N = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_downshadow_N.png";
			BUTTON_P = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_downshadow_P.png";
			BUTTON_R = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_downshadow_R.png";
			BUTTON_D = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_confirm_downshadow_D.png";
		}
		
		setIcon (new ImageIcon (V1NextButton.class.getResource(
				BUTTON_N
			)));
		setPressedIcon (new ImageIcon (V1NextButton.class.getResource(
				BUTTON_P
			)));
		setRolloverIcon (new ImageIcon (V1NextButton.class.getResource(
				BUTTON_R
			)));
		setDisabledIcon(new ImageIcon (V1NextButton.class.getResource(
				BUTTON_D
			)));
		// With no filled content area and an empty, unpainted border, only the icon images are
		// drawn.
		setContentAreaFilled(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setBorderPainted(false);
		// Any label text is placed above the icon and centred horizontally.
		setVerticalTextPosition (SwingConstants.TOP);
		setHorizontalTextPosition (SwingConstants.CENTER);
		// Only PropertiesBasedObjectFactoryException is caught; in that case the error is logged
		// and the button keeps the font it already had.
		try {
			setFont (ComponentAbstractFactory.getInstance().getComponentFactory()
					.createFont(GUIResources.getInstance().getResource("button.font"),
							GUIResources.getInstance().getResource("button.style"),
							GUIResources.getInstance().getResource("button.size")
					));
		}
		catch (PropertiesBasedObjectFactoryException ex) {
			logger.error("Unable to retrieve font", ex);
		}		
	}
}
