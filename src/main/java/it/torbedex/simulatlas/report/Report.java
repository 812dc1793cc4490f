package it.torbedex.simulatlas.report;

import java.util.Collection;
import java.util.Date;

/**
 * A report read from the results folder, to be uploaded: its file name, package id,
 * activation code, date, user, upload status and the QcoResultData of its items.
 */
public class Report {

	private String reportFileName;
	private String id;
	private String aCode;
	private Date date;
	private String user;
	private String uploadStatus;
	private Collection qcoResults;

	public String getReportFileName() {
		return reportFileName;
	}

	public void setReportFileName(String reportFileName) {
		this.reportFileName = reportFileName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getACode() {
		return aCode;
	}

	public void setACode(String aCode) {
		this.aCode = aCode;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public Collection getQcoResults() {
		return qcoResults;
	}

	public void setQcoResults(Collection qcoResults) {
		this.qcoResults = qcoResults;
	}
}
