package it.torbedex.player.svg.multi.canvas;

import it.torbedex.player.svg.AbstractExtendedJSVGCanvas;
import it.torbedex.player.svg.PlayerUserAgent;
import it.torbedex.player.svg.multi.script.ExtendedInterpreterFactoryB1;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.script.InterpreterPool;
import org.apache.batik.script.rhino.RhinoInterpreter;

/**
 * Extends the standard BATIK JSVGCanvas by intialize the Bridge Context to
 * retrieve an instance of a ECMAScript interpreter.
 * In this way, functions to control the resources can be called within the SVG
 * script. The resources will be controlled by the {@link ExtendedInterpreter}
 * class.
 * 
 */
public class ExtendedJSVGCanvasB1 extends AbstractExtendedJSVGCanvas {

	// ----------------------------------------------------- Class constructor
	
	/**
	 * Class constructor.
	 */
	public ExtendedJSVGCanvasB1() {
		// Each canvas gets its own new user agent, so errors are reported per canvas. Events and
		// selectable text are both enabled.
		super(new PlayerUserAgent(), true, true);
	}
	
	// ----------------------------------------------------------------- Methods
	
	/**
	 * Gets the player's user agent.
	 * 
	 * @return The player's user agent.
	 */
	public PlayerUserAgent getPlayerUserAgent() {
		// The cast holds because the constructor always passes a PlayerUserAgent.
		return (PlayerUserAgent) this.svgUserAgent;
	}
	
	/**
	 * Override of the standard createBridgeContext() method with the aim to
	 * replace the standard {@link ECMAScriptInterpreter} with an implementation
	 * of the {@link ExtendedInterpreter}.
	 * 
	 * @return The new BridgeContext.
	 */
	@Override
	protected BridgeContext createBridgeContext() {

		// get the standard bridge context
		final BridgeContext bc = super.createBridgeContext();

		System.out.println("Creating bridge context...");
		// set extended interpreter
		final InterpreterPool pool = bc.getInterpreterPool();
		System.out.println("Extending interpreter...");
		// The factory is registered on the new context's pool before the context is returned.
		// Scripts of type text/ecmascript on this canvas then get interpreters from
		// ExtendedInterpreterFactoryB1 instead of the default.
		pool.putInterpreterFactory("text/ecmascript",
				new ExtendedInterpreterFactoryB1());
		System.out.println("ExtendedJSVGCanvas context done.");
		return bc;
	}
	
	public RhinoInterpreter getInterpreter() {
		// The cast relies on the factory registered in createBridgeContext producing a
		// RhinoInterpreter for text/ecmascript.
		return (RhinoInterpreter) this.bridgeContext.getInterpreter("text/ecmascript");
	}
}
