package it.torbedex.player.svg.single.script;

import java.net.URL;

import org.apache.batik.script.Interpreter;
import org.apache.batik.script.InterpreterFactory;

/**
 * Create an RHINO interpreter with Runtime API support.
 */
public class ExtendedInterpreterFactory implements InterpreterFactory {
	/**
	 * The script type this factory serves (Batik 1.6 asks for it).
	 */
	public String getMimeType() {
		return "text/ecmascript";
	}

	@Override
	public Interpreter createInterpreter(URL docURL) {
		// Each document gets a new interpreter, all sharing the static player.
		return new ExtendedInterpreter(docURL);
	}
}
