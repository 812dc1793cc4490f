/*
 * Remote SOAP endpoint interface for fetching an ActivationBundle. The server-side binding impl
 * implements it, and so does the client stub returned by the locator.
 */
package it.torbedex.simulatlas.server.soap;

import it.torbedex.simulatlas.server.mdl.ActivationBundle;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ActivationBundleService extends Remote {
    
	public ActivationBundle getActivationBundle(
    		String packageId,
    		String activationCode, 
    		String motivation) throws RemoteException;
    
}
