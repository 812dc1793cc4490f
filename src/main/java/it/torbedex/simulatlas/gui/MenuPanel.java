/*
 * Abstract panel contract: add text menu items, then set an integer status on an item chosen by an
 * integer.
 */
package it.torbedex.simulatlas.gui;

import javax.swing.JPanel;

public abstract class MenuPanel extends JPanel
{

    public abstract void addMenuPanelItem( String text );
    
    public abstract void setMenuPanelItemStatus( int n, int status );

}
