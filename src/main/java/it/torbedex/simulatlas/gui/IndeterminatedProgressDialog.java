/*
 * Abstract Swing dialog, built from an owner frame and a modal flag, whose subclasses must accept
 * changeable text and expose a cancel button.
 */
package it.torbedex.simulatlas.gui;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;

public abstract class IndeterminatedProgressDialog extends JDialog
{

    public IndeterminatedProgressDialog( Frame owner, boolean modal )
    {
        super( owner, modal );
    }

    public abstract void setText( String text );

    public abstract JButton getCancelButton();
    
}
