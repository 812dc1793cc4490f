package it.torbedex.corrector.cm;

import it.torbedex.corrector.CorrectorManagerException;

/**
 * 
 * Exceptions of this type are thrown by the quiz corrector in the cm package
 */
public class CorrectorManagerCMImplException extends CorrectorManagerException {
	/** Error during corrector manager implementation instatiation*/
	public static final String ERROR_CREATING_XML_MANAGER = "Error occured during xml manager creation";
	
	/** Error parsing corrector manifest*/
	public static final String ERROR_PARSING_CORRECTOR_MANIFEST = "Error occured during CorrectorManifest parsing";
	
	/** Corrector manifest without qcos */
	public static final String CORRECTOR_MANIFEST_WITHOUT_QCOS = "Parsed CorrectorManifest doesn't have qcos!";
	
	/** Error creating correction strategy*/
	public static final String ERROR_CREATING_STRATEGY = "Error creating strategy";
	
	
	/**
	 * The message constants above are passed as this exception's message, so their text is what
	 * appears to callers and in logs. The message-and-cause form keeps the underlying failure.
	 */
	public CorrectorManagerCMImplException() {
		super();
	}

	/**
	 * @param message
	 */
	public CorrectorManagerCMImplException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public CorrectorManagerCMImplException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public CorrectorManagerCMImplException(String message, Throwable cause) {
		super(message, cause);
	}

}
