package it.torbedex.player.core.gui.event;

import java.awt.event.ActionEvent;

/**
 * L'evento generato da un click su un bottone della barra di navigazione
 */
public class GUINavigationBarActionEvent extends ActionEvent
{
    
    public GUINavigationBarActionEvent(Object source, int qcoNumber) 
    {
        // Same id and command format as the index event, so only class or source tells them apart.
        super(source, 1, String.valueOf(qcoNumber));
    }

}
