package it.torbedex.simulatlas.uploadserver.soap;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Gives the UploadService port at the address the caller passes.
 */
public interface UploadServiceService extends Service {

    public UploadService getUploadService(URL portAddress) throws ServiceException;
}
