/*
 * Stand-in for the licence server behind the activation service (its codes, packages and keys),
 * which can't be had. It knows no activation code, so it refuses every request: no code, package,
 * motivation or date gets a bundle or a key from it.
 */
package it.torbedex.simulatlas.server.bd;

import it.torbedex.simulatlas.server.mdl.ActivationBundle;

import org.apache.log4j.Logger;

public class ActivationBundleBdImpl implements ActivationBundleBd {

	private static Logger logger = Logger.getLogger(ActivationBundleBdImpl.class);

	/**
	 * @throws BdException always, with BdException.NOT_EXISTS_CODE
	 */
	public ActivationBundle getActivationBundle(String packageId, String activationCode, Object motivation)
			throws BdException {
		logger.info("Activation refused for package " + packageId);
		throw new BdException(BdException.NOT_EXISTS_CODE);
	}
}
