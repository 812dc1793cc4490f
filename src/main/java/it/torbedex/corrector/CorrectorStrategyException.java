package it.torbedex.corrector;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: Raised on Errors occurring during correction/evaluation.
 * </p>
 * 
 * 
 */
public class CorrectorStrategyException extends Exception {
	
	
	/**
	 * Exception message raised on <b>Errors occurred during qco/rqco xml manager
	 * creation</b>.
	 */
	public static final String ERROR_CREATING_XML_MANAGER = "Errors occurred during qco/rqco xml manager creation.";
	/**
	 * Exception message raised on: <b>Please check qco or rqco xml. Tag value
	 * missing.</b>
	 */
	public static final String ERROR_WITHIN_XML = "Please check qco or rqco xml. Tag value missing.";
	/**
	 * Exception message raised on: <b>Errors occurred during correction
	 * (incompatible qco/rqco)</b>
	 */
	public static final String ERROR_INCOMPATIBLE = "Errors occurred during correction (incompatible qco/rqco)";

	/**
	 * Constructs an empty exception.
	 */
	public CorrectorStrategyException() {

		super();
	}

	/**
	 * Constructs a CorrectorStrategyException with the specified explanatory
	 * message.
	 * 
	 * @param message
	 *            the explanatory message to set for the new
	 *            CorrectorException.
	 */
	public CorrectorStrategyException(String message) {
		// The strategies pass one of the message constants above. Every exception raised
		// inside their evaluate try block is rethrown with ERROR_CREATING_XML_MANAGER. That
		// includes ERROR_WITHIN_XML and ERROR_INCOMPATIBLE, which then appear only as the cause.
		super(message);

	}

	/**
	 * Constructs a CorrectorStrategyException which wraps the specified cause.
	 * 
	 * @param cause
	 *            the cause to wrap.
	 */
	public CorrectorStrategyException(Throwable cause) {
		// The detail message becomes cause.toString() when the cause is non-null.
		super(cause);

	}

	/**
	 * Constructs a CorrectorStrategyException with the specified message
	 * explanatory which wraps the specified cause.
	 * 
	 * @param message
	 *            the explanatory message to set for the new
	 *            CorrectorException.
	 * @param cause
	 *            the cause to wrap.
	 */
	public CorrectorStrategyException(String message, Throwable cause) {
		// Used by the strategies to keep the original exception as the cause.
		super(message, cause);

	}
}
