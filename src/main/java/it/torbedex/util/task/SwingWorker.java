package it.torbedex.util.task;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread; when it returns, finished() runs on the event dispatch
 * thread. start() launches the thread.
 */
public abstract class SwingWorker {
	
	/** Worker thread. */
	private Thread thread;
	
	public SwingWorker() {
		thread = new Thread(new Runnable() {
			public void run() {
				try {
					construct();
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished();
						}
					});
				}
			}
		});
	}
	
	/**
	 * The work, on the worker thread.
	 * @return the result of the work
	 */
	public abstract Object construct();
	
	/**
	 * Called on the event dispatch thread after construct() has returned.
	 */
	public void finished() {
	}
	
	/**
	 * Starts the worker thread.
	 */
	public void start() {
		thread.start();
	}
}
