package it.torbedex.player.core.gui.event;

import java.awt.event.ActionEvent;

/**
 * L'evento generato da un qualsiasi bottone della interfaccia grafica del player
 */
public class GUIButtonActionEvent extends ActionEvent
{

    /**
     * Uses event id 2; the index and navigation events use 1.
     */
    public GUIButtonActionEvent(Object source, String command) 
    {
        super(source, 2, command);
    }

}
