package it.torbedex.corrector;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: Raised by Corrector component.
 * </p>
 * 
 */
public class CorrectorException extends Exception {
	/**
	 * Constructs an empty CorrectorException.
	 */
	public CorrectorException() {

		// Carries neither a message nor a cause.
		super();
	}

	/**
	 * Constructs a CorrectorException with the specified explanatory message.
	 * 
	 * @param message
	 *            the explanatory message to set for the new CorrectorException.
	 */
	public CorrectorException(String message) {
		super(message);

	}

	/**
	 * Constructs a CorrectorException which wraps the specified cause.
	 * 
	 * @param cause
	 *            the cause to wrap.
	 */
	public CorrectorException(Throwable cause) {
		// The detail message becomes cause.toString() when the cause is non-null.
		// Corrector.evaluate uses this form.
		super(cause);

	}

	/**
	 * Constructs a CorrectorException with the specified explanatory message
	 * which wraps the specified cause.
	 * 
	 * @param message
	 *            the explanatory message to set for the new CorrectorException.
	 * @param cause
	 *            the cause to wrap.
	 */
	public CorrectorException(String message, Throwable cause) {
		// Keeps the given message as is and chains the cause.
		super(message, cause);

	}
}
