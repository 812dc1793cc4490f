/*
 * Starts the program once for the class over five packages and walks its first screens. The tests
 * run in name order because each begins on the screen the previous one leaves: a and b end on the
 * presentation, where b and c press Next.
 */
package it.torbedex.simulatlas;

import static org.junit.Assert.assertEquals;

import it.torbedex.testutil.Gui;
import it.torbedex.testutil.TestPackages;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Start, the presentation and its help, the module and test lists, and the package check.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BrowseTest extends AppTestCase {

	@BeforeClass
	public static void setUp() throws Exception {
		prepare("<pkgs-filter type=\"exclude\"><id>4</id></pkgs-filter>");
		TestPackages.add(pkgs, "1", "Test libero", "M1", "match", "free");
		TestPackages.add(pkgs, "2", "Test di allenamento", "M1", "training", "free");
		TestPackages.add(pkgs, "3", "Test a pagamento", "M2", "match", "buy");
		TestPackages.add(pkgs, "4", "Test escluso", "M3", "match", "free");
		// One zero byte appended to package 5 makes the check run when it is chosen report it as
		// damaged.
		File tampered = TestPackages.add(pkgs, "5", "Test manomesso", "M1", "match", "free");
		FileOutputStream out = new FileOutputStream(tampered, true);
		out.write(0);
		out.close();
		// join waits until the start thread ends, after which the first screen's buttons are
		// enabled and can be pressed.
		startApp().join();
	}

	@Test
	public void a_startShowsThePresentationAndItsHelp() throws Exception {
		Gui.shows("Benvenuto");
		Gui.press("Aiuto");
		Gui.answer("Chiudi");
		Gui.waitFor("help closed", () -> !Gui.texts().contains("Chiudi"));
	}

	@Test
	public void b_modulesAndTestsAreListedAndBackReturns() throws Exception {
		Gui.press("Avanti");
		// the filter leaves package 4 out, and with it module M3
		Gui.waitFor("modules", () -> rows().equals(Arrays.asList("M1|3", "M2|1")));
		Gui.press("Avanti");
		Gui.shows("MODULO M1");
		assertEquals(3, rows().size());
		// Names sort ascending: "Test di allenamento" comes before "Test libero" and "Test
		// manomesso".
		assertEquals("Test di allenamento", rows().get(0).split("\\|")[0]);
		Gui.shows("Il modulo M1 contiene 3 test.");
		Gui.press("Indietro");
		Gui.waitFor("modules again", () -> rows().equals(Arrays.asList("M1|3", "M2|1")));
		Gui.press("Indietro");
		Gui.shows("Benvenuto");
	}

	@Test
	public void c_theChosenPackageIsChecked() throws Exception {
		Gui.press("Avanti");
		select("M1");
		Gui.press("Avanti");
		select("Test manomesso");
		Gui.press("Avanti");
		Gui.shows("Il pacchetto selezionato \u00e8 danneggiato.");
		// After the damaged message the test list is still showing, so another test can be chosen
		// from it.
		Gui.answer("OK");
		select("Test libero");
		Gui.press("Avanti");
		Gui.shows("Nome: Test libero");
		Gui.shows("Pacchetto gratuito");
	}
}
