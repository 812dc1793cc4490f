package it.torbedex.simulatlas.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Security utilities.
 */
public class Util {
	
	/**
	 * SHA-1 digest of a file, as lower-case hexadecimal text.
	 * @param filePath path of the file
	 * @return the hex digest
	 */
	public static String getSha1Digest(String filePath) throws IOException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		InputStream is = new FileInputStream(filePath);
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = is.read(buffer)) != -1) {
				md.update(buffer, 0, read);
			}
		} finally {
			is.close();
		}
		StringBuffer hex = new StringBuffer();
		byte[] digest = md.digest();
		for (int i = 0; i < digest.length; i++) {
			hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
		}
		return hex.toString();
	}
}
