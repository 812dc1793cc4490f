package it.torbedex.simulatlas.status;

/**
 * This interface helps to manage the transitions of the application status.
 * It asks to the implementing objects to accept events fired by Status objects.
 * 
 */
public interface StatusTransitionEventListener {
	
    /** The relative handler is called with the StatusTransitionEvent passed as parameter. */
	void handleEvent(StatusTransitionEvent evt);
	
}
