/*
 * Checks the player's timer, focus and status models by calling them as the player does and
 * observing the ticks and events that follow. The timer tests wait for the first change, sleep 300
 * ms and require exactly one, which fails if a repeated start leaves two timers counting.
 */
package it.torbedex.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.torbedex.player.core.event.TimeChangeEvent;
import it.torbedex.player.core.focus.FocusCountdownModel;
import it.torbedex.player.core.focus.FocusModel;
import it.torbedex.player.core.qco.QCORTStatusModel;
import it.torbedex.player.core.session.SessionRTStatusModel;
import it.torbedex.player.core.session.SessionTimer;
import it.torbedex.testutil.Gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The player's models and their timers, called on the event thread as the player calls them.
 * Needs a display (Xvfb).
 */
public class ModelsTest {

	@Test
	public void aCountdownStartedTwiceCountsOncePerSecond() throws Exception {
		FocusCountdownModel countdown = new FocusCountdownModel(10);
		SwingUtilities.invokeAndWait(() -> {
			countdown.start();
			// Both starts run in one event thread task; a countdown from 10 must read 9, not 8,
			// 300 ms after its first tick.
			countdown.start();
		});
		Gui.waitFor("a tick", () -> countdown.getValue() < 10);
		Thread.sleep(300);
		assertEquals(9, countdown.getValue());
	}

	@Test
	public void aSessionTimerResetAndStartedAgainTicksOncePerSecond() throws Exception {
		SessionTimer timer = new SessionTimer(1);
		AtomicInteger ticks = new AtomicInteger();
		timer.addChangeListener(e -> {
			if (e instanceof TimeChangeEvent) {
				ticks.incrementAndGet();
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			timer.start();
			// Reset comes between the two starts; the 300 ms after the first tick must add no
			// second one.
			timer.reset();
			timer.start();
		});
		Gui.waitFor("a tick", () -> ticks.get() > 0);
		Thread.sleep(300);
		assertEquals(1, ticks.get());
	}

	@Test
	public void aLossAfterAFocusFoundElsewhereTakesEveryCheck() throws Exception {
		FocusModel focus = new FocusModel();
		JFrame a = new JFrame();
		JFrame b = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			focus.registerWindow(a);
			focus.setFocusGained(a);
			// Registering b and losing a's focus happen in the same task, right after a gains it.
			focus.registerWindow(b, true);
			focus.setFocusLost(a);
		});
		Thread.sleep(500); // a poll finds b focused
		SwingUtilities.invokeAndWait(() -> focus.setFocusLost(b));
		Thread.sleep(1200); // the loss is reported on the sixth poll, after 1.8 s
		assertTrue(focus.getStatus());
		// The loss must still arrive after the assert above, so the test polls until getStatus
		// turns false.
		Gui.waitFor("the loss", () -> !focus.getStatus());
	}

	@Test
	public void rtStatusEventsComeFromTheirModel() throws Exception {
		QCORTStatusModel qco = new QCORTStatusModel();
		SessionRTStatusModel session = new SessionRTStatusModel();
		List<Object> sources = new ArrayList<Object>();
		qco.addChangeListener(e -> sources.add(e.getSource()));
		session.addChangeListener(e -> sources.add(e.getSource()));
		qco.setStatus(QCORTStatusModel.RT_STATUS_INITIALIZED);
		session.setRTStatus(SessionRTStatusModel.STATUS_STARTED);
		// The empty task runs after any event the setters queued on the event thread, so those
		// events are recorded before the check, which also requires qco's before session's.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(Arrays.asList(qco, session), sources);
	}
}
