/*
 * Rhino interpreter that adds five hidden global functions, each forwarding a script call to one
 * static SVGSinglePlayer. setRTAPI must run before any script calls them, because the field starts
 * null and every forwarder dereferences it.
 */
package it.torbedex.player.svg.single.script;

import it.torbedex.player.svg.single.SVGSinglePlayer;

import java.net.URL;

import org.apache.batik.script.rhino.RhinoInterpreter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * RHINO interpreter: add the Runtime APIs.
 */
public class ExtendedInterpreter extends RhinoInterpreter {

    /**
     * Static, so all interpreters forward to whichever player was set last.
     */
    private static SVGSinglePlayer rtapi;

    public static void setRTAPI(SVGSinglePlayer rt) {
        rtapi = rt;
    }
    /**
     * Each name must match a public static method below with the (Context, Scriptable, Object[],
     * Function) signature, since defineFunctionProperties finds methods by name.
     */
    private static final String[] names = {"RTInitialize", "RTSetValue",
        "RTGetValue", "RTCommit", "RTFinish"
    };

    public ExtendedInterpreter(URL documentURL) {
        super(documentURL);

        try {
            getGlobalObject().defineFunctionProperties(names,
                    ExtendedInterpreter.class, ScriptableObject.DONTENUM);
        } catch (Exception e) {
            // A failure is only printed, so the interpreter is still built, just without these
            // functions.
            e.printStackTrace();
        }

    }

    /*
     * Expose the RTAPI functions to JavaScript */
    public static void RTInitialize(Context cx, Scriptable thisObj,
            Object[] args, Function funObj) {
        // Script arguments are ignored, as in RTCommit and RTFinish.
        rtapi.RTInitialize();
    }

    public static void RTSetValue(Context cx, Scriptable thisObj,
            Object[] args, Function funObj) {
        // Needs two arguments: fewer throws ArrayIndexOutOfBoundsException, a non-string path
        // throws ClassCastException. The value is turned into text as JavaScript does, 7 into "7".
        rtapi.RTSetValue((String) args[0], (String) Context.toType(args[1], String.class));
    }

    public static String RTGetValue(Context cx, Scriptable thisObj,
            Object[] args, Function funObj) {
        // Unlike RTSetValue, the path is cast without conversion, so a number passed as the path
        // throws ClassCastException.
        return rtapi.RTGetValue((String) args[0]);
    }

    public static void RTCommit(Context cx, Scriptable thisObj,
            Object[] args, Function funObj) {
        rtapi.RTCommit();
    }

    public static void RTFinish(Context cx, Scriptable thisObj,
            Object[] args, Function funObj) {
        rtapi.RTFinish();
    }
}
