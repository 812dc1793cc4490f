/*
 * Declares the one operation that sends a package's qco results, failing with
 * UploadAdapterException.
 */
package it.torbedex.simulatlas.upload;

import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;

import java.util.Date;

public interface UploadAdapter {
	public void upload(int idPakage, Date date, String supervisorId,
			String activationCode, QcoResultData[] qcos)
			throws UploadAdapterException;
}
