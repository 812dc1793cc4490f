/*
 * Plays one free test in match mode through the GUI, from opening it to the upload of its report.
 * The Gui helpers drive the steps: wait for an item, click the canvas, press a button, answer a
 * dialog. After the finish, the test checks the score, then the report, first in the results
 * folder and then in the upload folder. Last, it checks that the test list is back.
 */
package it.torbedex.simulatlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.simulatlas.status.PlayerStatus;
import it.torbedex.testutil.Gui;
import it.torbedex.testutil.TestPackages;

import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * A free test in match mode from start to end: answers, confirmation, navigation, finish, the
 * global result, the encrypted report and its upload to the stand-in server.
 */
public class MatchRunTest extends AppTestCase {

	@Test
	public void aFreeTestIsPlayedCorrectedReportedAndUploaded() throws Exception {
		prepare("");
		TestPackages.add(pkgs, "1", "Test libero", "M1", "match", "free");
		startApp().join();
		openTest("M1", "Test libero");
		CorePlayer player = play();

		// Gui.click sends a press, a release and a click at these canvas coordinates, all on the
		// event thread.
		Gui.click(player, 140, 92); // "Roma", right
		Gui.press("Conferma");
		Gui.answer("S\u00ec");
		// Waiting for item 2 also waits until its script has initialised it, so the next click is
		// not lost.
		Gui.itemShown(player, 2);
		Gui.shows("Confermate: 1 di 3");
		Gui.press("Successiva");
		Gui.itemShown(player, 3);
		Gui.press("Precedente");
		Gui.itemShown(player, 2);
		Gui.press("Indice");
		// The list is selected and OK is clicked in the same event-thread task, so the selection
		// is set when the click reads it. Index 2 is the third entry, which is item 3.
		AbstractButton ok = Gui.button("OK", true);
		SwingUtilities.invokeAndWait(() -> {
			((JList) Gui.find(SwingUtilities.getWindowAncestor(ok), JList.class, null)).setSelectedIndex(2);
			ok.doClick();
		});
		Gui.itemShown(player, 3);
		Gui.click(player, 140, 152); // "click Annulla", wrong; one change only: confirmed at once
		Gui.press("Conferma");
		Gui.answer("OK");
		Gui.itemShown(player, 2);
		Gui.press("Termina");
		Gui.answer("S\u00ec");

		Gui.shows("Punteggio: 1 / 3");
		Gui.answer("Chiudi");
		Gui.shows("Inviare ora i risultati del test?");
		// At this point the report is saved but not yet sent.
		assertEquals(1, userDir("results").list().length);
		Gui.answer("S\u00ec");

		// list() returns null while the folder does not exist, which is why null is checked first.
		Gui.waitFor("report sent", () -> userDir("upload_sent").list() != null
				&& userDir("upload_sent").list().length == 1);
		assertEquals(0, userDir("results").list().length);
		Element upload = new SAXBuilder().build(uploads.listFiles()[0]).getRootElement();
		assertEquals("1", upload.getChildText("package"));
		List results = upload.getChildren("result");
		assertEquals(3, results.size());
		// Item 1 scored, item 2 was never answered and item 3 was wrong, which gives 1 / 3.
		String[] values = { "1", "0", "0" };
		for (int i = 0; i < 3; i++) {
			assertEquals(values[i], ((Element) results.get(i)).getChildText("value"));
		}
		// back to the test list, with the unpacked package deleted
		Gui.shows("MODULO M1");
		assertFalse(new File(PlayerStatus.getInstance().getTestItem().getUnzippedTestRoot()).exists());
	}
}
