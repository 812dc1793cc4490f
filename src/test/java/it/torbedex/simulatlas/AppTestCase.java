package it.torbedex.simulatlas;

import static it.torbedex.testutil.Gui.find;
import static it.torbedex.testutil.Gui.waitFor;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.simulatlas.controller.status.PlayerController;
import it.torbedex.testutil.Gui;
import it.torbedex.testutil.TestServers;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * The program started from MainApp the way a user starts it, with a home folder, a packages
 * folder and the stand-in servers of its own. The program's statuses are singletons, so each test
 * class runs in a JVM of its own (surefire reuseForks=false).
 */
public abstract class AppTestCase {

	protected static File home;
	protected static File pkgs;
	protected static File uploads;
	protected static SimpleAxisServer server;

	/**
	 * Makes the home and packages folders, starts the servers and writes the configuration.
	 * @param more more elements of properties.conf
	 */
	protected static void prepare(String more) throws Exception {
		home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		pkgs = new File(home, "pkgs");
		pkgs.mkdirs();
		uploads = new File(home, "uploads");
		uploads.mkdirs();
		server = TestServers.start(uploads);
		TestServers.useConf(server.getServerSocket().getLocalPort(), "<pkgs-dir>" + pkgs
				+ "</pkgs-dir><uploader-enabled>true</uploader-enabled>" + more);
	}

	/**
	 * Starts the program on a thread of its own: at its start it may wait on a dialog. The start
	 * ends when the thread does; it enables the first screen's buttons off the event thread, so a
	 * test presses them after that.
	 */
	protected static Thread startApp() {
		Thread app = new Thread(() -> MainApp.main(new String[0]));
		app.start();
		return app;
	}

	/** The folder under home where the program keeps its files. */
	protected static File userDir(String sub) {
		return new File(home, "SimulAtlas/" + sub);
	}

	/** The rows of the table showing now, as "column 1|column 2". */
	protected static List<String> rows() throws Exception {
		List<String> rows = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			JTable t = table();
			for (int i = 0; t != null && i < t.getRowCount(); i++) {
				rows.add(String.valueOf(t.getValueAt(i, 1)).trim() + "|" + t.getValueAt(i, 2));
			}
		});
		return rows;
	}

	private static JTable table() {
		for (Window w : Window.getWindows()) {
			JTable t = w.isShowing() ? (JTable) find(w, JTable.class, null) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** Selects the row of the showing table whose column 1 is the text. */
	protected static void select(String text) throws Exception {
		waitFor("row " + text, () -> rows().toString().contains(text + "|"));
		SwingUtilities.invokeAndWait(() -> {
			JTable t = table();
			for (int i = 0; i < t.getRowCount(); i++) {
				if (String.valueOf(t.getValueAt(i, 1)).trim().equals(text)) {
					t.setRowSelectionInterval(i, i);
				}
			}
		});
	}

	/** From the presentation, Next to the module list, the module, the test and its details. */
	protected static void openTest(String module, String test) throws Exception {
		Gui.press("Avanti");
		select(module);
		Gui.press("Avanti");
		select(test);
		Gui.press("Avanti");
		Gui.shows("Nome: " + test);
	}

	/** Next from the details: the package is unpacked, the ready message answered, item 1 shown. */
	protected static CorePlayer play() throws Exception {
		Gui.press("Avanti");
		Gui.answer("OK");
		waitFor("player", () -> PlayerController.getPlayer() != null);
		CorePlayer player = PlayerController.getPlayer();
		Gui.itemShown(player, 1);
		return player;
	}
}
