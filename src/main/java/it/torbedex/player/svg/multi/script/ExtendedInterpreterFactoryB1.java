package it.torbedex.player.svg.multi.script;

import java.net.URL;

import org.apache.batik.script.Interpreter;
import org.apache.batik.script.InterpreterFactory;

/**
 * ExtendedInterpreterFactory creating interpreters whose Javascript
 * methods call back the SVG Player and RTAPI (type B1).
 *
 */
public class ExtendedInterpreterFactoryB1 implements InterpreterFactory {
	
	
	/**
	 * The script type this factory serves (Batik 1.6 asks for it).
	 */
	public String getMimeType() {
		return "text/ecmascript";
	}

	/**
	 * Creates an Interpreter for ECMAscript, using the
	 * Builtin Rhino interpreter (non-javadoc).
	 * @param docUrl The document URL.
	 * @see org.apache.batik.script.InterpreterFactory#createInterpreter(java.net.URL)
	 */
	public Interpreter createInterpreter(URL docUrl) {
		// Each document gets a new interpreter, whose RT functions all forward to the one player
		// given to ExtendedInterpreterB1.setRTAPI.
		return new ExtendedInterpreterB1(docUrl);
	}
}
