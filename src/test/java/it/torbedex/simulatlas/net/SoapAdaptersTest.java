/*
 * Runs the SOAP activation and upload adapters against a SimpleAxisServer that TestServers starts
 * once for the class, writing into a temp folder. Before each test, TestServers.useConf points the
 * configuration at that server's port. After each test, the PropertyManager for TestFiles.KEY goes
 * back to the default configuration file. A refused activation must surface as NOT_EXISTS_CODE,
 * and a port with nothing listening as ERROR_CONNECTING. An upload must be recorded as one XML
 * file whose fields match what was sent.
 */
package it.torbedex.simulatlas.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import it.torbedex.simulatlas.activation.ActivationAdapterException;
import it.torbedex.simulatlas.activation.net.SoapActivationAdapterImpl;
import it.torbedex.simulatlas.properties.PropConst;
import it.torbedex.simulatlas.properties.PropertyManager;
import it.torbedex.simulatlas.upload.net.SoapUploadAdapterImpl;
import it.torbedex.simulatlas.uploadserver.bd.pojo.QcoResultData;
import it.torbedex.simulatlas.uploadserver.soap.UploadServiceSoapBindingImpl;
import it.torbedex.testutil.TestFiles;
import it.torbedex.testutil.TestServers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SOAP adapters against the stand-in servers, which the test starts on a free port of this
 * machine. The adapters read the addresses from a /properties.conf of the test's own, encrypted
 * like the program's and put on the test classpath.
 */
public class SoapAdaptersTest {

	/**
	 * The server is shared by every test in the class and stopped in stopServers.
	 */
	private static SimpleAxisServer server;

	private static File uploads;

	@BeforeClass
	public static void startServers() throws Exception {
		// The folder given to the server. uploadIsRecorded expects exactly one file in it, so only
		// that test may upload.
		uploads = Files.createTempDirectory("uploads").toFile();
		server = TestServers.start(uploads);
	}

	@AfterClass
	public static void stopServers() {
		server.stop();
		// Clears the folder property named by UploadServiceSoapBindingImpl, so it does not outlast
		// this class in the JVM.
		System.clearProperty(UploadServiceSoapBindingImpl.DIR_PROPERTY);
	}

	@Before
	public void useServers() throws Exception {
		// The server's port is only known at run time, so the configuration is rewritten before
		// each test.
		TestServers.useConf(server.getServerSocket().getLocalPort(), "");
	}

	@After
	public void restoreConf() {
		// Reloading matters here: without it, later tests in the same JVM would keep reading the
		// test server's addresses.
		PropertyManager pm = PropertyManager.getManager(TestFiles.KEY);
		pm.setConfURI(PropConst.DEFAULT_FILE);
		pm.forceConfReload();
	}

	@Test
	public void activationIsRefused() {
		try {
			// The code is arbitrary. The refusal arrives as an exception whose message is the code
			// constant.
			new SoapActivationAdapterImpl().getActivationBundle("1", "ANY-CODE", "");
			fail("activated");
		} catch (ActivationAdapterException e) {
			assertEquals(ActivationAdapterException.NOT_EXISTS_CODE, e.getMessage());
		}
	}

	@Test
	public void activationWithNoServerIsAConnectionError() throws Exception {
		// Binding port 0 on loopback gets a free port. Closing the socket right away leaves that
		// port with no listener, so the connect fails.
		ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		closed.close();
		TestServers.useConf(closed.getLocalPort(), "");
		try {
			new SoapActivationAdapterImpl().getActivationBundle("1", "ANY-CODE", "");
			fail("activated");
		} catch (ActivationAdapterException e) {
			assertEquals(ActivationAdapterException.ERROR_CONNECTING, e.getMessage());
		}
	}

	private static QcoResultData result(String id, int number, int maxValue, int time, int value) {
		QcoResultData r = new QcoResultData();
		r.setId(id);
		r.setNumber(number);
		r.setMaxValue(maxValue);
		r.setTime(time);
		r.setValue(value);
		return r;
	}

	@Test
	public void uploadIsRecorded() throws Exception {
		Date date = new Date();
		// Two results that differ in every field, so a swapped or dropped field shows up in the
		// checks below.
		QcoResultData[] results = { result("qco1", 1, 2, 30, 2), result("qco2", 2, 1, 12, 0) };

		new SoapUploadAdapterImpl().upload(7, date, "default user", "A-CODE", results);

		File[] files = uploads.listFiles();
		assertEquals(1, files.length);
		Element upload = new SAXBuilder().build(files[0]).getRootElement();
		assertEquals("7", upload.getChildText("package"));
		// The date is read back as UTC with milliseconds. Equality with the original Date holds
		// only if the milliseconds survive the round trip.
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertEquals(date, iso.parse(upload.getChildText("date")));
		assertEquals("default user", upload.getChildText("supervisor"));
		assertEquals("A-CODE", upload.getChildText("activation-code"));
		List recorded = upload.getChildren("result");
		assertEquals(2, recorded.size());
		// The recorded results must keep the order in which they were sent.
		for (int i = 0; i < results.length; i++) {
			Element r = (Element) recorded.get(i);
			assertEquals(results[i].getId(), r.getChildText("id"));
			assertEquals(String.valueOf(results[i].getNumber()), r.getChildText("number"));
			assertEquals(String.valueOf(results[i].getMaxValue()), r.getChildText("max-value"));
			assertEquals(String.valueOf(results[i].getTime()), r.getChildText("time"));
			assertEquals(String.valueOf(results[i].getValue()), r.getChildText("value"));
		}
	}
}
