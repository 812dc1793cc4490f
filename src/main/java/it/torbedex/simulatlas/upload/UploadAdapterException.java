/*
 * Checked exception for upload failures; its message constants double as the text the SOAP adapter
 * searches for in remote fault messages, so editing one changes which faults are recognised.
 */
package it.torbedex.simulatlas.upload;

public class UploadAdapterException extends Exception {

	/**
	 * Also the message the adapter uses when a remote call fails with no route to host.
	 */
	public static final String ERROR_UPLOAD = "Error in upload";
	
	public static final String ERROR_PACKAGE_ID = "Package id doesn't exists";
	
	public static final String ERROR_ACTIVATION_CODE = "Activation code doesn't exists";
	
	public static final String ERROR_QCO = "Qco doesn't exists";

	public static final String ERROR_PARAMETERS = "Error in parameters";

	public static final String ERROR_ACTIVATIONCODE2PACKAGE = "Supplied code is not used with supplied package";

	public static final String ERROR_CONNECTING = "Error in connection to server";

	public UploadAdapterException() {
	}

	public UploadAdapterException(String msg) {
		super(msg);
	}

	public UploadAdapterException(Throwable t) {
		super(t);
	}

	public UploadAdapterException(String msg, Throwable t) {
		super(msg, t);
	}

}
