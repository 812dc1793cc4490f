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
 * Title: 		V1LaterButton
 * </p>
 * <p>
 * Description: Definition of the V1LaterButton. <br>
 * This is a class managing the later button
 * </p>
 */
public class V1LaterButton  extends V1GenericButton {
	
	// Static logger
	private static Logger logger = Logger.getLogger(V1LaterButton.class);
	
	public final static String DOWN_SHADOW = "DOWN_SHADOW";
	public final static String BACK_SHADOW = "BACK_SHADOW";
	
	/*Images name definitions, set by the constructor*/
	private static String BUTTON_N;
	/**
	 * Set by every constructor call before the icons load; being static, they are shared by all
	 * instances.
	 */
	private static String BUTTON_P;
	private static String BUTTON_R;
	private static String BUTTON_D;

	/**
	 * Creates a new V1LaterButton component
	 */
	public V1LaterButton() {
		
		BUTTON_N = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_later_N.png";
		BUTTON_P = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_later_P.png";
		BUTTON_R = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_later_R.png";
		BUTTON_D = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_later_D.png";
		
		// These absolute paths resolve from the classpath root. A missing image gives a null URL,
		// and ImageIcon then throws.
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
	    
		 // If the font cannot be built, the error is logged and the button keeps its default font.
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
