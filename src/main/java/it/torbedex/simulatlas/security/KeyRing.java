/*
 * Hands out byte-array keys from one shared instance: while useDefaults is set, every getter
 * returns KeyManagerInterface.getQcoKey(), and after setToken the first five getters read the
 * matching key from the stored Token. setDefaults switches back without clearing the token, and a
 * later setToken is needed to use a token again.
 */
package it.torbedex.simulatlas.security;

import keyManager.KeyManagerInterface;

import org.apache.log4j.Logger;

/**
 * @uml.dependency   supplier="keyManager.KeyManagerInterface"
 */
public class KeyRing {
	
	static private Logger logger = Logger.getLogger(KeyRing.class);
	private static KeyRing objRef = null;
	private Token currentToken;
	/**
	 * Starts true, so before any setToken all keys come from the default source.
	 */
	private boolean useDefaults;
	
	private KeyRing(){
		useDefaults=true;
	}
	
	public static KeyRing getInstance(){
		if (objRef == null) {
			objRef = new KeyRing();
		}
		return objRef;
	}
	
	public void setDefaults(){
		useDefaults=true;
	}
	public void setToken(Token token){
		// A null token here makes the token-backed getters throw NullPointerException.
		useDefaults=false;
		currentToken=token;
	}
	public byte[] getQcoKey(){
		byte[] result;
		if (useDefaults){
			result=KeyManagerInterface.getQcoKey();
		}else{
			result=currentToken.getQcoKey();
		}
		return result;
	}
	public byte[] getRqcoKey(){
		byte[] result;
		if (useDefaults){
			// In default mode, this getter and the three below return the same default key as
			// getQcoKey.
			result=KeyManagerInterface.getQcoKey();
		}else{
			result=currentToken.getRqcoKey();
		}
		return result;
	}
	public byte[] getSessionManifestKey(){
		byte[] result;
		if (useDefaults){
			result=KeyManagerInterface.getQcoKey();
		}else{
			result=currentToken.getSessionManifestKey();
		}
		return result;
	}
	public byte[] getCorrectorManifestKey(){
		byte[] result;
		if (useDefaults){
			result=KeyManagerInterface.getQcoKey();
		}else{
			result=currentToken.getCorrectorManifestKey();
		}
		return result;
	}
	public byte[] getPackageKey(){
		byte[] result;
		if (useDefaults){
			result=KeyManagerInterface.getQcoKey();
		}else{
			result=currentToken.getPackageKey();
		}
		return result;
	}

	// always the default key, regardless of the current token
	public byte[] getPackageManifestKey() {
		return KeyManagerInterface.getQcoKey();
	}

	/**
	 * Ignores the token, just as getPackageManifestKey does; getReportKey does likewise.
	 */
	public byte[] getPackageStatusKey() {
		return KeyManagerInterface.getQcoKey();
	}

	public byte[] getReportKey() {
		return KeyManagerInterface.getQcoKey();
	}

}
