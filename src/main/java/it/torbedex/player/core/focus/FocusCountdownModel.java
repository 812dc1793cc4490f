package it.torbedex.player.core.focus;

import it.torbedex.player.core.AbstractModel;
import it.torbedex.player.core.event.StatusChangeEvent;
import it.torbedex.player.core.event.TimeChangeEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Counts down from the start value, firing one TimeChangeEvent per second while running.
 */
public class FocusCountdownModel extends AbstractModel implements ActionListener{
	/**
	 * Stays -1 until start() is first called.
	 */
	private int _startValue = -1;
	private int _currentValue = -1;
	private Timer _timer = null;
	
	public FocusCountdownModel(int startValue){
		_startValue = startValue;
		// ticks once per second
		_timer = new Timer(1000, null);
	}
	
	public void actionPerformed(ActionEvent e){
		// decrease
		_currentValue--;
		// notify listeners
		fireChange(new TimeChangeEvent(this));
	}

	/**
	 * start the countdown
	 *
	 */
	public void start(){
		// Every start resets the count, e.g. a start value of 10 gives ticks 9, 8, ... 0. A start
		// while running keeps the model registered once on the timer.
		_currentValue = _startValue;
		_timer.removeActionListener(this);
		_timer.addActionListener(this);
		_timer.start();
		fireChange(new StatusChangeEvent(this));
	}
	
	public void stop(){
		_timer.removeActionListener(this);
		_timer.stop();
		// The timer stops before the event fires, so listeners see isStarted() as false.
		fireChange(new StatusChangeEvent(this));
	}
	
	public boolean isStarted(){
		return _timer.isRunning();
	}
	
	/**
	 * get the current value
	 * @return the current countdown value
	 */
	public int getValue(){
		return _currentValue;
	}
}
