/*
 * Base for observable models: it stores ChangeListener registrations in a Swing EventListenerList
 * and lets subclasses notify them through fireChange, either with an event the caller built or
 * with one whose source is the model itself.
 */
package it.torbedex.player.core;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public abstract class AbstractModel 
{
	protected EventListenerList listenerList = new EventListenerList();	 	
	
    public AbstractModel() {    
    }
    
    /**
     *  aggiugne un listener alla lista interna
     */
    public void addChangeListener(ChangeListener l) 
    {
    	listenerList.add(ChangeListener.class, l);
    }
    
    /**
     *  rimuove un listener dalla lista interna
     */
    public void removeChangeListener(ChangeListener l) 
    {
    	listenerList.remove(ChangeListener.class, l);
    }

    /**
     * Alert all the listener
     * @param c
     */
    protected void fireChange(ChangeEvent c) 
    {
      Object[] listeners = listenerList.getListenerList();
      // Pairs are walked from the end in steps of two, so with listeners A then B registered, B is
      // notified before A.
      for ( int i = listeners.length-2; i>=0; i-=2 )
      {
      if ( listeners[i]==ChangeListener.class)
       {
        ChangeListener cl = (ChangeListener) listeners[i+1];
        cl.stateChanged(c);
       }
      }    
     }
    
    /**
     * Alert all the listener
     */
    protected void fireChange() 
    {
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
    
    /**
     * Returns the registered ChangeListener objects as an array, which is empty when none are
     * registered.
     */
    public ChangeListener[] getChangeListeners() 
    {
        return listenerList.getListeners(ChangeListener.class);
    }
    
}
