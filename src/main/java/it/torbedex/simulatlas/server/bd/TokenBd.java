/*
 * Contract for obtaining a Token from a package id, an activation code and a motivation, failing
 * with BdException.
 */
package it.torbedex.simulatlas.server.bd;

import it.torbedex.simulatlas.security.Token;

public interface TokenBd {

	public Token getToken (
			String packageId,
			String activationCode,
			Object motivation) throws BdException;

}
