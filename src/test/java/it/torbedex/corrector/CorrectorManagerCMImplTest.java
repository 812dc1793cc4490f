/*
 * Runs CorrectorManagerCMImpl.evaluate over an encrypted copy of the corrector test package and
 * checks the score each correction strategy gives. corrector points the implementation at the
 * copy's two manifests and root folder and gives all four keys the same value; evaluate indexes
 * the results by item id. The other tests change one file of the copy, or the key, and expect a
 * zero score or a CorrectorManagerException.
 */
package it.torbedex.corrector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import it.torbedex.corrector.cm.CorrectorManagerCMImpl;
import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.testutil.TestFiles;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * Global correction of an unpacked, encrypted package with one item for each strategy.
 */
public class CorrectorManagerCMImplTest {

	private CorrectorManagerCMImpl corrector(File root, byte[] key) {
		CorrectorManagerCMImpl cm = new CorrectorManagerCMImpl(root + "/sessionManifest.xml",
				root + "/correctorManifest.xml", root.getPath());
		cm.setQcoKey(key);
		cm.setRqcoKey(key);
		cm.setSmKey(key);
		cm.setCmKey(key);
		return cm;
	}

	private Map evaluate(File root) throws Exception {
		Map values = new HashMap();
		for (Iterator i = corrector(root, TestFiles.KEY).evaluate().iterator(); i.hasNext();) {
			CorrectorManagerResult r = (CorrectorManagerResult) i.next();
			// Keyed by qco id as a Long; a repeated id would overwrite an earlier result, so the
			// size check of 4 also shows the ids are distinct.
			values.put(new Long(r.getQcoId()), r);
		}
		return values;
	}

	private static void assertValue(String expected, CorrectorManagerResult r) {
		// compareTo ignores scale where BigDecimal.equals does not: "0.5" and 0.50 compare as 0
		// but are not equal.
		assertEquals(0, new BigDecimal(expected).compareTo(r.getValue()));
	}

	@Test
	public void scoresEveryStrategy() throws Exception {
		Map results = evaluate(TestFiles.encryptedCopy("corrector"));
		assertEquals(4, results.size());
		// non-performance: every answer right
		CorrectorManagerResult r = (CorrectorManagerResult) results.get(new Long(101));
		assertValue("1", r);
		assertEquals(1, r.getQuestionNumber());
		assertEquals(60, r.getTime());
		assertEquals("Which is the capital of Italy?", r.getQuestionText());
		// weighted: a (0.5) and c (-0.25) match, b does not: 0.25 of 2
		assertValue("0.5", (CorrectorManagerResult) results.get(new Long(102)));
		// simulation: the last action is wrong
		assertValue("0", (CorrectorManagerResult) results.get(new Long(103)));
		// multi-answer simulation: B weighs 0.5, of 4
		assertValue("2", (CorrectorManagerResult) results.get(new Long(104)));
	}

	@Test
	public void unconfirmedItemScoresZero() throws Exception {
		File root = TestFiles.encryptedCopy("corrector");
		String qco = new String(java.nio.file.Files.readAllBytes(new File(
				getClass().getResource("/corrector/qco1/qco.xml").toURI()).toPath()), "UTF-8");
		// Every "confirmed" in the item is replaced, then the text is encrypted over the copy's
		// qco1/qco.xml.
		TestFiles.encrypt(qco.replace("confirmed", "attempted"), new File(root, "qco1/qco.xml"));
		assertValue("0", (CorrectorManagerResult) evaluate(root).get(new Long(101)));
	}

	@Test
	public void itemWithoutStrategyFailsTheCorrection() throws Exception {
		File root = TestFiles.encryptedCopy("corrector");
		String cm = new String(java.nio.file.Files.readAllBytes(new File(
				getClass().getResource("/corrector/correctorManifest.xml").toURI()).toPath()), "UTF-8");
		// Removing the simulation strategy's xslfile element leaves one item naming no strategy.
		TestFiles.encrypt(cm.replace("<xslfile>SimulationCorrector.xsl</xslfile>", ""),
				new File(root, "correctorManifest.xml"));
		try {
			evaluate(root);
			fail("evaluated an item naming no strategy");
		} catch (CorrectorManagerException e) {
			// expected
		}
	}

	@Test
	public void wrongKeyFailsTheCorrection() throws Exception {
		File root = TestFiles.encryptedCopy("corrector");
		// A key other than TestFiles.KEY for all four files; evaluate must throw rather than
		// return results.
		CorrectorManagerCMImpl cm = corrector(root, "another key".getBytes("UTF-8"));
		try {
			cm.evaluate();
			fail("evaluated with the wrong key");
		} catch (CorrectorManagerException e) {
			// expected
		}
	}
}
