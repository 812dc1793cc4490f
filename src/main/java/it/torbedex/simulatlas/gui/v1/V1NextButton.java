package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: 		V1NextButton
 * </p>
 * <p>
 * Description: Definition of the V1NextButton component of the v1 implementation of the Simulatlas Graphics User Interface. <br>
 * This is a class managing the next button
 * </p>
 */
public class V1NextButton extends V1GenericButton {
	
	// Static logger
	private static Logger logger = Logger.getLogger(V1NextButton.class);
	
	/*Images name constant definitions*/
	private static final String BUTTON_N = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_next_N.png";
	/**
	 * Normal, pressed, rollover and disabled images, as absolute classpath paths.
	 */
	private static final String BUTTON_P = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_next_P.png";
	private static final String BUTTON_R = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_next_R.png";
	private static final String BUTTON_D = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_next_D.png";

	/**
	 * Creates a new V1NextButton component
	 */
	public V1NextButton() {
		
		// The leading slashes make the paths resolve from the classpath root. A missing image gives
		// a null URL, and ImageIcon throws.
		setIcon(new ImageIcon(V1NextButton.class.getResource(BUTTON_N)));
		setPressedIcon(new ImageIcon(V1NextButton.class.getResource(BUTTON_P)));
		setRolloverIcon(new ImageIcon(V1NextButton.class.getResource(BUTTON_R)));
	    setDisabledIcon(new ImageIcon(V1NextButton.class.getResource(BUTTON_D)));
		setContentAreaFilled(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setBorderPainted(false);
		
		// Text sits above the icon, centred horizontally.
		setVerticalTextPosition(SwingConstants.TOP); 
	    setHorizontalTextPosition(SwingConstants.CENTER);
	    
		 // On failure the error is logged and the default font stays.
		 try {
                 this.setFont(ComponentAbstractFactory.getInstance().getComponentFactory().createFont(
                                 GUIResources.getInstance().getResource("button.font"),
                                 GUIResources.getInstance().getResource("button.style"),
                                 GUIResources.getInstance().getResource("button.size")));
		 } catch (PropertiesBasedObjectFactoryException e) { 
                 logger.error("Unable to retrieve font",e);
          	} 
	}
}
