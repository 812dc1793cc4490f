/*
 * Tests SVGDoubleBufferedPlayer with a listener built as a dynamic proxy: each call on it returns
 * null, and RTSetValueActionPerformed also records its second argument, the value, in values. The
 * player itself is built on the event thread.
 */
package it.torbedex.player.svg.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.svg.AbstractExtendedJSVGCanvas;
import it.torbedex.player.svg.RTActionListener;
import it.torbedex.player.svg.multi.script.ExtendedInterpreterB1;
import it.torbedex.player.svg.multi.script.ExtendedInterpreterB2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The double buffered player's RT calls, made the way its canvases' scripts make them, with a
 * listener that records the values set.
 */
public class SVGDoubleBufferedPlayerTest {

	private final List<String> values = new ArrayList<String>();

	private SVGDoubleBufferedPlayer player() throws Exception {
		final SVGDoubleBufferedPlayer[] p = new SVGDoubleBufferedPlayer[1];
		SwingUtilities.invokeAndWait(() -> p[0] = new SVGDoubleBufferedPlayer());
		p[0].setRTActionListener((RTActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { RTActionListener.class }, (proxy, method, args) -> {
					if (method.getName().equals("RTSetValueActionPerformed")) {
						values.add((String) args[1]);
					}
					return null;
				}));
		return p[0];
	}

	@Test
	public void numbersAndBooleansAreSetAsText() throws Exception {
		// The returned player is not kept; only its listener matters for the assertion.
		player();
		// Only the argument array matters here, a path and a value: Double 7 must arrive as "7",
		// not "7.0", and Boolean.TRUE as "true".
		ExtendedInterpreterB1.RTSetValue(null, null, new Object[] { "/qco/a", Double.valueOf(7) }, null);
		ExtendedInterpreterB2.RTSetValue(null, null, new Object[] { "/qco/a", Boolean.TRUE }, null);
		assertEquals(Arrays.asList("7", "true"), values);
	}

	@Test
	public void theFinishOfEitherCanvasShowsThePreloadedOne() throws Exception {
		SVGDoubleBufferedPlayer p = player();
		String uri = GUI.class.getResource("intro.svg").toString();
		// b1 is the canvas shown at first. With the same SVG preloaded and set for index 2,
		// RTFinishB1 must show the other canvas; repeating with index 3, RTFinishB2 must bring b1
		// back.
		AbstractExtendedJSVGCanvas b1 = p.getCanvas();
		p.setPreloadURI(uri, 2);
		p.setURI(uri, 2);
		p.RTFinishB1();
		assertNotSame(b1, p.getCanvas());
		p.setPreloadURI(uri, 3);
		p.setURI(uri, 3);
		p.RTFinishB2();
		assertSame(b1, p.getCanvas());
	}
}
