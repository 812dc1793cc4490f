package it.torbedex.simulatlas.util.factory;

/**
 * PropertiesBasedObjectFactoryException.
 */
public class PropertiesBasedObjectFactoryException extends Exception {

	/* -----------------------------------------------------------------------------
	 *                             Constants
	 * -----------------------------------------------------------------------------
	 * Constants.
	 */

	/** Unable to create object. */
	public static final String UNABLE_TO_CREATE_OBJECT = "Unable to create object";

	/** Unable to find properties file. */
	public static final String UNABLE_TO_FIND_PROPERTIES_FILE = "Unable to find properties file";

	/** Unable to find object name in properties file. */
	public static final String UNABLE_TO_FIND_OBJECT_NAME = "Unable to find object name in properties file";

	/* -----------------------------------------------------------------------------
	 *                             Constructors
	 * -----------------------------------------------------------------------------
	 * Constructors.
	 */

	/**
	 * Constructor.
	 */
	public PropertiesBasedObjectFactoryException() {
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            exception message
	 */
	public PropertiesBasedObjectFactoryException(final String message) {
		// The factory always passes one of the constants above, so callers can compare
		// getMessage() against them.
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param theCause
	 *            cause
	 */
	public PropertiesBasedObjectFactoryException(final Throwable theCause) {
		// With only a cause, Throwable uses the cause's toString() as the message, or null if
		// there is no cause.
		super(theCause);
	}

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            exception message
	 * @param theCause
	 *            cause
	 */
	public PropertiesBasedObjectFactoryException(final String message, final Throwable theCause) {
		// This is the form the factory uses to wrap load and instantiation failures.
		super(message, theCause);
	}
}
