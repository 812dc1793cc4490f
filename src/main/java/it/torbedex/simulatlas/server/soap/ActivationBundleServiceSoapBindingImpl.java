/*
 * Server-side ActivationBundleService that forwards each request to an ActivationBundleBd. The
 * delegate is obtained from BdFactory on first use and kept in a static field. A BdException
 * becomes a RemoteException with the same message. A factory failure is logged and the method
 * returns null.
 */
package it.torbedex.simulatlas.server.soap;

import it.torbedex.simulatlas.server.bd.ActivationBundleBd;
import it.torbedex.simulatlas.server.bd.BdException;
import it.torbedex.simulatlas.server.bd.BdFactory;
import it.torbedex.simulatlas.server.mdl.ActivationBundle;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class ActivationBundleServiceSoapBindingImpl implements ActivationBundleService {

	private static Logger logger = Logger.getLogger(ActivationBundleServiceSoapBindingImpl.class);
	
	/**
	 * Shared by all instances of this class; getBd fills it on the first request and reuses it
	 * afterwards.
	 */
	private static ActivationBundleBd abbd = null;

	private ActivationBundleBd getBd() throws PropertiesBasedObjectFactoryException {
		if (abbd == null) {
			abbd = BdFactory.getInstance().createActivationBundleBd();
		}
		return abbd;
	}
	
	/**
	 * The method is synchronized on the instance, so concurrent calls on one instance run one at a
	 * time. The String motivation is passed where the delegate accepts an Object.
	 */
	public synchronized ActivationBundle getActivationBundle(String packageId, String activationCode, String motivation) throws RemoteException {
		
		logger.debug("#################### START ###################");
		
		try {
			ActivationBundle ab = getBd().getActivationBundle(packageId, activationCode, motivation);
			logger.debug("################################################");
			return ab;
		}
		
		catch (PropertiesBasedObjectFactoryException e) {
			logger.fatal("Error in loading properties file", e);
		}
		
		catch (BdException e) {
			logger.info("Returning exception to client", e);
			// Only the message crosses to the client; the BdException and its cause are logged
			// here and not attached.
			RemoteException exception = new RemoteException(e.getMessage());
			throw exception;
		}
		
		return null;
	}
}
