/*
 * Runs a subclass's work on a new background thread and reports its lifecycle to listeners through
 * the inherited event dispatch. start sets STARTED and spawns a thread that calls startedOperation
 * and then finish, and any exception there goes to failed. finish stores finishedOperation's value
 * as the result and dispatches FINISHED unless stop has set the stopped flag. stop interrupts the
 * worker, runs stoppedOperation and then dispatches STOPPED. failed replaces the result with
 * failedOperation's value and sends the exception as the event argument.
 */
package it.torbedex.util.task;

import org.apache.log4j.Logger;

/**
 * LongTask
 * 
 * Description:
 *  Task class that can be run "in background". 
 */
public abstract class LongTask extends LongTaskEventGenerator {
	
	static Logger logger = Logger.getLogger( LongTask.class.getName() );
	protected Thread thread = null;
	public boolean stopped = false;
	private int status = INITIALIZED;
	public static final int INITIALIZED = 0;
	public static final int STARTED = 1;
	public static final int STOPPED = 2;
	public static final int FAILED = 3;
	public static final int FINISHED = 4;
	private boolean endImmediatly = true;
	private Object result;
	// Rappresenta una percentuale dell'avanzamento del task pari al rapporto
	// di operazioni compiute sul totale delle operazioni
	protected int percentage = 0;
	// Rappresenta il totale stimato di operazioni da compiere per completare
	// l'elaborazione.
	protected int length = 0;
	
	public LongTask( boolean endImmediatly ) {
		this.endImmediatly = endImmediatly;
	}
	
	public LongTask( ) {
		this.endImmediatly = true;
	}
	
	public Object getResult( ) {
		return result;
	}
	
	public int getStatus( ) {
		return status;
	}
	
	public final void start( ) {
		logger.debug("start");
		this.status = STARTED;
		// The value returned by startedOperation is discarded; only finishedOperation or
		// failedOperation sets the result.
		thread = new Thread( ) {
			public void run( ) {
				try {
					startedOperation( );
					finish();
				} catch( Exception e ) {
					logger.error("Task failed: " + e);
					failed( e );
				}
			}
		};
		thread.start();
		dispatchLongTaskEvent( LongTaskEvent.STARTED );
	}
	
	private void stopThread( ) {
		logger.debug("Stopping thread");
		if ( thread != null ) {
			Thread theAncestor = thread;
			// The field is cleared before the interrupt, so a second stop finds null and skips the
			// interrupt.
			thread = null;
			theAncestor.interrupt( );
		}
	}
	
	public final void stop( ) {
		logger.debug("stop");
		this.stopped = true;
		this.status = STOPPED;
		stopThread();
		try {
			stoppedOperation( );
		} catch (Exception e ) {
			// If stoppedOperation throws, status becomes FAILED and FAILED is dispatched, yet
			// STOPPED is still dispatched afterwards.
			this.failed( e );
		}
		dispatchLongTaskEvent( LongTaskEvent.STOPPED );
	}
	
	public final void finish( ) {
		logger.debug("finish");
		// After stop, finish leaves the status unchanged and dispatches nothing.
		if (! this.stopped ) {
			logger.debug("Task not stopped. Finishing.");
			this.status = FINISHED;
			try {
				result = finishedOperation();
				dispatchLongTaskEvent( LongTaskEvent.FINISHED);
			} catch ( Exception e ) {
				logger.error("Task failed", e );
				failed( e );
			}
		} else {
			logger.debug("Task has been stopped. Doing nothing.");
		}
	}
	
	final void failed( Exception e ) {
		logger.debug("failed");
		this.status = FAILED;
		result = failedOperation();
		dispatchLongTaskEvent(
		    new LongTaskEvent( this, e, LongTaskEvent.FAILED ) );
	}
	
	public abstract Object startedOperation( ) throws Exception;
	
	public abstract Object stoppedOperation( ) throws Exception;
		
	public abstract Object finishedOperation( ) throws Exception;
	
	public abstract Object failedOperation( );

	public int getLength() {
		return length;
	}
	
	public int getPercentage() {
		return percentage;
	}
}
