package it.torbedex.simulatlas.security;

/**
 * The keys that open one paid package: the package file, its session and corrector manifests,
 * its QCO and RQCO files. Sent by the activation service inside an ActivationBundle.
 */
public class Token implements java.io.Serializable {

	private String qcoId;
	private byte[] packageKey;
	private byte[] sessionManifestKey;
	private byte[] correctorManifestKey;
	private byte[] qcoKey;
	private byte[] rqcoKey;

	public String getQcoId() {
		return qcoId;
	}

	public void setQcoId(String qcoId) {
		this.qcoId = qcoId;
	}

	public byte[] getPackageKey() {
		return packageKey;
	}

	public void setPackageKey(byte[] packageKey) {
		this.packageKey = packageKey;
	}

	public byte[] getSessionManifestKey() {
		return sessionManifestKey;
	}

	public void setSessionManifestKey(byte[] sessionManifestKey) {
		this.sessionManifestKey = sessionManifestKey;
	}

	public byte[] getCorrectorManifestKey() {
		return correctorManifestKey;
	}

	public void setCorrectorManifestKey(byte[] correctorManifestKey) {
		this.correctorManifestKey = correctorManifestKey;
	}

	public byte[] getQcoKey() {
		return qcoKey;
	}

	public void setQcoKey(byte[] qcoKey) {
		this.qcoKey = qcoKey;
	}

	public byte[] getRqcoKey() {
		return rqcoKey;
	}

	public void setRqcoKey(byte[] rqcoKey) {
		this.rqcoKey = rqcoKey;
	}
}
