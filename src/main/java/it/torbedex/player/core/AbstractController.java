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
        return (ActionListener[]) (listenerList.getListeners(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass));
    }
    
    public void addActionListener(ActionListener l) 
    {
        listenerList.add(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass, l);
    }
    
    public void removeActionListener(ActionListener l) 
    {
        listenerList.remove(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass, l);
    }

    /**
     * This is filled on first use and shared by all instances of this class.
     */
    static Class actionListenerClass;
    protected void fireActionPerformed(ActionEvent e) 
    {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList keeps a flat array of (class, listener) pairs, so stepping back from
        // length-2 by 2 visits every class slot and calls the most recently added listener first.
        for ( int i = listeners.length-2; i>=0; i-=2 )
        {
          // The check is by identity, so only entries registered under exactly
          // ActionListener.class are called.
          if ( listeners[i]==(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass))
          ((ActionListener) listeners[i+1]).actionPerformed(e);
        }  
     }
    static Class classForName(String fname)
    {
      try { return Class.forName(fname); }
      catch (ClassNotFoundException cnfe) 
      {
        // The checked ClassNotFoundException becomes an Error that keeps the original cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
      }
    }
}
