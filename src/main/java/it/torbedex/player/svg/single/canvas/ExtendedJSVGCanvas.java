/*
 * Swing SVG canvas whose Batik bridge context uses the extended interpreter factory for
 * ECMAScript, so document scripts can call the runtime API functions. getInterpreter returns the
 * interpreter from the current bridge context.
 */
package it.torbedex.player.svg.single.canvas;

import it.torbedex.player.svg.AbstractExtendedJSVGCanvas;
import it.torbedex.player.svg.PlayerUserAgent;
import it.torbedex.player.svg.single.script.ExtendedInterpreterFactory;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.script.InterpreterPool;
import org.apache.batik.script.rhino.RhinoInterpreter;

public class ExtendedJSVGCanvas extends AbstractExtendedJSVGCanvas {
	public ExtendedJSVGCanvas() {
		// Super constructor
		super(new PlayerUserAgent(), true, true);
		
	}//ExtendedJSVGCanvas
	
	/**
	 * Get Player UserAgent
	 * @return the player user agent
	 */
	public PlayerUserAgent getPlayerUserAgent() {
		// The cast holds because the constructor passes a PlayerUserAgent to the superclass.
		return (PlayerUserAgent)svgUserAgent;
	}//getPlayerUserAgent
	
	/*
	 * Registers the extended interpreter factory for ECMAScript.
	 */
	@Override
	 protected BridgeContext createBridgeContext() {
		BridgeContext bc = super.createBridgeContext();
		InterpreterPool pool = bc.getInterpreterPool();
		// The factory is swapped after the superclass builds the context, overriding the default
		// ECMAScript factory.
		pool.putInterpreterFactory("text/ecmascript", new ExtendedInterpreterFactory());
		return bc;
	}//createBridgeContext

	public RhinoInterpreter getInterpreter() {
		// The cast holds because the registered factory creates ExtendedInterpreter, a
		// RhinoInterpreter subclass.
		return (RhinoInterpreter)bridgeContext.getInterpreter("text/ecmascript");
	}//getInterpreter
	
}
