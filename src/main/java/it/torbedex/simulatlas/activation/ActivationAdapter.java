package it.torbedex.simulatlas.activation;

import it.torbedex.simulatlas.server.mdl.ActivationBundle;

/**
 * Interface to get the activation data.
 * 
 */
public interface ActivationAdapter {

	/**
	 * Get activation data.
	 * 
	 * @param pkgId
	 *            Package id
	 * @param aCode
	 *            Activation code
	 * @param msg
	 *            Message sent along with the request
	 * @return The activation bundle
	 * @throws ActivationAdapterException
	 */
	public ActivationBundle getActivationBundle(String pkgId, String aCode,
			Object msg) throws ActivationAdapterException;
}
