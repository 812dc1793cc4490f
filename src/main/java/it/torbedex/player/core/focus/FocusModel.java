package it.torbedex.player.core.focus;

import it.torbedex.player.core.AbstractModel;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * Tracks whether any registered window has focus; a loss is reported only after it survives every
 * polling check.
 */
public class FocusModel extends AbstractModel implements ActionListener{
	
	private boolean _status = false;
	// key: window, val: FocusStatus
	private HashMap _windows = new HashMap(10, 10f);
	// poller vars
	private int _pollingInterval = 300;  // the polling (lost) focus interval in ms
	/**
	 * With 300 ms polling, a loss is reported on the sixth poll with no focused window, about 1.8
	 * s after it began.
	 */
	private static final int START_VER_TIME = 5; // the number of checks to do to validate a lost focus
	private int _verTime = START_VER_TIME;
	// the timer used to determine that the focus was really lost
	private Timer _poller = null;
	// log
	private Logger logger = null;
	// when false, status changes aren't dispatched to listeners
	private boolean _dispatchEnabled = true;
	
	public FocusModel(){
		logger = Logger.getLogger(this.getClass());
		_poller = new Timer(_pollingInterval, null);
	}

	public void actionPerformed(ActionEvent e){
		// if poller time expired check windows status
		boolean is = getIstantStatus();
		// Any focused window at poll time restores status true, which also stops the poller and
		// resets the check count.
		if(is){
			// re-establish the status of the system
			setStatus(true);
		}else{
			// if there is timer decreament it
			if(_verTime == 0){
				// invalidate the status
				setStatus(false);
			}else{
				// decreament _verTime
				logger.debug("DEC: " + _verTime);
				_verTime--;
			}
		}
	}
	
	/**
	 * register the given window to the model with the given focus status
	 * @param window
	 */
	public void registerWindow(Window window, boolean status){
		FocusStatus fs = new FocusStatus(status);
		// Registering the same window again replaces its status.
		_windows.put(window, fs);
	}

	/**
	 * register the given window to the model, default focus status: false
	 * @param window
	 */
	public void registerWindow(Window window ){
		FocusStatus fs = new FocusStatus(false);
		_windows.put(window, fs);
	}
	
	/**
	 * removes the given window from the model
	 * @param window
	 */
	public void unregisterWindow(Window window){
		_windows.remove(window);
	}
	
	/**
	 * Start the poller
	 *
	 */
	private void startPoller(){
		_poller.addActionListener(this);
		_poller.start();
	}
	
	/**
	 * Stop the poller
	 *
	 */
	private void stopPoller(){
		_poller.removeActionListener(this);
		_poller.stop();
		_verTime = START_VER_TIME;
	}
	
	/**
	 * clear the hasFocus flag for the given window and start the verification process
	 * @param window
	 */
	public void setFocusLost(Window window){
		// The window must have been registered first; the check itself runs only on the next timer
		// tick.
		startPoller();
		((FocusStatus)_windows.get(window)).status = false;
	}
	
	/**
	 * set the hasFocus flag for the given window and stop the verification process
	 * @param window
	 */
	public void setFocusGained(Window window){
		// Stopping the poller resets the check count, so a later loss gets the full five checks
		// again.
		stopPoller();
		((FocusStatus)_windows.get(window)).status = true;
		// Fires only if the status was false before.
		setStatus(true);
	}
	
	/**
	 * True if at least one registered window has focus; false when none are registered.
	 */
	private boolean getIstantStatus(){
		Iterator i = _windows.values().iterator();
		boolean result = false;
		FocusStatus fs = null;
		while(i.hasNext()){
			fs = (FocusStatus)i.next();
			result |= fs.status;
		}
		return result;
	}
	
	/**
	 * set the dispatch enaled switch
	 * @param b
	 */
	public void setDispatchEnabled(boolean b){
		_dispatchEnabled = b;
	}
	
	/**
	 * Always stops the poller, but fires only if the value really changes, so repeated calls fire
	 * no events.
	 */
	private synchronized void setStatus(boolean status){
		// After a settled status no more polls run until the next focus loss restarts the poller.
		stopPoller(); // stop poller also when status is false or unchanged
		if (_status != status){
			_status = status;
			logger.debug("Focus status changed: " +  _status);
			// dispatch event
			if(_dispatchEnabled){
				ChangeEvent ce = new ChangeEvent(this);
				fireChange(ce);
			}
		}
	}
	/**
	 * get the current status of the focus
	 * @return the current focus status
	 */
	public boolean getStatus(){
		return _status;
	}
	
	/**
	 * Mutable holder so a window's flag can change without touching the map.
	 */
	public class FocusStatus{
		public boolean status = false;
		
		public FocusStatus(boolean status){
			this.status = status;
		}
	}
	
	/**
	 * Demo: three windows share one listener; moving focus between them should not report a loss.
	 */
	public static void main(String [] s){
		
		EventQueue.invokeLater(new Runnable(){
			public void run(){
				FocusModel fm = new FocusModel();
				
				BasicConfigurator.configure();
				
				 JFrame f1=new JFrame();
				 f1.setSize(800,600);
				 
				 JDialog j1 = new JDialog(f1);
				 j1.setSize(300,200);
				 JDialog j2 = new JDialog(f1);
				 j2.setSize(300,200);
				 
				 FocusWindowAdapter fa = new FocusWindowAdapter(fm);
				 f1.addWindowFocusListener(fa);
				 j1.addWindowFocusListener(fa);
				 j2.addWindowFocusListener(fa);
				 
				 fm.registerWindow(f1);
				 fm.registerWindow(j1);
				 fm.registerWindow(j2);
				 
				 f1.setVisible(true);
				 j2.setVisible(true);
				 j1.setVisible(true);
			}
		});
	}
}
