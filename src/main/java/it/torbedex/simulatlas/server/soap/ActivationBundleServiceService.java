/*
 * JAX-RPC service view that hands out ActivationBundleService proxies, either at the configured
 * default address or at a port URL the caller supplies.
 */
package it.torbedex.simulatlas.server.soap;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ActivationBundleServiceService extends Service {
    public String getActivationBundleServiceAddress();

    public ActivationBundleService getActivationBundleService() throws ServiceException;

    public ActivationBundleService getActivationBundleService(URL portAddress) throws ServiceException;
}
