/*
 * Keeps one shared factory that passes /bd.properties to PropertiesBasedObjectFactory and builds
 * the TokenBd and ActivationBundleBd implementations through the inherited createObject. Each
 * property key names the implementation to build. The result is cast to the matching interface.
 */
package it.torbedex.simulatlas.server.bd;

import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactory;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import org.apache.log4j.Logger;

public class BdFactory extends PropertiesBasedObjectFactory {

	private Logger logger = Logger.getLogger(BdFactory.class);

	private final static String PROPERTIES_FILE = "/bd.properties";

	/**
	 * Keys looked up by createObject; a configured class that does not implement the target
	 * interface fails with ClassCastException at the cast.
	 */
	public final static String TOKEN_BD_IMPL = "simulatlas.bd.token.impl";
	public final static String ACTIVATION_BUNDLE_BD_IMPL = "simulatlas.bd.activationbundle.impl";

	private static BdFactory objRef = null;

	private BdFactory() throws PropertiesBasedObjectFactoryException {
        super(PROPERTIES_FILE);
    }

	/**
	 * Built on the first call and reused afterwards; if the constructor throws, objRef stays null
	 * and the next call tries again.
	 */
	public static BdFactory getInstance() throws PropertiesBasedObjectFactoryException {
        if (objRef == null) {
            objRef = new BdFactory();
        }
        return objRef;
    }

    public TokenBd createTokenBd() throws PropertiesBasedObjectFactoryException {
        logger.debug("createActivationCodeBd");
        return (TokenBd) createObject(TOKEN_BD_IMPL);
    }

    public ActivationBundleBd createActivationBundleBd() throws PropertiesBasedObjectFactoryException {
        logger.debug("createActivationBundleBd");
        return (ActivationBundleBd) createObject(ACTIVATION_BUNDLE_BD_IMPL);
    }
    
}
