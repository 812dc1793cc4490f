/*
 * Lists the .rpt files in the results folder under a base path, reads each one with the report
 * key, and turns those flagged for upload into Report objects. It can later save a new upload
 * status into a report and move the file to the folder that matches that status. The file listing
 * is taken once, in the constructor, and both methods work on that snapshot. Files added
 * afterwards are not seen, and status updates are refused when the snapshot was empty.
 */
package it.torbedex.simulatlas.report;

import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;
import it.torbedex.simulatlas.xml.ResultXmlManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ReportManager {

	private static Logger logger = Logger.getLogger(ReportManager.class);
	/**
	 * Base directory, joined directly to folder names, so it must end with a separator.
	 */
	private String path;
	private File dir;
	/**
	 * Snapshot of .rpt files taken in the constructor; null if the folder was missing or could not
	 * be listed.
	 */
	private File[] reports;
	
	public ReportManager(String path) {
		logger.debug("ReportManager, path: "+path);
		this.path = path;
		//creo il filter
		FileFilter filter = new FileFilter(){ 
			public boolean accept(File fs){  
				String n = fs.getName();  
				 // Compares the text after the last dot with "rpt", case-sensitively, so a.RPT is
				 // skipped; a name with no dot gives lastIndexOf -1, and the whole name is
				 // compared.
				 return n.substring(n.lastIndexOf(".")+1).equals("rpt"); 
			}
		};	
		
		dir = new File(path+ReportConstants.RESULTS_DIR);
		if(!dir.exists())
			logger.warn("Results folder doesn't exists!");
		else {
			reports = dir.listFiles(filter);
			if(reports == null || reports.length == 0) {
				logger.warn("Nothing to upload");
			}
			logger.debug("Found "+(reports == null ? 0 : reports.length)+" reports");
		}
	}

	public Collection getReportsToUpload() {
		logger.debug("getReportsToUpload");
		// Checked again because the folder may have been removed since construction; an empty
		// Vector is returned rather than null.
		if(!dir.exists())
			return new Vector();
		if(reports == null || reports.length == 0) {
			return new Vector();
		} else {
			Collection toReturn = new Vector();
			for(int i = 0; i<reports.length; i++) {
				ResultXmlManager rm = null;
				try {
					rm = new ResultXmlManager(reports[i].getAbsolutePath(), KeyRing.getInstance().getReportKey());
				} catch (Exception e) {
					logger.error("Unable to read report xml file", e);
					// A report that can't be read stays in the results folder and is not offered.
					continue;
				}
				Report report = new Report();
				// Only reports whose flag is "true" in any case are offered; those marked false,
				// sent, canceled or error are skipped.
				if(rm.getUpload().equalsIgnoreCase(ReportConstants.UPLOAD_STATUS)) {
					logger.debug("File "+reports[i].getAbsolutePath()+" is to upload");
					report.setReportFileName(reports[i].getName());
					report.setACode(rm.getActivationCode());
					String date = rm.getDate()+" "+rm.getTime();
					// The single-letter M and d accept both 4 and 04, and the space between the
					// joined date and time matches the pattern. If parsing fails, the report keeps
					// a null date and is still offered.
					DateFormat df = new SimpleDateFormat( "yyyy-M-d HH:mm:ss");
					Date d = null;
					try {
						d = df.parse(date);
					} catch (ParseException e) {
						logger.error("Unable to parse date", e);
					}
					report.setDate(d);
					report.setId(rm.getPackageId());
					report.setUploadStatus(rm.getUpload());
					report.setUser(rm.getUser());
					String[] qcoIds = rm.getAllQcoIds();
					Vector qcos = new Vector();
					for(int j = 0; j<qcoIds.length; j++) {
						QcoResultData qcoResult = new QcoResultData();
						qcoResult.setId(qcoIds[j]);
						// The exporter writes these fields as whole numbers, so parseInt can read
						// them back.
						qcoResult.setNumber(Integer.parseInt(rm.getQcoNumber(qcoIds[j])));
						qcoResult.setMaxValue(Integer.parseInt(rm.getQcoMaxValue(qcoIds[j])));
						qcoResult.setTime(Integer.parseInt(rm.getQcoTime(qcoIds[j])));
						qcoResult.setValue(Integer.parseInt(rm.getQcoValue(qcoIds[j])));
						qcos.add(qcoResult);
					}
					report.setQcoResults(qcos);
					toReturn.add(report);
				} else {
					logger.debug("File "+reports[i].getAbsolutePath()+" isn't to upload");
				}
				
			}
			return toReturn;
		}
	}
	
	/**
	 * Finds the file by the report's file name in the results folder, so the Report must carry the
	 * name set by getReportsToUpload.
	 */
	public void updateReportUploadStatus(Report report, String status) {
		logger.debug("updateReport, reportId: "+report.getId()+", newUploadStatus: "+status);
		if(!dir.exists()) {
			logger.warn("Results folder doesn't exists!");
			return;
		}
		if(reports == null || reports.length == 0) {
			logger.warn("Nothing to upload");
			return ;
		} else {
			// All three target folders are ensured on every call, whatever the status.
			createDir(path + ReportConstants.UPLOAD_CANCELED_DIR);
			createDir(path + ReportConstants.UPLOAD_ERROR_DIR);
			createDir(path + ReportConstants.UPLOAD_SENT_DIR);

			ResultXmlManager rm = null;
			String reportPath = path+ReportConstants.RESULTS_DIR+report.getReportFileName();
			File f = new File(reportPath);
			if(!f.exists()) {
				logger.error("Unable to retrieve requested report");
				return;
			}
			try {
				rm = new ResultXmlManager(reportPath, KeyRing.getInstance().getReportKey());
			} catch (Exception e) {
				logger.error("Unable to find report xml file", e);
				return;
			}
			// The status is saved into the file before any move, so the moved copy carries it; the
			// status is also saved when it is rejected further down.
			rm.setUpload(status);
			rm.save();
			File source = new File(reportPath);
			String name = source.getName();
			File dest = null;
			// Canceled, error and sent move the file to their folders. True and false leave it in
			// results with only the flag changed. Any other value logs and returns.
			if(status.equalsIgnoreCase(ReportConstants.CANCELED_STATUS)) {
				dest = new File(path+ReportConstants.UPLOAD_CANCELED_DIR+name);
			} else if(status.equalsIgnoreCase(ReportConstants.ERROR_STATUS)) {
				dest = new File(path+ReportConstants.UPLOAD_ERROR_DIR+name);
			} else if(status.equalsIgnoreCase(ReportConstants.NO_UPLOAD_STATUS)) {
			} else if(status.equalsIgnoreCase(ReportConstants.UPLOAD_STATUS)) {
			} else if(status.equalsIgnoreCase(ReportConstants.UPLOADED_STATUS)) {
				dest = new File(path+ReportConstants.UPLOAD_SENT_DIR+name);
			} else {
				logger.error("Incorrect upload status: "+status);
				return;
			}
			if(dest != null)
				moveFile(source, dest);
			return;
		}
	}
	
	/**
	 * Copies through one buffer sized by available() and a single read, then deletes the source.
	 * Any exception is logged, and the source is left in place.
	 */
	private void moveFile(File in, File out) {
		logger.debug("moveFile, source: "+in.getAbsolutePath()+", dest: "+out.getAbsolutePath());
		try{
			FileInputStream fis=new FileInputStream(in);
			FileOutputStream fos=null;
			try {
				fos=new FileOutputStream(out);
				byte b[]=new byte[fis.available()];
				fis.read(b);
				fos.write(b);
				fos.flush();
			} finally {
				fis.close();
				if(fos != null)
					fos.close();
			}
			in.delete();
			logger.debug("File moved");
        }
        catch(Exception e){
        	logger.error("Error in moving file.",e);
        }
	}
	
	/**
	 * mkdir creates one level only, so the base path must already exist; its result is not
	 * checked.
	 */
	private void createDir(String path) {
		File f = new File(path);
		if(!f.exists()) {
			f.mkdir();
			logger.debug("Folder "+path +" created");
		} else
			logger.debug("Folder "+path+" already exists");
	}
	
}
