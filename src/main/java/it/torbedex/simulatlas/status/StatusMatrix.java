package it.torbedex.simulatlas.status;

import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This classes defines a matrix that contains all of the application status 
 * and the rules that comands the operations to satisfy the status transitions.
 * This is an abstract class that should be implemented.
 */
public abstract class StatusMatrix {

    private static Logger logger = Logger.getLogger(StatusMatrix.class);
    
    /** list that contains all of the defined Status. */
    protected Vector statusList = new Vector();

    /**
     * Subclasses map a transition event to the status that should become active next.
     */
    public abstract AbstractStatus getNext(StatusTransitionEvent event);
    
    public abstract AbstractStatus getFirst();
    
    /** add a StatusTransitionEventListener to all the managed Statuses*/
    public void addStatusTransitionEventListener(StatusTransitionEventListener stl){
    		// Only statuses already in statusList get the listener. A status added afterwards must
    		// be registered on its own.
    		logger.debug("addStatusTransitionEventListener, " + stl.toString());
    		Iterator i = statusList.iterator();
    		while(i.hasNext())
    			((AbstractStatus)i.next()).addListener(stl);
    }
}
