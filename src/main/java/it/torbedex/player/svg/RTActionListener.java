package it.torbedex.player.svg;

/**
 * Listener for runtime calls from ECMAScript.
 *
 */
public interface RTActionListener {
	
	/**
	 * Action performed when an execution of the ECMAScript method called
	 * RTInitialize() has been performed.
	 */
	public void RTIntializeActionPerformed();
	
	/**
	 * Action performed when an execution of the ECMAScript method called
	 * RTFinish() has been performed.
	 */
	public void RTFinishActionPerformed();
	
	/**
	 * Action performed when an execution of the ECMAScript method called
	 * RTCommit() has been performed.
	 */
	public void RTCommitActionPerformed();
	
	/**
	 * Action performed when an execution of the ECMAScript method called
	 * RTGetValue() has been performed.
	 * 
	 * @param path The path of the object to read.
	 * @return The value of the gets object on the specified path.
	 */
	public String RTGetValueActionPerformed(String path);
	/**
	 * Action performed when an execution of the ECMAScript method called
	 * RTSetValue() has been performed.
	 * 
	 * @param path The path of the object to write.
	 * @param value The value of the object to write.
	 */
	public void RTSetValueActionPerformed(String path, String value);
}
