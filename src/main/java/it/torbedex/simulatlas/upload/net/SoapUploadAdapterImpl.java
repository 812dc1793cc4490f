/*
 * Sends qco results to the upload server over SOAP, reading the server address from properties on
 * every call. Bad URLs and service lookup failures show an error dialog on the main frame, then
 * are rethrown wrapped with their cause. Remote faults are logged and mapped, without a dialog, to
 * an UploadAdapterException whose message is one of that class's constants.
 */
package it.torbedex.simulatlas.upload.net;

import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.properties.PropConst;
import it.torbedex.simulatlas.properties.PropertyManager;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.upload.UploadAdapter;
import it.torbedex.simulatlas.upload.UploadAdapterException;
import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;
import it.torbedex.simulatlas.uploadserver.soap.UploadService;
import it.torbedex.simulatlas.uploadserver.soap.UploadServiceServiceLocator;
import it.torbedex.simulatlas.uploadserver.soap.UploadServiceSoapBindingStub;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.MainView;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class SoapUploadAdapterImpl implements UploadAdapter {

	private Logger logger = Logger.getLogger(SoapUploadAdapterImpl.class);

	/**
	 * Localized dialog texts, resolved once when the class loads; they differ from the English
	 * constants in UploadAdapterException that are used to classify remote faults.
	 */
	private static final String ERROR_UPLOAD = GUIResources
			.getInstance().getResource("error_upload");

	private static final String ERROR_CONNECTING = GUIResources
			.getInstance().getResource("error_connecting");

	public void upload(int idPackage, Date date, String supervisorId, String activationCode, QcoResultData[] qcos)
			throws UploadAdapterException {
		// The upload server address comes from /properties.conf, opened with the key ring's
		// package manifest key.
		PropertyManager pManager = PropertyManager
				.getManager(KeyRing.getInstance().getPackageManifestKey());
		String serverAddress = pManager
				.getPropertyValue(PropConst.UPLOAD_ADDRESS);
		try {
			// creazione del tramite per la comunicazione con il server
			UploadService us = (new UploadServiceServiceLocator())
					.getUploadService(new URL(serverAddress));
			//mantengo traccia della sessione
			((UploadServiceSoapBindingStub) us).setMaintainSession(true);
			//trasformo la data da "java.util.Date" a "java.util.Calendar"
			GregorianCalendar c = new GregorianCalendar();
			// A null date throws NullPointerException here, which none of the catches below
			// handles, so it reaches the caller unchecked.
			c.setTime(date);
			//inizio l'upload
			us.upload(idPackage, c,
					supervisorId, activationCode, qcos);
		} catch (java.net.MalformedURLException e) {
			logger.error("Error in URL format", e);
			DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),
					ERROR_CONNECTING );
			// Built with only the cause, so the caller sees the cause's text rather than one of
			// the message constants.
			throw new UploadAdapterException(e);
		} catch (javax.xml.rpc.ServiceException e) {
			logger.error("Error connecting to remote service", e);
			DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(),
					ERROR_CONNECTING );
			throw new UploadAdapterException(e);
		} catch (java.rmi.RemoteException e) {
			logger.error("Error uploading ", e);
			UploadAdapterException uae = null;
			// The first constant found as a substring of the fault message wins, so a message
			// holding several is reported by the earliest test; for example, a message ending in
			// "Qco doesn't exists" and containing none of the earlier texts yields ERROR_QCO. When
			// no text matches, the cause decides: NoRouteToHostException gives ERROR_UPLOAD, while
			// ConnectException and anything else give ERROR_CONNECTING.
			if (e.getMessage().indexOf(UploadAdapterException.ERROR_ACTIVATION_CODE)!=-1)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_ACTIVATION_CODE);
			else if (e.getMessage().indexOf(UploadAdapterException.ERROR_ACTIVATIONCODE2PACKAGE)!=-1)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_ACTIVATIONCODE2PACKAGE);
			else if (e.getMessage().indexOf(UploadAdapterException.ERROR_PACKAGE_ID)!=-1)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_PACKAGE_ID);
			else if (e.getMessage().indexOf(UploadAdapterException.ERROR_PARAMETERS)!=-1)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_PARAMETERS);
			else if (e.getMessage().indexOf(UploadAdapterException.ERROR_QCO)!=-1)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_QCO);
			else if (e.getMessage().indexOf(UploadAdapterException.ERROR_UPLOAD)!=-1)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_UPLOAD);
			else if (e.getCause() instanceof NoRouteToHostException)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_UPLOAD);
			else if (e.getCause() instanceof ConnectException)
				uae = new UploadAdapterException(UploadAdapterException.ERROR_CONNECTING);
			else 
				uae = new UploadAdapterException(UploadAdapterException.ERROR_CONNECTING);
			
			// Only the constant's text reaches the caller; the original RemoteException survives
			// only in the log entry above.
			throw uae;
		}
	}
}
