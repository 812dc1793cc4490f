package it.torbedex.player.svg;

/**
 * Basic interface to be implemented by all SVG player.
 * 
 *
 */
public interface SVGPlayer {
	/**
	 * Values returned by getType(). SVGDoubleBufferedPlayer reports TYPE_DOUBLE.
	 */
	int TYPE_SINGLE = 1;
	int TYPE_DOUBLE = 2;
	
	void setRTActionListener(RTActionListener l);
	
	void dispatchConfirmEventToSVG();
	
	void dispatchUnloadEventToSVG();
	
	/**
	 * Gets the user agent of the player.
	 * 
	 * @return The player's user agent.
	 */
	public PlayerUserAgent getPlayerUserAgent();
	
	public AbstractExtendedJSVGCanvas getCanvas();

	/**
	 * Sets the URI of the SVG to be reder.
	 * 
	 * @param URI The URI of the SVG.
	 */
	public void setURI(String URI, int qcoNumber);
	
	
	int getType();
	
}
