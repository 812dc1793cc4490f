package it.torbedex.testutil;

import it.torbedex.simulatlas.properties.PropertyManager;
import it.torbedex.simulatlas.uploadserver.soap.UploadServiceSoapBindingImpl;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * The stand-in activation and upload servers on a free port of this machine, and a
 * /properties.conf of the test's own that points the program at them.
 */
public class TestServers {

	private static final String CONF = "/test-properties.conf";

	/** Starts the servers; uploads are recorded in the given folder. */
	public static SimpleAxisServer start(File uploads) throws Exception {
		System.setProperty(UploadServiceSoapBindingImpl.DIR_PROPERTY, uploads.getPath());
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(TestServers.class.getResourceAsStream("/simulatlas-server.wsdd")));
		server.setServerSocket(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
		server.start(true);
		return server;
	}

	/**
	 * Writes the configuration, encrypted like the program's, on the test classpath and makes the
	 * PropertyManager read it.
	 * @param port port of the servers
	 * @param more more elements of the configuration
	 */
	public static void useConf(int port, String more) throws Exception {
		String base = "http://localhost:" + port + "/axis/services/";
		File classes = new File(TestServers.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		TestFiles.encrypt("<config><autentication-server-address>" + base + "ActivationBundleService"
				+ "</autentication-server-address><upload-server-address>" + base + "UploadService"
				+ "</upload-server-address>" + more + "</config>", new File(classes, CONF));
		PropertyManager pm = PropertyManager.getManager(TestFiles.KEY);
		pm.setConfURI(CONF);
		pm.forceConfReload();
	}
}
