package it.torbedex.simulatlas;

import static org.junit.Assert.assertEquals;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.testutil.Gui;
import it.torbedex.testutil.TestPackages;

import org.junit.Test;

/**
 * A training test: each confirmed item is corrected at once; a wrong one is asked again. At the
 * end, Later leaves the report for the next start.
 */
public class TrainingRunTest extends AppTestCase {

	@Test
	public void eachConfirmedItemIsCorrectedAtOnce() throws Exception {
		prepare("");
		TestPackages.add(pkgs, "2", "Test di allenamento", "M1", "training", "free");
		startApp().join();
		openTest("M1", "Test di allenamento");
		CorePlayer player = play();

		Gui.click(player, 140, 152); // "Milano", wrong
		Gui.press("Conferma");
		Gui.shows("Risposta errata");
		Gui.answer("Continua");
		Gui.itemShown(player, 1);
		Gui.shows("Confermate: 0 di 3");
		Gui.click(player, 140, 92); // "Roma", right
		Gui.press("Conferma");
		Gui.shows("Risposta corretta");
		Gui.answer("Continua");
		Gui.itemShown(player, 2);

		Gui.press("Termina");
		Gui.answer("S\u00ec");
		Gui.shows("Punteggio: 1 / 3");
		Gui.answer("Chiudi");
		Gui.answer("Pi\u00f9 tardi");
		Gui.shows("MODULO M1");
		assertEquals(1, userDir("results").list().length);
	}
}
