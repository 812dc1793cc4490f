/*
 * Keeps a registry of ActionListener objects in a Swing EventListenerList and lets subclasses
 * broadcast one ActionEvent to every registered listener through fireActionPerformed.
 */
package it.torbedex.player.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

public abstract class AbstractController {
  
  public AbstractController() {    
  }
  
  protected EventListenerList listenerList = new EventListenerList();
  
    public ActionListener[] getActionListeners() 
    {
        return listenerList.getListeners(ActionListener.class);
    }
    
    public void addActionListener(ActionListener l) 
    {
        listenerList.add(ActionListener.class, l);
    }
    
    public void removeActionListener(ActionListener l) 
    {
        listenerList.remove(ActionListener.class, l);
    }

    protected void fireActionPerformed(ActionEvent e) 
    {
        Object[] listeners = listenerList.getListenerList();
        // getListenerList holds class/listener pairs, so the loop starts at the last pair and
        // steps by two; with two listeners (length 4) it visits i=2 then i=0, notifying the most
        // recent registration first.
        for ( int i = listeners.length-2; i>=0; i-=2 )
        {
          if ( listeners[i]==ActionListener.class)
          ((ActionListener) listeners[i+1]).actionPerformed(e);
        }  
     }
}
