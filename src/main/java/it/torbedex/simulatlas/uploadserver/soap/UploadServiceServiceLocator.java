package it.torbedex.simulatlas.uploadserver.soap;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Client-side locator for the single UploadService port, at the URL the caller passes.
 */
public class UploadServiceServiceLocator extends Service implements UploadServiceService {

    // The WSDD service name defaults to the port name.
    private String UploadServiceWSDDServiceName = "UploadService";

    /**
     * Returns null instead of throwing when the stub cannot be built, so callers must check the
     * result.
     */
    public UploadService getUploadService(URL portAddress) throws ServiceException {
        try {
            UploadServiceSoapBindingStub _stub = new UploadServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(UploadServiceWSDDServiceName);
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }
}
