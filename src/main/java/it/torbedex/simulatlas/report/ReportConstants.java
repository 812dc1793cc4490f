/*
 * Folder names and upload status strings for report files. Each folder name ends in the platform
 * separator so it can sit between a base path and a file name. A report's status string decides
 * which folder ReportManager moves it to.
 */
package it.torbedex.simulatlas.report;

import java.io.File;

/**
 * This class contains constants used by the report managers
 */
public class ReportConstants {
	public static final String RESULTS_DIR       = "results"+File.separator;
	public static final String UPLOAD_CANCELED_DIR  ="upload_canceled"+File.separator;
	public static final String UPLOAD_ERROR_DIR  ="upload_error"+File.separator;
	public static final String UPLOAD_SENT_DIR  ="upload_sent"+File.separator;

	public static final String UPLOAD_STATUS = "true";
	public static final String NO_UPLOAD_STATUS = "false";
	public static final String UPLOADED_STATUS = "sent";
	public static final String CANCELED_STATUS = "canceled";	
	public static final String ERROR_STATUS = "error";
	
	private ReportConstants() {}
}
