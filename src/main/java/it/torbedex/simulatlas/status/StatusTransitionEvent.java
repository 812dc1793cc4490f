package it.torbedex.simulatlas.status;

import org.apache.log4j.Logger;

/**
 * This class defines the event of State Transition.
 */
public class StatusTransitionEvent {

	private static final long serialVersionUID = 3691040963221141048L;
	
	private static Logger logger = Logger.getLogger(StatusTransitionEvent.class);
	
	/** object that generates the event */
	private AbstractStatus source;
	
	/** kind of transition, NEXT or PREVIOUS */
	private int id;
	/** additional info */ 
	private Object info;
	/** constant representing the "next" event */ 
	public static final int NEXT = 0;
	/** constant representing the "previous" event */
	public static final int PREVIOUS = 1;

	public StatusTransitionEvent(AbstractStatus source,int id,Object info){
		this.source = source;
		this.id = id;
		this.info = info;
        // Logging calls toString(), which dereferences both source and info, so neither may be
        // null when an event is built.
        logger.debug("Creating StatusTransitionEvent." + toString());		
	}
	public StatusTransitionEvent(AbstractStatus source,int id){
		// The short form supplies an empty String as info, so toString() always has a non-null
		// info here.
		this(source,id,"");
	}
	public AbstractStatus getSource(){
		return this.source;
	}
	
	public int getId(){
		return this.id;
	}
	
	public Object getInfo(){
		return this.info;
	}
	
	public String toString(){
		return "StatusTransitionEvent. Id: " + id + ", source: " + source.toString() + ", info: " + info.toString();
	}

}
