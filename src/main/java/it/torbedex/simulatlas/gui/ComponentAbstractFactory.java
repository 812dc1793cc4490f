package it.torbedex.simulatlas.gui;

import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactory;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

/**
 * Concrete factory to obtain the ComponentFactory object specialized for the current look & feel
 *
 */
public class ComponentAbstractFactory extends PropertiesBasedObjectFactory{

	/**
	 * Set lazily by getInstance(). A failed construction leaves it null, so the next call tries
	 * again.
	 */
	public static ComponentAbstractFactory objRef = null;

	/**
	 * Property key for the factory implementation
	 */
	public static final String COMPONENT_FACTORY_IMPL = "simulatlas.gui.componentfactory.impl";

	/**
	 * Name of the configuration file
	 */
	private static final String PROPERTIES_FILE = "/componentfactory.properties";

	/**
	 * Class constructor as private constructor to avoid instantiation creating single object
	 * @throws PropertiesBasedObjectFactoryException If the configuration file cannot me found or there's a warn 
	 * creating the abstract factory
	 */
	private ComponentAbstractFactory() throws PropertiesBasedObjectFactoryException {
		// The superclass reads this configuration file; a missing or unreadable file surfaces as
		// PropertiesBasedObjectFactoryException.
		super(PROPERTIES_FILE);
	}

	/**
	 * Method to retrieve the instance of the ComponentAbstractFactory
	 * @return ComponentAbstractFactory
	 * @throws PropertiesBasedObjectFactoryException  If the configuration file cannot me found or there's a warn 
	 * creating the abstract factory
	 */
	public static ComponentAbstractFactory getInstance() throws PropertiesBasedObjectFactoryException{
		if (objRef == null) objRef = new ComponentAbstractFactory();
		return objRef;
	}

	/**
	 * Method to instantiate the appropriate concrete factory loading the correct ComponentFactory set in the configuration file
	 * @return ComponentFactory
	 * @throws PropertiesBasedObjectFactoryException  If the configuration file cannot me found or there's a warn 
	 * creating the abstract factory
	 */
	public ComponentFactory getComponentFactory() throws PropertiesBasedObjectFactoryException{
		// The implementation class comes from the COMPONENT_FACTORY_IMPL property. A configured
		// class that is not a ComponentFactory fails with ClassCastException.
		return (ComponentFactory)this.createObject(COMPONENT_FACTORY_IMPL);
	}
}
