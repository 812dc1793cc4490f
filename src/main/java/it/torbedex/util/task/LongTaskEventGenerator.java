package it.torbedex.util.task;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * LongTaskEventGenerator
 * 
 * Description:
 *  Dispatches long task events to the registered listeners. 
 */
public class LongTaskEventGenerator {

	private ArrayList listeners = new ArrayList( );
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
		LongTaskEvent evt = new LongTaskEvent( this, id );
		dispatchLongTaskEvent( evt );
	}
	
	protected void dispatchLongTaskEvent( LongTaskEvent lte ) {
		// Listeners run in registration order on the dispatching thread, which for FINISHED and
		// FAILED is the task's worker thread.
		for( int i = 0;i < listeners.size(); i++ ) {
			LongTaskListener ltl = (LongTaskListener) listeners.get( i );
			if ( ltl != null ) {
				logger.debug(
				    this.toString() + " dispatchLongTaskEvent to " + ltl.toString() );
				ltl.handleLongTaskEvent(lte);
			} 
		}
	}

}
