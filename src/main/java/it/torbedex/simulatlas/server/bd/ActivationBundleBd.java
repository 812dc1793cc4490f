/*
 * Contract for looking up an ActivationBundle from a package id, an activation code and a
 * motivation, failing with BdException.
 */
package it.torbedex.simulatlas.server.bd;

import it.torbedex.simulatlas.server.mdl.ActivationBundle;

public interface ActivationBundleBd {

	public ActivationBundle getActivationBundle (
			String packageId,
			String activationCode,
			Object motivation) throws BdException;

}
