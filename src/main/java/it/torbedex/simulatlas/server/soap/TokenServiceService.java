/*
 * JAX-RPC service view that hands out TokenService proxies at the configured default address or at
 * a URL the caller supplies.
 */
package it.torbedex.simulatlas.server.soap;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface TokenServiceService extends Service {
    public String getTokenServiceAddress();

    public TokenService getTokenService() throws ServiceException;

    public TokenService getTokenService(URL portAddress) throws ServiceException;
}
