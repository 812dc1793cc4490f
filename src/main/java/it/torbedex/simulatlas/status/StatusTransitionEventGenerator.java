package it.torbedex.simulatlas.status;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Base class for objects that send StatusTransitionEvents to registered listeners.
 */
public class StatusTransitionEventGenerator {
	
	private static Logger logger = Logger.getLogger(StatusTransitionEventGenerator.class);
	
	/** listeners collection. @see StatusTransitionEventListener*/
	private Collection statusTransitionEventListeners  =
			new Vector();
	
	/**
	 * sends a StatusTransitionEvent to listeners listening to its emittings.
	 * @param evt
	 */
	public void fireStatusTransitionEvent(StatusTransitionEvent evt){
		logger.debug("fireStatusTransitionEvent, evt:" + evt.toString());
		// Listeners run synchronously, in registration order, on the caller's thread. A throwing
		// listener stops the rest. Adding or removing listeners during dispatch breaks the
		// fail-fast Vector iterator.
		Iterator i = statusTransitionEventListeners.iterator();
		while(i.hasNext()){
			StatusTransitionEventListener stl = (StatusTransitionEventListener) i.next();
			stl.handleEvent(evt);
		}
	}
	/**
	 * Add the listener to the list of listeners.
	 * @param lis The obkect to add.
	 */
	public void addListener(StatusTransitionEventListener lis){
	    logger.debug("addListener " + lis.toString());
	    
		// No duplicate check: a listener added twice receives each event twice.
		statusTransitionEventListeners.add(lis);
		
		logger.debug("Registered StatusTransitionEventListeners number: " + statusTransitionEventListeners.size());				
	}
	/**
	 * Remove the listener from the list of listeners.
	 * @param lis The listener to be removed.
	 */
	public void removeListener(StatusTransitionEventListener lis){
	    logger.debug("removeListener " + lis.toString());
	    
		// Vector.remove(Object) drops only the first occurrence of the listener.
		statusTransitionEventListeners.remove(lis);
	}
	
	/**
	 * Returns a collection with all the listeners.
	 */
	public Collection getListeners() {
		// Returns the live collection, not a copy, so changes through it alter who receives
		// events.
		return statusTransitionEventListeners;
	}
}
