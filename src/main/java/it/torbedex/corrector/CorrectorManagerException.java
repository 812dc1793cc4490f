package it.torbedex.corrector;

/**
 * <p>
 * Title: Torbedex Corrector 
 * </p>
 * <p>
 * Description: Base exception raised by the corrector.
 *        
 */
public class CorrectorManagerException extends Exception {

	/**
	 * Public so that callers can pass it as the message when a correction fails.
	 */
	public final static String ERROR_DURING_CORRECTION = "Error happened during correction!";

	/**
	 * Constructs an empty CorrectorManagerException.
	 */
	public CorrectorManagerException() {
		super();
	}

	/**
	 * Constructs a new CorrectorManagerException with the specified explanatory
	 * message.
	 * 
	 * @param message
	 *            the explanatory message to set for the new exception.
	 */
	public CorrectorManagerException(String message) {
		super(message);
	}

	/**
	 * Constructs a new CorrectorManagerException which wraps the specified
	 * cause.
	 * 
	 * @param cause
	 *            the cause to wrap.
	 */
	public CorrectorManagerException(Throwable cause) {
		// The detail message becomes cause.toString() when the cause is non-null.
		super(cause);
	}

	/**
	 * Constructs a new CorrectorManagerException with the specified explanatory
	 * message which wraps the specified cause.
	 * 
	 * @param message
	 *            the explanatory message to set for the new exception.
	 * @param cause
	 *            the cause to wrap.
	 */
	public CorrectorManagerException(String message, Throwable cause) {
		// The given message is kept as is, and the cause is chained for getCause().
		super(message, cause);
	}

}
