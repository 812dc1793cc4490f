/*
 * Stand-in for the maker's key manager library, which can't be had. It holds only the built-in
 * default key, the one free content, properties.conf, manifests, packages.status and reports are
 * encrypted with. It has no key for paid packages: those come only from the activation server.
 */
package keyManager;

public class KeyManagerInterface {

	private static final String DEFAULT_KEY = "simulatlas default content key";

	/**
	 * @return a copy of the default key
	 */
	public static byte[] getQcoKey() {
		try {
			return DEFAULT_KEY.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
