package it.torbedex.simulatlas.uploadserver.soap;

import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * The results server: takes the results of one test run. Every failure reaches the client as
 * RemoteException.
 */
public interface UploadService extends Remote {

    public void upload(int idPackage, Calendar date, String supervisorId, String activationCode, QcoResultData[] qcos) throws RemoteException;

}
