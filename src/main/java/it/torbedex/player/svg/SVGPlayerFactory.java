/*
 * Creates SVG players; each call returns a new SVGSinglePlayer.
 */
package it.torbedex.player.svg;

import it.torbedex.player.svg.single.SVGSinglePlayer;

public class SVGPlayerFactory {
	public SVGPlayer getSVGPlayer(String type) {
		// The type argument is never read, so any value works.
		return new SVGSinglePlayer();
	}
}
