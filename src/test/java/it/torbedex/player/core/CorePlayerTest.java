/*
 * Drives a CorePlayer end to end on an encrypted session copy whose folder is passed through the
 * player.workpath property. init builds the frame and player on the event thread, then sets the
 * network and RT adapter and calls init; start also runs the player's start on a thread of its own
 * so the test thread can answer the ready dialog. Each test clicks, presses buttons and answers
 * dialogs by their Italian texts, then checks what the player wrote by decrypting the copy's XML
 * files with the same key.
 */
package it.torbedex.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torbedex.simulatlas.controller.NullNetwork;
import it.torbedex.simulatlas.controller.status.MatchModeRTAdapter;
import static it.torbedex.testutil.Gui.answer;
import static it.torbedex.testutil.Gui.find;
import static it.torbedex.testutil.Gui.waitFor;

import it.torbedex.testutil.Gui;
import it.torbedex.testutil.TestFiles;
import it.torbedex.xml.XmlManager;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The player as the program joins it (NullNetwork, MatchModeRTAdapter) on an encrypted copy of the
 * session in src/test/resources/session. Needs a display (Xvfb); the dialogs are answered by
 * pressing their buttons.
 */
public class CorePlayerTest {

	/**
	 * XPath of answer a in trial 1 of attempt 1 of an item file, where item 1's chosen answer is
	 * stored.
	 */
	private static final String ANSWER_1 = "/qco/attempts/attempt[@id=\"1\"]/trial[@id=\"1\"]/answers/answer[@id=\"a\"]";

	private File _dir;
	private JFrame _frame;
	private CorePlayer _player;

	@Before
	public void setUp() throws Exception {
		_dir = TestFiles.encryptedCopy("session");
		System.setProperty("player.workpath", _dir.getAbsolutePath());
	}

	@After
	public void tearDown() throws Exception {
		// _frame is set only by init, which every test reaches directly or through start.
		SwingUtilities.invokeAndWait(() -> _frame.dispose());
	}

	/** Builds the player in a window and initialises it. */
	private void init() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			_frame = new JFrame();
			_frame.setSize(800, 600);
			_player = new CorePlayer(_frame.getContentPane());
			_frame.setVisible(true);
		});
		_player.setNetwork(new NullNetwork());
		_player.setRTAdapter(new MatchModeRTAdapter());
		_player.init();
	}

	/** Builds the player in a window, initialises it and starts it, answering the ready message. */
	private void start() throws Exception {
		init();
		// The player's start waits on the ready dialog, so it runs off the test thread; join
		// allows it at most 10 s after OK is pressed.
		Thread starter = new Thread(() -> _player.start());
		starter.start();
		answer("OK");
		starter.join(10000);
	}

	private void itemShown(int n) throws Exception {
		Gui.itemShown(_player, n);
	}

	/** Presses a player button once it is enabled; the event thread is left free for dialogs. */
	private void press(String text) throws Exception {
		Gui.press((AbstractButton) find(_frame.getContentPane(), AbstractButton.class, text));
	}

	private void click(int x, int y) throws Exception {
		Gui.click(_player, x, y);
	}

	private String labels() {
		StringBuilder sb = new StringBuilder();
		// Takes the first JLabel found and joins the text of every component in its parent, each
		// followed by '|'; a sibling that is not a JLabel would throw ClassCastException.
		for (Component c : ((Container) find(_frame.getContentPane(), JLabel.class, null).getParent()).getComponents()) {
			sb.append(((JLabel) c).getText()).append('|');
		}
		return sb.toString();
	}

	private String read(String file, String xPath) throws Exception {
		XmlManager m = new XmlManager();
		m.setEncryptionEnabled(true);
		m.setEncryptionKey(TestFiles.KEY);
		m.load(new File(_dir, file));
		return m.getNodeValue(xPath);
	}

	@Test
	public void playsASessionToTheEnd() throws Exception {
		start();
		itemShown(1);
		assertTrue(labels(), labels().contains("Domanda 1 di 3"));

		click(140, 92); // "Roma"
		press("Conferma");
		answer("S\u00ec");
		itemShown(2);
		assertEquals("confirmed", read("qco1/qco.xml", "/qco/status"));
		assertEquals("Roma", read("qco1/qco.xml", ANSWER_1));
		assertEquals("1", read("sessionManifest.xml", "/session/qcos/@confirmed"));
		waitFor("confirmed count shown", () -> labels().contains("Confermate: 1 di 3"));

		press("Successiva");
		itemShown(3);
		press("Precedente");
		itemShown(2);
		press("Indice");
		AbstractButton ok = Gui.button("OK", true);
		// The list selection and the OK press run in one event thread task, so the list holds
		// index 2, the third item, when OK acts.
		SwingUtilities.invokeAndWait(() -> {
			((JList) find(SwingUtilities.getWindowAncestor(ok), JList.class, null)).setSelectedIndex(2);
			ok.doClick();
		});
		itemShown(3);

		press("Termina");
		answer("S\u00ec");
		waitFor("finished", () -> _player.getStatusModel().isFinished());
		assertEquals("finished", read("sessionManifest.xml", "/session/status"));
	}

	/** Replaces a piece of item 1's script. */
	private void editScript(String from, String to) throws Exception {
		// The copy's script is read and rewritten as plain UTF-8 text, unlike qco.xml, which the
		// tests pass through TestFiles.encrypt.
		File svg = new File(_dir, "qco1/qco.svg");
		String text = new String(Files.readAllBytes(svg.toPath()), "UTF-8");
		Files.write(svg.toPath(), text.replace(from, to).getBytes("UTF-8"));
	}

	@Test
	public void anItemWhoseScriptThrowsFailsAndTheNextLoads() throws Exception {
		// Adds a call to a function the script does not define right after RTInitialize, so item 1
		// fails while loading.
		editScript("RTInitialize();", "RTInitialize(); missing();");
		start();
		answer("OK"); // the SVG error
		itemShown(2);
		assertEquals("failed", read("qco1/qco.xml", "/qco/status"));
	}

	@Test
	public void aSessionFailedBeforeItsStartIsSavedAsFailed() throws Exception {
		init();
		// The empty task returns only after the tasks already queued on the event thread have run,
		// so fail comes after the session is shown.
		SwingUtilities.invokeAndWait(() -> { }); // the initialised session shown
		_player.getSession().fail();
		answer("OK"); // the session failed message
		waitFor("finished", () -> _player.getStatusModel().isFinished());
		assertEquals("failed", read("sessionManifest.xml", "/session/status"));
	}

	@Test
	public void aNumberSetByTheScriptIsStoredAsText() throws Exception {
		// The script now sets the number 7 instead of the chosen answer; the stored text must be
		// "7".
		editScript("RTSetValue(path(attempt), chosen)", "RTSetValue(path(attempt), 7)");
		start();
		itemShown(1);
		click(140, 92);
		press("Conferma");
		answer("S\u00ec");
		itemShown(2);
		assertEquals("7", read("qco1/qco.xml", ANSWER_1));
	}

	@Test
	public void theLogOfAnItemLeftIsClosed() throws Exception {
		for (String item : new String[] { "qco1", "qco2" }) {
			String xml = new String(Files.readAllBytes(new File(getClass().getResource("/session/" + item + "/qco.xml").toURI()).toPath()), "UTF-8");
			// Logging is turned on in both items so that leaving item 1 leaves a log to check.
			TestFiles.encrypt(xml.replace("<log>false</log>", "<log>true</log>"), new File(_dir, item + "/qco.xml"));
		}
		start();
		itemShown(1);
		press("Successiva");
		itemShown(2);
		File log = new File(_dir, "qco1/log.txt");
		assertTrue(log.length() > 0);
		// /proc/self/fd holds a link for each file descriptor the JVM has open, so this check
		// works only on Linux; no link may resolve to item 1's log.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse(log.getCanonicalPath().equals(fd.getCanonicalPath()));
		}
	}
}
