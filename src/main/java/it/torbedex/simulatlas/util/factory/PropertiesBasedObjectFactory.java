package it.torbedex.simulatlas.util.factory;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * PropertiesBasedObjectFactory.
 */
public class PropertiesBasedObjectFactory {

	/* -----------------------------------------------------------------------------
	 *                             Fields
	 * -----------------------------------------------------------------------------
	 * Fields.
	 */

	/** Logger. */
	private Logger logger = Logger.getLogger(PropertiesBasedObjectFactory.class);

	/** Properties file name. */
	protected String propertiesFileName;

	/** Properties. */
	protected Properties properties;

	/* -----------------------------------------------------------------------------
	 *                             Constructors
	 * -----------------------------------------------------------------------------
	 * Constructors.
	 */

	/**
	 * Constructor.
	 * 
	 * @param propertiesFileNameValue
	 *            properties file name value
	 * @throws PropertiesBasedObjectFactoryException
	 *             PropertiesBasedObjectFactoryException
	 */
	public PropertiesBasedObjectFactory(final String propertiesFileNameValue) throws PropertiesBasedObjectFactoryException {
		// Logger.
		logger.debug("Creating object. propertiesFileName: " + propertiesFileNameValue);

		// Properties file name.
		propertiesFileName = propertiesFileNameValue;

		// Properties.
		properties = new Properties();

		// Loads properties file.
		try {
			// Input stream.
			InputStream is = getClass().getResource(propertiesFileName).openStream();
			// Loads properties.
			try {
				properties.load(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			// The name is resolved with getClass(), so a relative name is looked up in the package
			// of the actual subclass. A missing resource makes getResource return null, and that
			// NullPointerException is also caught here. Every load failure is reported as this one
			// message.
			throw new PropertiesBasedObjectFactoryException(PropertiesBasedObjectFactoryException.UNABLE_TO_FIND_PROPERTIES_FILE, e);
		}
	}

	/* -----------------------------------------------------------------------------
	 *                               Methods
	 * -----------------------------------------------------------------------------
	 * Methods.
	 */

	/**
	 * Creates an object from a property in the factory configuration file.
	 * 
	 * @param objectName
	 *            object name
	 * @return object
	 * @throws PropertiesBasedObjectFactoryException
	 *             PropertiesBasedObjectFactoryException
	 */
	protected Object createObject(final String objectName) throws PropertiesBasedObjectFactoryException {
		// Object.
		Object result = null;

		// Verifies if a property corresponds to the object class name desired.
		if (properties.containsKey(objectName)) {
			// property
			String className = properties.getProperty(objectName);
			// Creates the object.
			try {
				// The property value must be a fully qualified class name with an accessible
				// no-argument constructor. A missing class, an access error or a failing
				// constructor all end in the catch below.
				logger.debug("Trying to instantiate " + className);
				// Class
				Class desiredClass = Class.forName(className);
				// New instance
				result = desiredClass.newInstance();
			} catch (Exception e) {
				// The original failure is kept as the cause, so the real reason stays visible
				// behind the generic message.
				throw new PropertiesBasedObjectFactoryException(PropertiesBasedObjectFactoryException.UNABLE_TO_CREATE_OBJECT, e);
			}
		} else {
			// Only a missing key reaches this branch. A key that is present with an unusable value
			// fails above instead.
			throw new PropertiesBasedObjectFactoryException(PropertiesBasedObjectFactoryException.UNABLE_TO_FIND_OBJECT_NAME);
		}
		// Never null here, because every other path throws.
		return result;
	}
}
