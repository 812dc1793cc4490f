package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.MenuPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: 		V1MenuPanel
 * </p>
 * <p>
 * Description: Definition of the V1MenuPanel component of the v1 implementation of the Simulatlas Graphics User Interface. <br>
 * This is a class managing the left side box with the menu entry and status image
 * </p>
 */
public class V1MenuPanel extends MenuPanel {
	
	// Static logger
	private static Logger logger = Logger.getLogger(V1MenuPanel.class);
	
	// Member vars
	private static int MENU_PANEL_ITEMS_INTERSPACING = 29;
	/**
	 * Pixel offsets; each item's top is FIRST_ELEMENT_Y plus INTERSPACING times its index.
	 */
	private static int MENU_PANEL_ITEMS_LEFT_MARGIN = 0;
	private static int MENU_PANEL_ITEMS_FIRST_ELEMENT_Y = 0;
	private Vector menuPanelItems = null;
	
	/**
	 * Creates a new V1MenuPanel component
	 */
	public V1MenuPanel() {
		menuPanelItems = new Vector();
		
		// Transparent so the parent's background shows around the items.
		this.setOpaque(false);
		// With no layout manager, every item is placed by setBounds and the preferred size is set
		// by hand in addMenuPanelItem.
		this.setLayout(null);
	}
	
	/**
	 * Adds a new item to the menu panel 
	 * @param itemName the new item name to be added
	 */
	public void addMenuPanelItem(String itemName) {
		
		logger.debug("addItem. ItemName: " + itemName);
		
		V1MenuPanelItem newMenuPanelItem = new V1MenuPanelItem();
		newMenuPanelItem.setText(itemName);
		// The first item goes at the origin, the same result as the general formula with index 0.
		if (menuPanelItems.isEmpty()) {
			newMenuPanelItem.setBounds(MENU_PANEL_ITEMS_LEFT_MARGIN, 
						   				MENU_PANEL_ITEMS_FIRST_ELEMENT_Y,
						   				newMenuPanelItem.getPreferredSize().width,
						   				newMenuPanelItem.getPreferredSize().height);
		} else {
			// Uses the count before adding, which is the new item's index: the third item gets y =
			// 0 + 29 * 2 = 58.
			int newMenuPanelItemY = MENU_PANEL_ITEMS_FIRST_ELEMENT_Y + 
									MENU_PANEL_ITEMS_INTERSPACING * menuPanelItems.size();
			
			logger.debug("New menu panel item y: " + newMenuPanelItemY);						
									
			newMenuPanelItem.setBounds(MENU_PANEL_ITEMS_LEFT_MARGIN,
									   newMenuPanelItemY,
									   newMenuPanelItem.getPreferredSize().width,
									   newMenuPanelItem.getPreferredSize().height);
		}
		
		menuPanelItems.add(newMenuPanelItem);
		
		// Add panel item to the menu panel
		add(newMenuPanelItem);
		
		// Resize the menu panel
		int panelWidth = MENU_PANEL_ITEMS_LEFT_MARGIN + newMenuPanelItem.getPreferredSize().width;
		// n item heights plus n-1 gaps; three items of height h give 3h + 58.
		int panelHeight = MENU_PANEL_ITEMS_FIRST_ELEMENT_Y +
						  menuPanelItems.size()*newMenuPanelItem.getPreferredSize().height +
						  (menuPanelItems.size()-1)*MENU_PANEL_ITEMS_INTERSPACING;
		setPreferredSize(new Dimension(panelWidth,
								  	   panelHeight));

		logger.debug("New preferred size: " + panelWidth + ", " + panelHeight);
	}
	
	/**
	 * Sets and item status 
	 * @param itemIndex the item index to be set
	 * @param itemStatus item status to be set
	 */
	public void setMenuPanelItemStatus(int itemIndex, int itemStatus) {
		
		// An index outside 0..size-1 makes Vector.get throw; status values are the V1MenuPanelItem
		// constants.
		logger.debug("setItemStatus. ItemIndex: " + itemIndex + ", itemStatus: " + itemStatus);
		
		((V1MenuPanelItem)menuPanelItems.get(itemIndex)).setStatus(itemStatus);
	}

	 public static void main(String[] args) {
            
            JFrame f= new JFrame();
            f.setSize(800,600);
            V1MenuPanel v1mp = new V1MenuPanel();

            v1mp.addMenuPanelItem("Ciao");
            v1mp.addMenuPanelItem("Ciao1");
            v1mp.addMenuPanelItem("Cia2");
           
            v1mp.setMenuPanelItemStatus(0,1);
            v1mp.setMenuPanelItemStatus(1,2);
            f.getContentPane().add(v1mp);
            f.getContentPane().setBackground(Color.RED);
            f.setVisible(true);
            
            
    }
}
