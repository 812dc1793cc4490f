package it.torbedex.player.core.gui.event;

import java.awt.event.ActionEvent;

/**
 * L'evento generato da un qualsiasi bottone dell'indice scritti
 */
public class GUIIndexDialogActionEvent extends ActionEvent 
{
    
    /**
     * The command string is the qco number in decimal, e.g. 7 gives "7".
     */
    public GUIIndexDialogActionEvent(Object source, int qcoNumber) 
    {
        super(source, 1, String.valueOf(qcoNumber));
    }

}
