package it.torbedex.simulatlas.server.mdl;

import it.torbedex.simulatlas.security.Token;

/**
 * Answer of the activation service: the code's counters and the token with the package keys.
 */
public class ActivationBundle implements java.io.Serializable {

	private ActivationBundleInfo info;
	private Token token;

	public ActivationBundleInfo getInfo() {
		return info;
	}

	public void setInfo(ActivationBundleInfo info) {
		this.info = info;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}
}
