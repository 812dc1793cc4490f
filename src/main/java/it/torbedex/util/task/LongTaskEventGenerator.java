package it.torbedex.util.task;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * LongTaskEventGenerator
 * 
 * Description:
 *  Dispatches long task events to the registered listeners. 
 */
public class LongTaskEventGenerator {

	private CopyOnWriteArrayList listeners = new CopyOnWriteArrayList( );
	private static Logger logger =
	    Logger.getLogger(LongTaskEventGenerator.class.getName());
	
	public void addLongTaskListener(LongTaskListener ltl ) {
		// A null listener throws on toString() here, so it is never stored.
		logger.debug(
		    this.toString() + " addLongTaskListener: " + ltl.toString() );
		// Duplicates are kept and notified once per entry.
		listeners.add( ltl );
	}
	
	public void removeLongTaskListener( LongTaskListener ltl ) { 
		logger.debug(
		    this.toString() + " removeLongTaskListener: " + ltl.toString() );
		listeners.remove( ltl );
	}
	
	protected void dispatchLongTaskEvent( int id ) {
		dispatchLongTaskEvent( new LongTaskEvent( this, id ) );
	}
	
	protected void dispatchLongTaskEvent( LongTaskEvent lte ) {
		// Listeners run in registration order on the dispatching thread, which for FINISHED and
		// FAILED is the task's worker thread. The iterator is a snapshot, so a listener added or
		// removed meanwhile, on any thread, takes effect from the next event.
		for( Iterator i = listeners.iterator(); i.hasNext(); ) {
			LongTaskListener ltl = (LongTaskListener) i.next();
			if ( ltl != null ) {
				logger.debug(
				    this.toString() + " dispatchLongTaskEvent to " + ltl.toString() );
				ltl.handleLongTaskEvent(lte);
			} 
		}
	}

}
