package it.torbedex.util.task;

import java.util.EventObject;

/**
 * LongTaskEvent
 * 
 * Description:
 *  Implementation of the LongTask-related events.    
 */
public class LongTaskEvent extends EventObject {
	
	/**
	 * These ids differ from the LongTask status values: STARTED is 0 here and 1 there. On FAILED,
	 * arg holds the exception.
	 */
	public static final int STARTED = 0;
	//Quando viene interrotto dall'utente
	public static final int STOPPED = 1;
	//Quando il task non riesce
	public static final int FAILED = 2;
	//Quando il task è completato
	public static final int FINISHED = 3;
	private int id = 0;
	private Object arg;
	
	public LongTaskEvent( Object source, int id ) {
		super( source );
		this.id = id;
	}

	public LongTaskEvent(Object source, Object arg, int id) {
		this( source, id );
		this.arg = arg;
	}

	public int getId( ) {
		return id;
	}

	public Object getArg( ) {
		return arg;
	}
}
