package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.apache.log4j.Logger;

/**
 * Extension of the JOptionPane class for the Simulatlas v1 GUI.<br>
 * 
 */
public class V1JOptionPane extends JOptionPane {
    
    private static Logger logger = Logger.getLogger( V1JOptionPane.class );

    /**
     * Drawn unscaled at the top-left corner in paintComponent.
     */
    private Image bkgImage = new ImageIcon(V1JOptionPane.class.getResource(
            V1Images.V1_BACKGROUND_DIALOG)).getImage();
    
    /**
     * Constructor.
     */
    public V1JOptionPane() {
        super();
    }
    
    /**
     * Constructor.
     * 
     * @param message the message
     * @param messageType the messageType
     * @param optionType the optionType
     * @param icon the icon
     * @param options the options
     * @param initialValue the initialValue
     */    
    public V1JOptionPane(
            Object message, 
            int messageType, 
            int optionType, 
            Icon icon, 
            Object[] options, 
            Object initialValue) {
        super(message, messageType, optionType, icon, options, initialValue);        
    }
    
    /**
     * Constructor.
     * 
     * @param message the message
     * @param messageType the messageType
     * @param optionType the optionType
     * @param icon the icon
     * @param options the options
     */    
    public V1JOptionPane(
            Object message, 
            int messageType, 
            int optionType, 
            Icon icon, 
            Object[] options) {
        super(message, messageType, optionType, icon, options);        
    }
    
    /**
     * Constructor.
     * 
     * @param message the message
     * @param messageType the messageType
     * @param optionType the optionType
     * @param icon the icon
     */
    public V1JOptionPane(
            Object message, int messageType, int optionType, Icon icon) {
        super(message, messageType, optionType, icon);
    }
    
    /**
     * Constructor.
     * 
     * @param message the message
     * @param messageType the messageType
     * @param optionType the optionType
     */
    public V1JOptionPane(
            Object message, int messageType, int optionType) {
        super(message, messageType, optionType);
    }

    /**
     * Constructor. 
     * @param message the message
     * @param messageType the messageType
     */
    public V1JOptionPane(Object message, int messageType) {
        super(message, messageType);
    }    

    /**
     * Constructor.
     * @param message the message
     */
    public V1JOptionPane(Object message) {
        super(message);
    }    
    
    /**
     * Sets the message; a string message is shown in a centered,
     * read-only text pane.
     * @param newMessage the new message.
     */
    public void setMessage( Object newMessage ) {
        // Assumes the installed UI has already added at least two JPanel children, the message
        // area first and the button area second. Otherwise getComponent throws
        // ArrayIndexOutOfBoundsException or the cast throws ClassCastException. Both panels are
        // made non-opaque so the background image shows through them.
        Container messagePanel = (Container)this.getComponent(0);
        Container secondPanel = (Container)this.getComponent(1);
        
        ((JPanel)messagePanel).setOpaque(false);
        ((JPanel)secondPanel).setOpaque(false);
        // Only String messages get the text pane; anything else, including null, goes to the
        // standard handling.
        if ( newMessage instanceof String ) {            
            JTextPane textPane = new V1SmoothedJTextPane();             
            try {
                textPane.setFont(
                        ComponentAbstractFactory.getInstance().
                                getComponentFactory().createFont(
                                        GUIResources.getInstance().
                                        getResource( "dialog.font" ),
                                        GUIResources.getInstance().
                                        getResource( "dialog.style" ),
                                        GUIResources.getInstance().
                                        getResource( "dialog.size" ) ) );
            } catch( PropertiesBasedObjectFactoryException e ) {
                logger.error( "Unable to retrieve font", e );
            }
            textPane.setOpaque(false);
            // Read-only, and non-opaque so the background image stays visible behind the text.
            textPane.setEditable(false);
            SimpleAttributeSet sas = new SimpleAttributeSet();
            StyleConstants.setAlignment(sas, StyleConstants.ALIGN_CENTER);
            textPane.setParagraphAttributes(sas, false);
            textPane.setText( ( String ) newMessage );
            // This path rebuilds the message area directly and never calls super.setMessage, so
            // getMessage keeps the previous value and no message property change is fired.
            messagePanel.removeAll();
            messagePanel.setLayout( new BorderLayout() );
            messagePanel.add( textPane, BorderLayout.CENTER );
        }
        else { 
            super.setMessage(newMessage);
        } 
    }
    
    /**
     * Children are painted after this method, so the image lies over the pane's own background and
     * under the message and buttons.
     */
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        if ( bkgImage != null ){
            g.drawImage(bkgImage, 0,0, null);
        }
    }
}
