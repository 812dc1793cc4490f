/*
 * One report, exported with ResultsExporter before the start, is offered when the program starts.
 * Answering No to the question and again to the warning moves it from results to upload_canceled,
 * and the presentation follows.
 */
package it.torbedex.simulatlas;

import static org.junit.Assert.assertEquals;

import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.report.ResultsExporter;
import it.torbedex.testutil.Gui;

import java.math.BigDecimal;
import java.util.Vector;

import org.junit.Test;

/**
 * A report left for later is offered at the next start; No, twice, cancels it.
 */
public class StartUploadTest extends AppTestCase {

	@Test
	public void theStartOffersTheReportsLeftForLater() throws Exception {
		prepare("");
		userDir("results").mkdirs();
		TestItem item = new TestItem();
		item.setId("1");
		item.setUpload("true");
		CorrectorManagerResult result = new CorrectorManagerResult();
		result.setQcoId(101);
		result.setQuestionNumber(1);
		result.setMaxValue(new BigDecimal(1));
		result.setValue(new BigDecimal(1));
		Vector results = new Vector();
		results.add(result);
		// The exporter's report is the only file in the results folder.
		new ResultsExporter(item, "", results, userDir("results").getPath() + "/").export();

		startApp();
		Gui.shows("Inviare ora i risultati del test?");
		Gui.answer("No");
		Gui.shows("I risultati andranno persi. Inviarli ora?");
		Gui.answer("No");
		Gui.shows("Benvenuto");
		// The report has moved: results is empty and upload_canceled holds one file.
		assertEquals(0, userDir("results").list().length);
		assertEquals(1, userDir("upload_canceled").list().length);
	}
}
