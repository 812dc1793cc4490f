package it.torbedex.player.svg;

import org.apache.batik.script.rhino.RhinoInterpreter;
import org.apache.batik.swing.JSVGCanvas;

/**
 * Extends the standard BATIK JSVGCanvas by intialize the Bridge Context to
 * retrieve an instance of a ECMAScript interpreter.
 * In this way, functions to control the resources can be called within the SVG
 * script. The resources will be controlled by the {@link ExtendedInterpreter}
 * class.
 * 
 */
public abstract class  AbstractExtendedJSVGCanvas extends JSVGCanvas {	
	
	// ----------------------------------------------------- Class constructor
	
	/**
	 * Class constructor.
	 * 
	 * @param ua The player's user agent.
	 * @param eventsEnabled True to enable events management, false otherwise.
	 * @param selectableText True if texts can be selectable, false otherwise.
	 */
	public AbstractExtendedJSVGCanvas(final PlayerUserAgent ua,
			final boolean eventsEnabled, final boolean selectableText) {
		// The user agent is handed to Batik here, so subclasses read it back from the inherited
		// svgUserAgent field and cast it rather than keeping a second reference of their own.
		super(ua, eventsEnabled, selectableText);
	}
	
	// ----------------------------------------------------------------- Methods
	
	/**
	 * Gets the player's user agent.
	 * 
	 * @return The player's user agent.
	 */
	public abstract PlayerUserAgent getPlayerUserAgent();
	
	/**
	 * Gets the ECMAScript interpreter.
	 * 
	 * @return The ECMAScript interpreter
	 */
	public abstract RhinoInterpreter getInterpreter();
}
