package it.torbedex.util.task;

/**
 * LongTaskListener
 * 
 * Description:
 *  Interface implemented by every task listener implementing the
 *  long task abstraction. 
 */
public interface LongTaskListener {
	/**
	 * Runs synchronously and blocks the thread that dispatched the event.
	 */
	public void handleLongTaskEvent( LongTaskEvent lte );
}
