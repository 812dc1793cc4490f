package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: 		V1MenuPanelItem
 * </p>
 * <p>
 * Description: Definition of the V1MenuPanelItem component of the v1 implementation of the Simulatlas Graphics User Interface. <br>
 * This is a class managing an item of the menu panel
 *</p>
 */
public class V1MenuPanelItem extends JPanel {
	
	// Static logger
	private static Logger logger = Logger.getLogger(V1MenuPanelItem.class);
	
	// Static definitions
	public static final int NOT_BROWSED_STATUS 	= 0;
	/**
	 * Values accepted by setStatus; the status picks the icon, and only CURRENT draws the
	 * background.
	 */
	public static final int BROWSED_STATUS		= 1;
	public static final int CURRENT_STATUS 		= 2;
	
	// Member vars
	private int status = NOT_BROWSED_STATUS;
	private JLabel text = null;
	private JLabel icon = null;
	/**
	 * ImageIcon waits for the image to load, so init can read its size.
	 */
	private Image bkg = new ImageIcon(V1MenuPanelItem.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1MenuItemContainer.png")).getImage();
	private String browsed = "/it/torbedex/simulatlas/gui/v1/images/v1MenuItemBrowsedIcon.png";
	private String notBrowsed = "/it/torbedex/simulatlas/gui/v1/images/v1MenuItemNotBrowsedIcon.png"; 
	private String current= "/it/torbedex/simulatlas/gui/v1/images/v1MenuItemCurrentIcon.png";
	/**
	 * Package-visible and read by the icon label on every paint; it starts as the not-browsed
	 * image to match the initial status.
	 */
	Image statusIcon = new ImageIcon(V1MenuPanelItem.class.getResource(notBrowsed)).getImage();
	/**
	 * Creates a new V1MenuPanelItem component
	 */
	public V1MenuPanelItem() {
		super();
		init();
	}
	
	/**
	 * Initialize the menu panel item 
	 */
	private void init(){
	    this.setLayout(null);
	    setOpaque(false);
	    
	    text = new V1SmoothedJLabel();
	    try {
            text.setFont(ComponentAbstractFactory.getInstance().getComponentFactory().createFont(
                            GUIResources.getInstance().getResource("menu.font"),
                            GUIResources.getInstance().getResource("menu.style"),
                            GUIResources.getInstance().getResource("menu.size")));
      } catch (PropertiesBasedObjectFactoryException e) { 
            logger.error("Unable to retrieve font",e);
      } 
	    // A label with no text or icon of its own, showing only statusIcon, so setStatus can swap
	    // the image.
	    icon = new JLabel() {
			/* (non-Javadoc)
			 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
			 */
			public void paintComponent(java.awt.Graphics g) {
				super.paintComponent(g);
				if(statusIcon != null){
					g.drawImage(statusIcon,0,0,null);
				}
			}
		};
	
	    // Item size equals the background image; V1MenuPanel uses it for bounds and for its own
	    // size.
	    this.setPreferredSize(new Dimension(bkg.getWidth(this),bkg.getHeight(this)));	    
	    text.setBounds(39,1,100,20);
	    // Bounds follow the initial image; later icons are drawn at 0,0 inside this same area.
	    icon.setBounds(5,4,statusIcon.getWidth(null),statusIcon.getHeight(null));
	    
	    text.setOpaque(false);
	    icon.setOpaque(false);
	    
	    this.add(text);
	    this.add(icon);
	    
	
	    
	}
	/**
	 * Sets the item to be displayed
	 * @param text the item to be displayed
	 */
	public void setText(String text) {
		this.text.setText(text);
	}
	
	/**
	 *Gets the text displayed by the item
	 *@return the text displayed by the item
	 */
	public String getText(){
		return text.getText();
	}
	
	/** 
	 * Sets the item status
	 * @param status the status to be set
	 */
	public void setStatus(int status) {
		
		// An unknown value is still stored; the old icon stays and no background is drawn.
		this.status = status;
		
		if (this.status == NOT_BROWSED_STATUS) {
		    statusIcon = new ImageIcon(V1MenuPanelItem.class.getResource(notBrowsed)).getImage();
		
		} else if (this.status == BROWSED_STATUS) {
		    statusIcon = new ImageIcon(V1MenuPanelItem.class.getResource(browsed)).getImage();

		} else if (this.status == CURRENT_STATUS) {
		    statusIcon = new ImageIcon(V1MenuPanelItem.class.getResource(current)).getImage();

		} else {
			
			logger.warn("Status " + status + " not valid.");
		}
		repaint();
	}
	
	/**
	 * Gets the item status
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// Children paint after this, so the background lies beneath the text and icon.
		if ((bkg != null) && (status==CURRENT_STATUS)) {
		
		
		    g.drawImage(bkg,0,0,null);
		} 
	
	}
	
}
