package it.torbedex.player.core;

import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Action and change listeners share one list, kept apart by the class stored with each pair.
 */
public abstract class AbstractControllerModel {
  
  public AbstractControllerModel() {    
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
    
    public void addChangeListener(ChangeListener l) 
    {
        listenerList.add(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, l);
    }
    
    public void removeChangeListener(ChangeListener l) 
    {
        listenerList.remove(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, l);
    }

    /**
     * These are cached on first use, shared by every instance, and separate from the cached values
     * in the other base classes.
     */
    static Class actionListenerClass;
    static Class changeListenerClass;

    protected void fireChange(ChangeEvent c) 
    {
      Object[] listeners = listenerList.getListenerList();
      // Entries are (class, listener) pairs, walked from the end, so later-added change listeners
      // are notified first.
      for ( int i = listeners.length-2; i>=0; i-=2 )
      {
      if ( listeners[i]==(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass))
       {
        ChangeListener cl = (ChangeListener) listeners[i+1];
        cl.stateChanged(c);
       }
      }    
     }
    
    /**
     * One event with this model as its source is built and handed to every listener.
     */
    protected void fireChange() 
    {
      ChangeEvent c=new ChangeEvent(this);
      Object[] listeners = listenerList.getListenerList();
      for ( int i = listeners.length-2; i>=0; i-=2 )
      {
      if ( listeners[i]==(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass))
       {
        ChangeListener cl = (ChangeListener) listeners[i+1];
        cl.stateChanged(c);
       }
      }

    }
    static Class classForName(String fname)
    {
      try { return Class.forName(fname); }
      catch (ClassNotFoundException cnfe) 
      {
        // The lookup failure surfaces as an Error with the ClassNotFoundException as its cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
      }
    }
}
