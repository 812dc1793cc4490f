/*
 * Builds the image-only back button of the v1 look. It loads four PNG icons for the normal,
 * pressed, rollover and disabled states, and draws no filled content area or border. It also sets
 * a hand cursor and a font built from GUI resource settings. The font lookup is the only step that
 * can fail, and that failure is logged instead of being thrown.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.awt.Cursor;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

@SuppressWarnings( "serial" )
public class V1BackButton extends V1GenericButton
{

    private static Logger logger = Logger.getLogger( V1BackButton.class );

    private static final String BUTTON_N = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_back_N.png";

    private static final String BUTTON_P = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_back_P.png";

    private static final String BUTTON_R = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_back_R.png";

    private static final String BUTTON_D = "/it/torbedex/simulatlas/gui/v1/images/v1Btn_back_D.png";

    /**
     * Constructor.
     */
    public V1BackButton()
    {
        super();

        // The paths start with a slash, so getResource resolves them from the classpath root, and
        // the class used for the lookup does not change which image is found.
        this.setIcon( new ImageIcon( V1NextButton.class.getResource( BUTTON_N ) ) );
        this.setPressedIcon( new ImageIcon( V1NextButton.class.getResource( BUTTON_P ) ) );
        this.setRolloverIcon( new ImageIcon( V1NextButton.class.getResource( BUTTON_R ) ) );
        this.setDisabledIcon( new ImageIcon( V1NextButton.class.getResource( BUTTON_D ) ) );

        // With no filled content area and an empty, unpainted border, only the icon image is
        // drawn.
        this.setContentAreaFilled( false );
        this.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
        this.setBorderPainted( false );
        // Any button text is placed above the icon and centred horizontally.
        this.setVerticalTextPosition( AbstractButton.TOP );
        this.setHorizontalTextPosition( AbstractButton.CENTER );
        this.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );

        // Font name, style and size are read as strings from the button.font, button.style and
        // button.size resources; if the factory throws, the button keeps its default font.
        try
        {
            this.setFont( ComponentAbstractFactory.getInstance().getComponentFactory().createFont(
                    GUIResources.getInstance().getResource( "button.font" ),
                    GUIResources.getInstance().getResource( "button.style" ),
                    GUIResources.getInstance().getResource( "button.size" ) ) );
        }
        catch ( PropertiesBasedObjectFactoryException e )
        {
            logger.error( "Unable to retrieve font", e );
        }
    }

}
