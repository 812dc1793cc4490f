/*
 * Base for models that keep both ActionListener and ChangeListener registrations in one shared
 * EventListenerList; subclasses call fireChange to notify the change listeners, while action
 * listeners are only stored and handed back here.
 */
package it.torbedex.player.core;

import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public abstract class AbstractControllerModel {
  
  public AbstractControllerModel() {    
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
    
    public void addChangeListener(ChangeListener l) 
    {
        listenerList.add(ChangeListener.class, l);
    }
    
    public void removeChangeListener(ChangeListener l) 
    {
        listenerList.remove(ChangeListener.class, l);
    }

    protected void fireChange(ChangeEvent c) 
    {
      Object[] listeners = listenerList.getListenerList();
      for ( int i = listeners.length-2; i>=0; i-=2 )
      {
      // The shared list also holds ActionListener pairs, so this class check skips them and only
      // ChangeListener entries receive the event, newest registration first.
      if ( listeners[i]==ChangeListener.class)
       {
        ChangeListener cl = (ChangeListener) listeners[i+1];
        cl.stateChanged(c);
       }
      }    
     }
    
    protected void fireChange() 
    {
      // Builds the event with this model as its source, then runs the same reverse walk over the
      // pairs as fireChange(ChangeEvent).
      ChangeEvent c=new ChangeEvent(this);
      Object[] listeners = listenerList.getListenerList();
      for ( int i = listeners.length-2; i>=0; i-=2 )
      {
      if ( listeners[i]==ChangeListener.class)
       {
        ChangeListener cl = (ChangeListener) listeners[i+1];
        cl.stateChanged(c);
       }
      }

    }
}
