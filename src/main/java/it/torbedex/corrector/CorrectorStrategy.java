package it.torbedex.corrector;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: Corrector Strategy base class.
 * </p>
 * 
 * 
 */
public abstract class CorrectorStrategy {
	
	/**
	 * Null means the QCO is read unencrypted. Every strategy picks the keyed manager
	 * constructor only when this is non-null.
	 */
	protected byte[] qcoKey = null;
	
	/**
	 * Null means the RQCO is read unencrypted, following the same rule as qcoKey.
	 */
	protected byte[] rqcoKey = null;
	
	/**
	 * Evaluate specified QCO and RQCO XML files.
	 * @param qcoXml the QCO XML to be evaluated.
	 * @param rqcoXml the RQCO XML to use for evaluation.
	 * @return a structure representing the result of the evaluation process.
	 * @throws CorrectorStrategyException raised on errors.
	 */
    public abstract Result evaluate(String qcoXml, String rqcoXml) throws CorrectorStrategyException;

	/**
	 * @return Returns the key of QCO's encrypted tags.
	 */
	public byte[] getQcoKey() {
		return this.qcoKey;
	}
	
	/**
	 * Sets the decryption key for QCO's encrypted tags. By default is assumed that
	 * QCOs aren't encrypted. This API allows to set an encryption key used to encrypt/decrypt
	 * QCO's tags.
	 * @param qcoKey a key used to encrypt or decrypt QCO's tags.
	 */
	public void setQcoKey(byte[] qcoKey) {
		// The array reference is stored without a copy. Later changes to the caller's array are
		// seen by the next evaluation.
		this.qcoKey = qcoKey;
	}
	/**
	 * @return the Returns the decryption key for RQCO's encrypted tags.
	 */
	public byte[] getRqcoKey() {
		return this.rqcoKey;
	}
	/**
	 * Sets the decryption key for RQCO's encrypted tags. By default is assumed that
	 * RQCOs aren't encrypted. This API allows to set an encryption key used to encrypt/decrypt
	 * RQCO's tags.
	 * @param rqcoKey a key used to encrypt or decrypt RQCO's tags.
	 */
	public void setRqcoKey(byte[] rqcoKey) {
		// The XML managers are built inside each evaluate call, so a key set here applies from the
		// next call on.
		this.rqcoKey = rqcoKey;
	}
	
}
