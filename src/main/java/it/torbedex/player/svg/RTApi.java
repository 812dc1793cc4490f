package it.torbedex.player.svg;

/**
 * The Java side of the runtime functions an item script calls: RTInitialize, RTSetValue,
 * RTGetValue, RTCommit and RTFinish.
 */
public interface RTApi {

	/**
	 * The item is loaded and starts its run.
	 */
	public void RTInitialize();

	/**
	 * Writes a value at a path of the item's data.
	 * 
	 * @param path The path of the object to write.
	 * @param value The value to write.
	 */
	public void RTSetValue(String path, String value);

	/**
	 * Reads the value at a path of the item's data.
	 * 
	 * @param path The path of the object to read.
	 * @return The value read, or null.
	 */
	public String RTGetValue(String path);

	/**
	 * Saves the values written so far.
	 */
	public void RTCommit();

	/**
	 * Ends the item's run.
	 */
	public void RTFinish();
}
