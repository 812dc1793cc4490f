/*
 * Sends one test run's results to the upload server through its single operation, upload, over
 * Axis. The static block describes five parameters: an int, a dateTime, two strings and an encoded
 * array of QcoResultData. createCall aims an Axis Call at the cached endpoint and, the first time,
 * registers a bean mapping for QcoResultData and an array mapping whose items use that same QName.
 * upload boxes the package id, sends the arguments in declared order and ignores any reply except
 * a returned RemoteException.
 */
package it.torbedex.simulatlas.uploadserver.soap;

import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;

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
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * Client stub of the UploadService port (rpc/encoded, SOAP 1.1). The results travel as a SOAP
 * array of QcoResultData beans.
 */
public class UploadServiceSoapBindingStub extends Stub implements UploadService {

    /**
     * Used twice: as the bean's own type and as the item type of the array serializer, so the two
     * must stay equal.
     */
    private static final QName QCO_RESULT_DATA = new QName("http://pojo.bd.uploadserver.simulatlas.torbedex.it", "QcoResultData");

    /**
     * The array type lives in the service namespace, while its items live in the pojo namespace.
     */
    private static final QName ARRAY_OF_QCO_RESULT_DATA = new QName("http://soap.uploadserver.simulatlas.torbedex.it", "ArrayOf_tns1_QcoResultData");

    static OperationDesc[] _operations;

    static {
        OperationDesc oper = new OperationDesc();
        oper.setName("upload");
        QName string = new QName(Constants.URI_SOAP11_ENC, "string");
        // The int travels as xsd:int and the Calendar as xsd:dateTime, while both strings use the
        // soapenc:string type.
        oper.addParameter(new ParameterDesc(new QName("", "in0"), ParameterDesc.IN, new QName(Constants.URI_2001_SCHEMA_XSD, "int"), int.class, false, false));
        oper.addParameter(new ParameterDesc(new QName("", "in1"), ParameterDesc.IN, new QName(Constants.URI_2001_SCHEMA_XSD, "dateTime"), Calendar.class, false, false));
        oper.addParameter(new ParameterDesc(new QName("", "in2"), ParameterDesc.IN, string, String.class, false, false));
        oper.addParameter(new ParameterDesc(new QName("", "in3"), ParameterDesc.IN, string, String.class, false, false));
        // in4 is the results array; parameter names in0 to in4 follow the order of upload's
        // arguments.
        oper.addParameter(new ParameterDesc(new QName("", "in4"), ParameterDesc.IN, ARRAY_OF_QCO_RESULT_DATA, QcoResultData[].class, false, false));
        // The operation declares no return value, so upload returns nothing.
        oper.setReturnType(XMLType.AXIS_VOID);
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations = new OperationDesc[] { oper };
    }

    public UploadServiceSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.service = service;
        ((Service) super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    protected Call createCall() throws RemoteException {
        try {
            Call _call = super._createCall();
            // The session flag and the port name are copied only when they were set on the stub;
            // the locator always sets the port name.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // The type mappings go into the service's registry, so the first call registers them.
            synchronized (this) {
                if (firstCall()) {
                    _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
                    _call.setEncodingStyle(Constants.URI_SOAP11_ENC);
                    _call.registerTypeMapping(QcoResultData.class, QCO_RESULT_DATA,
                            BeanSerializerFactory.class, BeanDeserializerFactory.class, false);
                    // The serializer writes each item typed as QcoResultData; the deserializer is
                    // given no item type and relies on the type named in the message.
                    _call.registerTypeMapping(QcoResultData[].class, ARRAY_OF_QCO_RESULT_DATA,
                            new ArraySerializerFactory(QCO_RESULT_DATA, null), new ArrayDeserializerFactory(), false);
                }
            }
            return _call;
        }
        catch (Throwable _t) {
            // Any Throwable, errors included, is wrapped in an AxisFault, which is a
            // RemoteException.
            throw new AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public void upload(int idPackage, Calendar date, String supervisorId, String activationCode, QcoResultData[] qcos) throws RemoteException {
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
        _call.setOperationName(new QName("http://soap.uploadserver.simulatlas.torbedex.it", "upload"));

        // The int is boxed because invoke takes objects; the order must match in0 to in4.
        Object _resp = _call.invoke(new Object[] { Integer.valueOf(idPackage), date, supervisorId, activationCode, qcos });
        // A fault returned as a value is thrown; any other reply is dropped.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
    }
}
