/*
 * Checked exception for the lookup layer that carries one of a fixed set of message constants
 * describing why a code or package lookup failed. It can also wrap a cause.
 */
package it.torbedex.simulatlas.server.bd;

public class BdException extends Exception {
	
	/**
	 * These strings become the fault text the client sees, because the SOAP binding rethrows only
	 * getMessage() inside a RemoteException; changing one changes what callers receive.
	 */
	public static final String ERROR_GETTING_TOKEN = "Error happened while getting token";
	public static final String DAO_ERROR = "Error happened while working with dao";
	public static final String NOT_EXISTS_CODE = "Supplied code doesn't exists";
	public static final String NOT_EXISTS_PACKAGE = "Supplied package doesn't exists";
	public static final String ERRORE_GETTING_ACODE_PACKAGE_INFO = "Error getting acode package binding";
	public static final String DISABLED_CODE = "Supplied code is disabled";
	public static final String DISABLED_PACKAGE = "Supplied package is disabled";
	public static final String EXPIRED_CODE = "Supplied code is expired";
	public static final String MAX_CRASH_ATTEMPTS = "Reached code CRASH max attempts number";
	public static final String MAX_ATTEMPTS = "Reached code max attempts number";
	public static final String RULE_NOT_EXISTS = "Rule not available";
	public static final String CODE_AND_PACKAGE_NOT_ASSOCIATED = "Code is not valid for the package";
	public static final String NOT_VALID_CODE_STARTING_DATE = "Supplied code starting date is not valid";
	public static final String CODE_USED_FOR_ANOTHER_PACKAGE = "Code already used for another package *";
	public static final String MAX_PACKAGE_ATTEMPTS = "Reached code max package attempts number *";
	public static final String GENERIC_ERROR = "Generic error getting package/code";
	public static final String BD_CREATION_ERROR = "Error creating bd";
	public static final String DAO_CREATION_ERROR = "Error creating dao";
	
	/**
	 * With no message, getMessage() is null, so the RemoteException the SOAP binding builds from
	 * it also has a null message.
	 */
	public BdException() {
	}

	public BdException(String message, Throwable cause) {
		super(message, cause);
	}

	public BdException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message becomes cause.toString(), or null when the cause is null.
	 */
	public BdException(Throwable cause) {
		super(cause);
	}
}
