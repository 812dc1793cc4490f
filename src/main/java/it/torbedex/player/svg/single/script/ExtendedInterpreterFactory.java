package it.torbedex.player.svg.single.script;

import java.net.URL;

import org.apache.batik.script.Interpreter;
import org.apache.batik.script.InterpreterFactory;

/**
 * Create an RHINO interpreter with Runtime API support.
 */
public class ExtendedInterpreterFactory implements InterpreterFactory {
	@Override
	public Interpreter createInterpreter(URL docURL) {
		// Each document gets a new interpreter, all sharing the static player.
		return new ExtendedInterpreter(docURL);
	}
}
