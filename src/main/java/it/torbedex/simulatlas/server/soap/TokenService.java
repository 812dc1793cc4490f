/*
 * Remote SOAP endpoint interface for obtaining a Token from a package id, an activation code and a
 * motivation.
 */
package it.torbedex.simulatlas.server.soap;

import it.torbedex.simulatlas.security.Token;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface TokenService extends Remote {
    
	public Token getToken(
    		String packageId,
    		String activationCode, 
    		String motivation) throws RemoteException;
    
}
