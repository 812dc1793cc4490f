/*
 * Checks how the start handles three reports in the results folder: one written by hand that can't
 * be read, and two written by ResultsExporter. Once the send question shows, the test overwrites
 * report 2. Both exported reports must still reach the upload folder, with package 1 carrying the
 * whole value 200. Only one report ends in upload_sent, and two files stay in results.
 */
package it.torbedex.simulatlas;

import static org.junit.Assert.assertEquals;

import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.report.ResultsExporter;
import it.torbedex.testutil.Gui;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * At the start, a report that can't be read stays in the results folder; the others are offered
 * and sent with their whole scores, also when one turns unreadable before its status is saved.
 */
public class StartUnreadableReportTest extends AppTestCase {

	@Test
	public void theOtherReportsAreSentAndTheStartEnds() throws Exception {
		prepare("");
		File results = userDir("results");
		results.mkdirs();
		Files.write(new File(results, "Up_9_20240101000000.rpt").toPath(), "no report".getBytes("UTF-8"));
		export("1", 200);
		export("2", 1);

		// Not joined: the test waits for the send question instead.
		startApp();
		Gui.shows("Inviare ora i risultati del test?");
		// The overwrite runs after the question shows, so the reports were already offered while
		// they could still be read.
		for (File f : results.listFiles()) {
			if (f.getName().startsWith("Up_2_")) {
				Files.write(f.toPath(), "no report".getBytes("UTF-8"));
			}
		}
		Gui.answer("S\u00ec");
		Gui.press("Avanti");
		assertEquals(2, uploads.list().length);
		for (File f : uploads.listFiles()) {
			Element upload = new SAXBuilder().build(f).getRootElement();
			if (upload.getChildText("package").equals("1")) {
				assertEquals("200", upload.getChild("result").getChildText("value"));
			}
		}
		assertEquals(1, userDir("upload_sent").list().length);
		assertEquals(2, results.list().length);
	}

	private static void export(String id, int value) throws Exception {
		TestItem item = new TestItem();
		item.setId(id);
		item.setUpload("true");
		CorrectorManagerResult result = new CorrectorManagerResult();
		result.setQcoId(101);
		result.setQuestionNumber(1);
		result.setMaxValue(new BigDecimal(value));
		// Multiplying by 1.00 gives a scale of 2, so 200 becomes 200.00. The check above still
		// expects "200".
		result.setValue(new BigDecimal(value).multiply(new BigDecimal("1.00")));
		Vector results = new Vector();
		results.add(result);
		new ResultsExporter(item, "", results, userDir("results").getPath() + "/").export();
	}
}
