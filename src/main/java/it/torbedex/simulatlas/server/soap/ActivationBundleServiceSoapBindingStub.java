/*
 * Calls the activation service's one operation, getActivationBundle, over Axis. A static block
 * describes the operation once, and two parallel arrays name the bean types. Each call goes
 * through createCall, which aims an Axis Call at the cached endpoint and, the first time,
 * registers the bean mappings in the shared service registry. getActivationBundle then fills in
 * the operation and SOAP action, sends three strings and casts the reply.
 */
package it.torbedex.simulatlas.server.soap;

import it.torbedex.simulatlas.security.Token;
import it.torbedex.simulatlas.server.mdl.ActivationBundle;
import it.torbedex.simulatlas.server.mdl.ActivationBundleInfo;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * Client stub of the ActivationBundleService port (rpc/encoded, SOAP 1.1). The bundle, its info
 * and the token travel as beans under the namespaces of their packages.
 */
public class ActivationBundleServiceSoapBindingStub extends Stub implements ActivationBundleService {

    /**
     * Built once by the static block below; index 0 is the only operation.
     */
    static OperationDesc[] _operations;

    static {
        OperationDesc oper = new OperationDesc();
        oper.setName("getActivationBundle");
        QName string = new QName(Constants.URI_SOAP11_ENC, "string");
        // Three soapenc:string parameters named in0, in1 and in2, carried in the body rather than
        // in headers; their order must match the argument array in getActivationBundle.
        for (int i = 0; i < 3; i++) {
            oper.addParameter(new ParameterDesc(new QName("", "in" + i), ParameterDesc.IN, string, String.class, false, false));
        }
        // This QName must equal cachedSerQNames[0], or the reply will not deserialize as
        // ActivationBundle.
        oper.setReturnType(new QName("http://mdl.server.simulatlas.torbedex.it", "ActivationBundle"));
        oper.setReturnClass(ActivationBundle.class);
        oper.setReturnQName(new QName("", "getActivationBundleReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations = new OperationDesc[] { oper };
    }

    /**
     * Kept parallel with cachedSerQNames: entry i of one pairs with entry i of the other, so a new
     * type must go into both arrays at the same position.
     */
    private static final Class[] cachedSerClasses = { ActivationBundle.class, ActivationBundleInfo.class, Token.class };

    private static final QName[] cachedSerQNames = {
        new QName("http://mdl.server.simulatlas.torbedex.it", "ActivationBundle"),
        new QName("http://mdl.server.simulatlas.torbedex.it", "ActivationBundleInfo"),
        new QName("http://security.simulatlas.torbedex.it", "Token") };

    /**
     * The cast needs an Axis client Service; any other javax.xml.rpc.Service throws
     * ClassCastException here.
     */
    public ActivationBundleServiceSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.service = service;
        ((Service) super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    protected Call createCall() throws RemoteException {
        try {
            Call _call = super._createCall();
            // The session flag is copied only when setMaintainSession was called on the stub, so
            // the Call's own default stands otherwise.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            // The port name is set only when one was given.
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // The type mappings go into the service's registry, so the first call registers them.
            synchronized (this) {
                if (firstCall()) {
                    _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
                    _call.setEncodingStyle(Constants.URI_SOAP11_ENC);
                    for (int i = 0; i < cachedSerClasses.length; ++i) {
                        _call.registerTypeMapping(cachedSerClasses[i], cachedSerQNames[i],
                                BeanSerializerFactory.class, BeanDeserializerFactory.class, false);
                    }
                }
            }
            return _call;
        }
        catch (Throwable _t) {
            throw new AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public ActivationBundle getActivationBundle(String packageId, String activationCode, String motivation) throws RemoteException {
        // Fails before any Call is built when the stub has no address.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        // A SOAPAction header is sent, with an empty value.
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName("http://soap.server.simulatlas.torbedex.it", "getActivationBundle"));

        // Arguments fill in0, in1 and in2 in this order.
        Object _resp = _call.invoke(new Object[] { packageId, activationCode, motivation });
        // A fault may come back as the returned value rather than thrown; any other value is cast,
        // so null returns null and a different type throws ClassCastException.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        return (ActivationBundle) _resp;
    }
}
