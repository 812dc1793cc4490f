/*
 * Stand-in for the results server behind the UploadService, which can't be had. It records each
 * upload it receives (package id, date, supervisor, activation code and every result) as an XML
 * file in the folder named by the system property simulatlas.uploads.dir (default:
 * simulatlas-uploads in the user's home).
 */
package it.torbedex.simulatlas.uploadserver.soap;

import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class UploadServiceSoapBindingImpl implements UploadService {

	public static final String DIR_PROPERTY = "simulatlas.uploads.dir";

	private static Logger logger = Logger.getLogger(UploadServiceSoapBindingImpl.class);

	/**
	 * Writes one upload-*.xml file; the date is kept in UTC, to the millisecond.
	 * 
	 * @throws RemoteException
	 *             "Error in upload" when the file can't be written
	 */
	public void upload(int idPackage, Calendar date, String supervisorId, String activationCode,
			QcoResultData[] qcos) throws RemoteException {
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		Element upload = new Element("upload");
		add(upload, "package", String.valueOf(idPackage));
		add(upload, "date", iso.format(date.getTime()));
		add(upload, "supervisor", supervisorId);
		add(upload, "activation-code", activationCode);
		for (int i = 0; i < qcos.length; i++) {
			Element result = add(upload, "result", null);
			add(result, "id", qcos[i].getId());
			add(result, "number", String.valueOf(qcos[i].getNumber()));
			add(result, "max-value", String.valueOf(qcos[i].getMaxValue()));
			add(result, "time", String.valueOf(qcos[i].getTime()));
			add(result, "value", String.valueOf(qcos[i].getValue()));
		}
		File dir = new File(System.getProperty(DIR_PROPERTY,
				System.getProperty("user.home") + File.separator + "simulatlas-uploads"));
		try {
			dir.mkdirs();
			File file = File.createTempFile("upload-", ".xml", dir);
			OutputStream out = new FileOutputStream(file);
			try {
				new XMLOutputter(Format.getPrettyFormat()).output(new Document(upload), out);
			} finally {
				out.close();
			}
			logger.info("Upload of package " + idPackage + " recorded in " + file);
		} catch (IOException e) {
			logger.error("Error recording upload", e);
			throw new RemoteException("Error in upload", e);
		}
	}

	private static Element add(Element parent, String name, String text) {
		Element child = new Element(name).setText(text);
		parent.addContent(child);
		return child;
	}
}
