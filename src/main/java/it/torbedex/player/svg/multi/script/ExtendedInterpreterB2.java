package it.torbedex.player.svg.multi.script;

import it.torbedex.player.svg.multi.SVGDoubleBufferedPlayer;

import java.net.URL;

import org.apache.batik.script.rhino.RhinoInterpreter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Extended Intepreter: extends Javascript in order to include RTAPI calls.
 * Specific interface for type B2.
 *
 */
public class ExtendedInterpreterB2 extends RhinoInterpreter {
	/**
	 * SVG Player for callback to RTAPI methods.
	 */
	private static SVGDoubleBufferedPlayer rtapi = null; 
	
	/** Method names. */
	private static final String[] names = {"RTInitialize","RTSetValue",
		"RTGetValue","RTCommit","RTFinish"};
	
	/**
	 * Set RTAPI as SVG Player for callbacks (same object as SVGPlayer).
	 * @param rt SVG Player as RTAPI (RTInitialize etc.)
	 */
	public static void setRTAPI(SVGDoubleBufferedPlayer rt) { rtapi=rt; }
	
	/**
	 * ExtendedInterpreter Constructor.
	 * @param docURL document URL.
	 */
	public ExtendedInterpreterB2(URL docURL) {
		// The base constructor sets up the Rhino global scope that the RT functions are added to
		// next.
		super(docURL); 
		try {
			// Binds each name in names to the public static method of the same name here, which
			// must keep the (Context, Scriptable, Object[], Function) signature. DONTENUM makes
			// for-in loops skip them. All instances call the one static player, which setRTAPI
			// must set before scripts run.
			getGlobalObject().defineFunctionProperties(names, 
					ExtendedInterpreterB2.class, ScriptableObject.DONTENUM);
		} catch(Exception e){
			// Printed only: the interpreter stays usable but without the RT functions.
			e.printStackTrace();
		}
	}
	
	/**
	 * RTInitialize callback from Javascript to SVG Player.
	 * @param cx Context.
	 * @param thisObj scriptable object.
	 * @param args specified arguments.
	 * @param funObj specified funciton.
	 */
	public static void RTInitialize(Context cx, Scriptable thisObj, Object[] args,
            Function funObj) {
		// Call RTAPI
		rtapi.RTInitializeB2();
	}
	
	/**
	 * RTSetValue callback from Javascript to SVG Player.
	 * @param cx Context.
	 * @param thisObj scriptable object.
	 * @param args specified arguments.
	 * @param funObj specified funciton.
	 */
	public static void RTSetValue(Context cx, Scriptable thisObj, Object[] args,
            Function funObj) {
		// Call RTAPI
		rtapi.RTSetValueB2((String)args[0], (String)Context.toType(args[1], String.class));
	}
	
	/**
	 * RTGetValue callback from Javascript to SVG Player.
	 * @param cx Context.
	 * @param thisObj scriptable object.
	 * @param args specified arguments.
	 * @param funObj specified funciton.
	 */
	public static String RTGetValue(Context cx, Scriptable thisObj, Object[] args,
            Function funObj) {
		// Call RTAPI
		return rtapi.RTGetValueB2((String)args[0]);
	}
	
	/**
	 * RTCommit callback from Javascript to SVG Player.
	 * @param cx Context.
	 * @param thisObj scriptable object.
	 * @param args specified arguments.
	 * @param funObj specified funciton.
	 */
	public static void RTCommit(Context cx, Scriptable thisObj, Object[] args,
            Function funObj) {
		// Call RTAPI
		rtapi.RTCommitB2();
	}
	
	/**
	 * RTFinish callback from Javascript to SVG Player.
	 * @param cx Context.
	 * @param thisObj scriptable object.
	 * @param args specified arguments.
	 * @param funObj specified funciton.
	 */
	public static void RTFinish(Context cx, Scriptable thisObj, Object[] args,
            Function funObj) {
		// Call RTAPI
		rtapi.RTFinishB2();
	}
}
