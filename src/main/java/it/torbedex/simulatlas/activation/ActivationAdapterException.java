/*
 * Checked exception for activation failures, whose message is normally one of the fixed text
 * constants below. SoapActivationAdapterImpl picks the constant by searching for its text inside a
 * remote fault message, so each constant must match the wording the server uses.
 */
package it.torbedex.simulatlas.activation;

/**
 * An exception thrown by ActivationAdapter methods.
 * 
 */
public class ActivationAdapterException extends Exception {

	public static final String ERROR_GETTING_TOKEN = "Error happened while getting token";

	public static final String NOT_EXISTS_CODE = "Supplied code doesn't exists";

	public static final String DISABLED_CODE = "Supplied code is disabled";

	public static final String EXPIRED_CODE = "Supplied code is expired";

	public static final String MAX_CRASH_ATTEMPTS = "Reached code CRASH max attempts number";

	public static final String MAX_ATTEMPTS = "Reached code max attempts number";

	public static final String RULE_NOT_EXISTS = "Rule not available";

	public static final String CODE_AND_PACKAGE_NOT_ASSOCIATED = "Code is not valid for the package";

	public static final String NOT_VALID_CODE_STARTING_DATE = "Supplied code starting date is not valid";

	/**
	 * Set by the SOAP adapter when the remote call failed with a NoRouteToHostException or
	 * ConnectException as its cause, and no text constant matched first.
	 */
	public static final String ERROR_CONNECTING = "Error happened during connection attempt";

	/**
	 * Fallback message when no text constant matches and the cause is not a connection error.
	 */
	public static final String GENERIC_ERROR = "Generic error happened";

	/**
	 * Searched for followed by a space and an asterisk, and on a match the full server message is
	 * kept instead of this constant.
	 */
	public static final String CODE_USED_FOR_ANOTHER_PACKAGE = "Code already used for another package";

	public static final String MAX_PACKAGE_ATTEMPTS = "Reached code max package attempts number";

	/**
	 * This and the next two are raised locally, after a call that succeeded returns a bundle with
	 * a null token, null info or is null itself.
	 */
	public static final String NULL_TOKEN = "Retrieved token is null";

	public static final String NULL_ACTIVATION_INFO = "Retrieved activation info is null";

	public static final String NULL_ACTIVATION_BUNDLE = "Retrieved activation bundle is null";

	/**
	 * Constructor.
	 */
	public ActivationAdapterException() {
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param pmsg
	 *            The message of the exception
	 */
	public ActivationAdapterException(String pmsg) {
		super(pmsg);
	}

	/**
	 * Constructor.
	 * 
	 * @param pcause
	 *            The exception causing the exception
	 */
	public ActivationAdapterException(Throwable pcause) {
		super(pcause);
	}

	/**
	 * Constructor.
	 * 
	 * @param pmsg
	 *            The message of the exception
	 * @param pcause
	 *            The exception causing the exception
	 */
	public ActivationAdapterException(String pmsg, Throwable pcause) {
		super(pmsg, pcause);
	}

}
