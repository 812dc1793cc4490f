package it.torbedex.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.torbedex.xml.qco.QCOXmlManager;
import it.torbedex.xml.qco.SimulationRQCOXmlManager;

import java.io.File;

import org.junit.Test;

/**
 * Item files (qco.xml) as the item script writes and reads them, and answer keys as the corrector
 * reads them; plain copies from src/test/resources.
 */
public class ItemXmlTest {

	private static String path(String resource) throws Exception {
		return new File(ItemXmlTest.class.getResource(resource).toURI()).getPath();
	}

	private static QCOXmlManager item(String resource) throws Exception {
		QCOXmlManager m = new QCOXmlManager();
		m.load(new File(path(resource)));
		return m;
	}

	@Test
	public void scriptPaths() throws Exception {
		QCOXmlManager m = item("/session/qco1/qco.xml");
		m.setNodeValue("/qco/attempts/attempt[@id='1']/trial[@id='1']/answers/answer[@id='a']", "Roma");
		m.setNodeValue("/qco/attempts/attempt[@id=\"2\"]/trial[@id=\"1\"]/answers/answer[@id=\"a\"]", "Napoli");
		assertEquals("Roma", m.getNodeValue("/qco/attempts/attempt[@id='1']/trial/answers/answer"));
		assertEquals("Napoli", m.getNodeValue("/qco/attempts/attempt[@id='2']/trial/answers/answer"));
		assertEquals(1, m.getAttempt());
		// steps outside the simple grammar: nothing read, nothing written
		assertNull(m.getNodeValue("/qco/item1"));
		m.setNodeValue("/answers/answer", "Roma");
		assertNull(m.getNodeValue("/answers/answer"));
	}

	@Test
	public void answeredItemAndKeyWithoutActions() throws Exception {
		assertEquals(1, item("/corrector/qco1/qco.xml").getAttempt());
		assertNull(new SimulationRQCOXmlManager(path("/corrector/qco1/rqco.xml")).getActionIds());
	}
}
