/*
 * Client-side JAX-RPC service for the single TokenService port, built on the Axis client Service.
 * It keeps a replaceable endpoint address and port name. Each stub is a
 * TokenServiceSoapBindingStub created from those values or a given URL and bound to this locator.
 * The address and name setters affect only stubs created after they are called. The service and
 * its one port are named by QNames in the urn:TokenService namespace.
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

public class TokenServiceServiceLocator extends Service implements it.torbedex.simulatlas.server.soap.TokenServiceService {

    public TokenServiceServiceLocator() {
    }


    public TokenServiceServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public TokenServiceServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for TokenService
    private String TokenService_address = "http://192.168.10.81:8080/axis/services/TokenService";

    /**
     * Reflects any address set through setTokenServiceEndpointAddress or setEndpointAddress.
     */
    public String getTokenServiceAddress() {
        return TokenService_address;
    }

    // The WSDD service name defaults to the port name.
    private String TokenServiceWSDDServiceName = "TokenService";

    public String getTokenServiceWSDDServiceName() {
        return TokenServiceWSDDServiceName;
    }

    public void setTokenServiceWSDDServiceName(String name) {
        TokenServiceWSDDServiceName = name;
    }

    /**
     * The address is parsed into a URL on every call; a malformed value is rethrown as
     * ServiceException.
     */
    public TokenService getTokenService() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(TokenService_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getTokenService(endpoint);
    }

    /**
     * An AxisFault from the stub constructor yields null rather than an exception, so a caller
     * that uses the result directly would hit NullPointerException.
     */
    public TokenService getTokenService(URL portAddress) throws ServiceException {
        try {
            TokenServiceSoapBindingStub _stub = new TokenServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getTokenServiceWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /**
     * No validation happens here; a bad address only fails once a stub is next requested.
     */
    public void setTokenServiceEndpointAddress(String address) {
        TokenService_address = address;
    }


    /**
     * A stub is built only when the interface is assignable to TokenService. Failures while
     * building it are wrapped in ServiceException, and any other interface reaches the no-stub
     * exception.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (TokenService.class.isAssignableFrom(serviceEndpointInterface))
            {
                TokenServiceSoapBindingStub _stub = new TokenServiceSoapBindingStub(new URL(TokenService_address), this);
                _stub.setPortName(getTokenServiceWSDDServiceName());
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
        // With no port name the lookup falls back to the interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // The local name TokenService takes the default-address path and ignores the interface.
        // Any other name gets a stub by interface, renamed to the given QName.
        if ("TokenService".equals(inputPortName)) {
            return getTokenService();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // The namespace matches the port QName in getPorts.
        return new QName("urn:TokenService", "TokenServiceService");
    }

    /**
     * Filled lazily on the first getPorts call and then reused, holding just the TokenService port
     * QName.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("urn:TokenService", "TokenService"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // Only the exact local name TokenService is accepted, and it changes the address for stubs
        // created later; any other name throws ServiceException.
        if ("TokenService".equals(portName)) {
            setTokenServiceEndpointAddress(address);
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
        // The namespace is dropped and only the local part is matched; a null QName throws
        // NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }
}
