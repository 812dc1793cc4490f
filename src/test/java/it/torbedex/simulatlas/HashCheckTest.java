package it.torbedex.simulatlas;

import static org.junit.Assert.assertEquals;

import it.torbedex.simulatlas.status.TestListStatus;
import it.torbedex.testutil.Gui;
import it.torbedex.testutil.TestPackages;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The package of a chosen test is checked on a worker; the details it leads to are entered on the
 * event thread.
 */
public class HashCheckTest extends AppTestCase {

	@Test
	public void theCheckedTestIsEnteredOnTheEventThread() throws Exception {
		prepare("");
		TestPackages.add(pkgs, "1", "Test libero", "M1", "match", "free");
		startApp().join();
		List<Boolean> onEventThread = new Vector<Boolean>();
		TestListStatus.getInstance().addListener(evt -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
		openTest("M1", "Test libero");
		Gui.waitFor("the transition", () -> !onEventThread.isEmpty());
		assertEquals(Arrays.asList(true), onEventThread);
	}
}
