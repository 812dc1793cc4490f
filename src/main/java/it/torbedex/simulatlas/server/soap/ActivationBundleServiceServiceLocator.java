/*
 * Client-side JAX-RPC service for the single ActivationBundleService port, built on the Axis
 * client Service. It holds a mutable endpoint address and port name. Each stub is an
 * ActivationBundleServiceSoapBindingStub built against that address or a given URL, tagged with
 * the port name and bound to this locator. A stub keeps the URL it was built with, so the address
 * and name setters affect only stubs requested after they are called. getServiceName and getPorts
 * identify the service and its one port by QNames in the same namespace.
 */
package it.torbedex.simulatlas.server.soap;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class ActivationBundleServiceServiceLocator extends Service implements it.torbedex.simulatlas.server.soap.ActivationBundleServiceService {

    public ActivationBundleServiceServiceLocator() {
    }


    public ActivationBundleServiceServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public ActivationBundleServiceServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ActivationBundleService
    private String ActivationBundleService_address = "http://localhost:8080/axis/services/ActivationBundleService";

    /**
     * Returns the current address, which setActivationBundleServiceEndpointAddress or
     * setEndpointAddress may have replaced.
     */
    public String getActivationBundleServiceAddress() {
        return ActivationBundleService_address;
    }

    // The WSDD service name defaults to the port name.
    private String ActivationBundleServiceWSDDServiceName = "ActivationBundleService";

    public String getActivationBundleServiceWSDDServiceName() {
        return ActivationBundleServiceWSDDServiceName;
    }

    /**
     * Applies to every stub built later through either getActivationBundleService or
     * getPort(Class); getPort with a non-matching QName overrides it with that QName.
     */
    public void setActivationBundleServiceWSDDServiceName(String name) {
        ActivationBundleServiceWSDDServiceName = name;
    }

    /**
     * Turns the current address string into a URL on each call, so a malformed address surfaces
     * here as a ServiceException wrapping MalformedURLException.
     */
    public ActivationBundleService getActivationBundleService() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(ActivationBundleService_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getActivationBundleService(endpoint);
    }

    /**
     * When the stub constructor throws AxisFault, this returns null instead of throwing, so
     * callers must check the result before using it.
     */
    public ActivationBundleService getActivationBundleService(URL portAddress) throws ServiceException {
        try {
            ActivationBundleServiceSoapBindingStub _stub = new ActivationBundleServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getActivationBundleServiceWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /**
     * No validation happens here; a bad address only fails once a later accessor converts it to a
     * URL.
     */
    public void setActivationBundleServiceEndpointAddress(String address) {
        ActivationBundleService_address = address;
    }


    /**
     * Builds a stub only for interfaces assignable to ActivationBundleService, such as the
     * interface itself or the stub class. Any failure while building, such as a malformed address,
     * is wrapped in ServiceException. Any other interface falls through to the no-stub exception.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (ActivationBundleService.class.isAssignableFrom(serviceEndpointInterface))
            {
                ActivationBundleServiceSoapBindingStub _stub = new ActivationBundleServiceSoapBindingStub(new URL(ActivationBundleService_address), this);
                _stub.setPortName(getActivationBundleServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // The known local name goes through getActivationBundleService, which ignores the
        // interface argument and can return null. Any other name builds a stub by interface and
        // renames its port to the full given QName.
        if ("ActivationBundleService".equals(inputPortName)) {
            return getActivationBundleService();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // A new QName is built on each call, so compare names with equals; its namespace matches
        // the port QName in getPorts.
        return new QName("http://soap.server.simulatlas.torbedex.it", "ActivationBundleServiceService");
    }

    /**
     * Created on the first getPorts call and reused afterwards; it only ever holds the one
     * ActivationBundleService port QName.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://soap.server.simulatlas.torbedex.it", "ActivationBundleService"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // Only the exact local name ActivationBundleService is accepted. For example, passing it
        // with a new address changes the address for stubs built afterwards, while any other name
        // throws ServiceException.
        if ("ActivationBundleService".equals(portName)) {
            setActivationBundleServiceEndpointAddress(address);
        }
        else
{
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Only the local part is used, so the QName namespace is ignored; a null portName throws
        // NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }
}
