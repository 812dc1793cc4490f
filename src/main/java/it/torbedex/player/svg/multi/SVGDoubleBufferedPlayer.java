package it.torbedex.player.svg.multi;

import it.torbedex.player.svg.AbstractExtendedJSVGCanvas;
import it.torbedex.player.svg.PlayerUserAgent;
import it.torbedex.player.svg.RTActionListener;
import it.torbedex.player.svg.SVGPlayer;
import it.torbedex.player.svg.multi.canvas.ExtendedJSVGCanvasB1;
import it.torbedex.player.svg.multi.canvas.ExtendedJSVGCanvasB2;
import it.torbedex.player.svg.multi.script.ExtendedInterpreterB1;
import it.torbedex.player.svg.multi.script.ExtendedInterpreterB2;

import java.util.concurrent.Semaphore;

import javax.swing.JPanel;

import org.apache.batik.script.InterpreterException;
import org.apache.log4j.Logger;

/**
 * Panel holding two SVG canvases for the execution of SVG animation (SMIL
 * and/or ECMAScript); one canvas is shown while the other can be preloaded.
 * To prevent problems with ECMAScript a {@link ExtendedInterpreter} has been
 * implemented and added to the class. In this way the RunTime API are managed
 * correctly.
 * 
 *
 */
public class SVGDoubleBufferedPlayer extends JPanel implements SVGPlayer {
	
	/**
	 * Must be set through setRTActionListener before scripts call the RT methods, which use it
	 * without a null check.
	 */
	RTActionListener _rtActionListener = null;
	
	/**
	 * Semaphore used to wait for the termination of an animation
	 */
	private Semaphore _semaphore = new Semaphore(1);
	
	ExtendedJSVGCanvasB1 _svgCanvasB1 = null;
	
	ExtendedJSVGCanvasB2 _svgCanvasB2 = null;
	
	/**
	 * Either 1 or 2. It names the canvas meant to be shown, and a preload goes into the other one.
	 */
	private int _currentCanvasNumber = 0;
	
	AbstractExtendedJSVGCanvas _currentCanvas = null;
	
	private int _currentQCONumber = 0;

	private int _preloadQCONumber = 0;
	
	/**
	 * Set by setPreloadURI. setURI takes the preloaded canvas only when this is set and the
	 * numbers match.
	 */
	private boolean _preload = false;
	
	private Logger logger = null;
	
	/**
	 * Class constructor.
	 */
	public SVGDoubleBufferedPlayer() {
		// initialize logger
		this.logger = Logger.getLogger(getClass());
		
		_svgCanvasB1 = new ExtendedJSVGCanvasB1();
		_svgCanvasB2 = new ExtendedJSVGCanvasB2();
		
		_currentCanvas = _svgCanvasB1;
		_currentCanvasNumber = 1;
		
		ExtendedInterpreterB1.setRTAPI(this);
		ExtendedInterpreterB2.setRTAPI(this);
		// Only B1 is placed on the panel at first. B2 is added only when showCanvas selects it.
		add(_svgCanvasB1);
	}
	
	
	
	// ---------------------------------------------------- Interface methods
	public PlayerUserAgent getPlayerUserAgent() { 
		return _currentCanvas.getPlayerUserAgent();
	}
	
	public int getType() {
		return SVGPlayer.TYPE_DOUBLE;
	}
	
	
	private void showCanvas(int canvasNumber) {
		// Everything is removed first so the panel holds exactly one canvas after the swap.
		removeAll();
		_currentCanvas.setVisible(false);
		// Any number other than 1 selects B2.
		if (canvasNumber==1) {
			_currentCanvas = _svgCanvasB1;
		} else {
			_currentCanvas = _svgCanvasB2;
		}
		add(_currentCanvas);
		_currentCanvas.setVisible(true);
	}
	
	public void setURI(String URI, int qcoNumber) {
		System.out.println("Setting URI: " +
				 "N: " + qcoNumber);
		// With a matching preload the URI is not loaded at all. The number is flipped instead, for
		// example from 1 to 2, and the panel changes only when an RTFinish calls showCanvas.
		if ((!_preload) || (_preloadQCONumber != qcoNumber)) {
			System.out.println("Using current canvas...");
			_currentCanvas.setURI(URI);
		} else {
			_currentQCONumber = _preloadQCONumber;
			if (_currentCanvasNumber==1) 
				_currentCanvasNumber=2;
			else 
				_currentCanvasNumber=1;
		}
	}

	public AbstractExtendedJSVGCanvas getCanvas() {
		return _currentCanvas;
	}
	
	public void setPreloadURI(String URI, int qcoNumber) {
		System.out.println("Setting preload URI: " +
				 "N: " + qcoNumber);
		
		// load the URI into the canvas that is not the current one
		_preload = true;
		_preloadQCONumber = qcoNumber;
		// The preload always targets the canvas not named by _currentCanvasNumber. With 1 current,
		// B2 loads.
		if (_currentCanvasNumber==1) {
			_svgCanvasB2.setURI(URI);
		} else {
			_svgCanvasB1.setURI(URI);
		}
		
	}
	
	public void setRTActionListener(RTActionListener l) {
		this._rtActionListener = l;
	}	
	
	
	///////// Notify SEMAPHORE
	public void RTInitializeB1() {
		// The lock and the one-permit semaphore let only one run go between RTInitialize and
		// RTFinish. A second RTInitialize waits here, holding the lock, until an RTFinish releases
		// the permit. If interrupted, it goes on without the permit.
		synchronized(this) {
		System.out.println("B1 - RTInitialize");
		System.out.println("B1 - Aquiring semaphore ...");
		try { 
		    _semaphore.acquire(); // block until the semaphore is available
		} catch (InterruptedException ie) {ie.printStackTrace();}
		System.out.println("B1 - Semaphore acquired.");
		
		_rtActionListener.RTIntializeActionPerformed();
		}
	}
	public void RTSetValueB1(String path, String value) {
		_rtActionListener.RTSetValueActionPerformed(path, value);
	}
	
	public String RTGetValueB1(String path) {
		return _rtActionListener.RTGetValueActionPerformed(path);
	}

	public void RTCommitB1() {
		System.out.println("B1 - RTCommit");
		_rtActionListener.RTCommitActionPerformed();
	}
	public void RTFinishB1() {
		System.out.println("B1 - RTFinish");
		_rtActionListener.RTFinishActionPerformed();
		System.out.println("B1 - Releasing semaphore...");
		// The permit is released after the listener has handled the finish, so a waiting
		// RTInitialize resumes only then.
		_semaphore.release();
		System.out.println("B1 - Semaphore released.");
			
		// Either finish swaps canvases. It uses the number that setURI may have flipped.
		showCanvas(_currentCanvasNumber);
	}
	
	public void RTInitializeB2() {
		synchronized(this) {
			System.out.println("B2 - RTInitialize");
			System.out.println("B2 - Aquiring semaphore ...");
			try { 
			    _semaphore.acquire(); // block until the semaphore is available
			} catch (InterruptedException ie) {ie.printStackTrace();}
			System.out.println("B2 - Semaphore acquired.");
			
			_rtActionListener.RTIntializeActionPerformed();
		}
	}
	
	public void RTSetValueB2(String path, String value) {
		_rtActionListener.RTSetValueActionPerformed(path, value);
	}
	
	public String RTGetValueB2(String path) {
		return _rtActionListener.RTGetValueActionPerformed(path);
	}

	public void RTCommitB2() {
		System.out.println("B2 - RTCommit");
		_rtActionListener.RTCommitActionPerformed();
	}
	public void RTFinishB2() {
		System.out.println("B2 - RTFinish");
		_rtActionListener.RTFinishActionPerformed();
		System.out.println("B2 - Releasing semaphore...");
		_semaphore.release();
		System.out.println("B2 - Semaphore released.");
		
		showCanvas(_currentCanvasNumber);
	}

	///////////// Use API
	public void dispatchConfirmEventToSVG() {
		// The canvas current now: the runnable runs later on its update queue and calls its
		// interpreter, even if the canvases are swapped meanwhile.
		final AbstractExtendedJSVGCanvas canvas = _currentCanvas;
		// schedule the calling of the api.confirm() function
		canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(new Runnable() {
			public void run() {
				try {
					logger.debug("Dispatching confirm event to SVG on canvas: " + _currentCanvasNumber);
					canvas.getInterpreter().
						evaluate("api.confirm();");
					logger.debug("Confirm event dispatched.");
				} catch (InterpreterException ie) {
					// If api.confirm cannot be evaluated, RTCommit and RTFinish are evaluated
					// directly so the run is still committed and ended.
					logger.error("SVGCanvas interpreter can't call api.confirm(); Calling RTAPI directly (NO Confirm)", ie);
					try {
						canvas.getInterpreter().
						evaluate("RTCommit();RTFinish();");
					} catch (Exception e) {
						logger.error("Can't call RTAPI", e);
					}						
				}
			}
		});
	}

	public void dispatchUnloadEventToSVG() {
		final AbstractExtendedJSVGCanvas canvas = _currentCanvas;
		// schedule the calling of the api.unload() function
		canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(new Runnable() {
			public void run() {
				try {
					logger.debug("Dispatching unload event to SVG on canvas: " + _currentCanvasNumber);
					canvas.getInterpreter().
						evaluate("api.unload();");
					logger.debug("Unload event dispatched.");
				} catch (InterpreterException ie) {
					// This is the same fallback as for confirm: unload still ends with commit and
					// finish.
					logger.error("SVGCanvas interpreter can't call api.unload(); Calling RTAPI directly (NO Confirm)", ie);
					try {
						canvas.getInterpreter().
						evaluate("RTCommit();RTFinish();");
					} catch (Exception e) {
						logger.error("Can't call RTAPI", e);
					}						
				}
			}
		});

	}
}
