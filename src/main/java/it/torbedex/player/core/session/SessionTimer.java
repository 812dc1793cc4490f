package it.torbedex.player.core.session;

import it.torbedex.player.core.AbstractModel;
import it.torbedex.player.core.event.StatusChangeEvent;
import it.torbedex.player.core.event.TimeChangeEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Timer;

/**
 * Timer di sessione.
 *
 */
public class SessionTimer extends AbstractModel implements ActionListener {


	private Date _startDate=null;
	private Date _stopDate= null;

	private Date _countDownTargetDate;
	private Date _lastPauseDate;

	private int _sessionDurationMin=0;
	private long _remainingTimeMillis=0;

	private Timer _timer;

	private static final int STATUS_NOT_STARTED=0;
	private static final int STATUS_STARTED=1;
	private static final int STATUS_STOPPED=2;
	private static final int STATUS_PAUSED=3;

	private int _status = STATUS_NOT_STARTED;



	/**
	 * Costruttore di classe.
	 *
	 * @param minutes: minuti di durata
	 *
	 */

	public SessionTimer( int minutes) {

		// Fires every 1000 ms, but with no listener; start() and resume attach this object, and
		// pause(), stop() and reset() detach it, so ticks arrive only while started.
		_timer = new Timer(1000,null);

		_sessionDurationMin = minutes;
		// Computed in int before widening to long, so it is valid for up to 35791 minutes; 30
		// minutes gives 1,800,000 ms.
		_remainingTimeMillis = _sessionDurationMin * 1000 * 60;

	}
	/**
	 * Costruttore di classe.
	 */

	public SessionTimer() {


		_timer = new Timer(1000,null);


	}

	public void setTime( int minutes) {

		_sessionDurationMin = minutes;
		_remainingTimeMillis = _sessionDurationMin * 1000 * 60;

	}



	/**
	 * Aggiorna il tempo mancante alla scadenza della sessione
	 */
	private void updateRemainingTime() {

		Date currentDate = new Date();
		// Goes negative once the target has passed; isZeroReached() depends on that.
		_remainingTimeMillis = _countDownTargetDate.getTime() - currentDate.getTime();

		}


	/**
	* {@inheritDoc}
	*
	* Metodo richiamato quando viene scattato il timer interno per la gestione del countdown.
	* Ad ogni scatto di timer della libreria vengono aggiornati i dati del tempo mancante alla
	* scadenza della sessione.
	*
	* @param evt: evento di attivazione del timer.
	*
	*/

	public void actionPerformed(ActionEvent evt) {

		updateRemainingTime();
		fireChange( new TimeChangeEvent( this));

	}


	/**
	 * Restituisce lo stato interno del timer di sessione.
	 *
	 * @return lo stato del timer di sessione
	 */
	public int getStatus() {
		return _status;
	}
	/**
	 *
	 *  Ripristina il servizio di timing.
	 */public synchronized void reset(){


		_lastPauseDate=null;

		_startDate=null;
		_stopDate=null;

		if (_timer.isRunning() ) {
			_timer.stop();
			_timer.removeActionListener(this);
		}

	 	_status = STATUS_NOT_STARTED;

	 	fireChange( new StatusChangeEvent( this));

	 }


	 /**
	 *
	 * Avvia il servizio di timing.
	 *
	 */ public synchronized void start(){

		 // Starts only from not started or paused; a stopped timer needs reset() first, else
		 // IllegalStateException.
		 if (_status  == STATUS_NOT_STARTED) {


			Calendar cal =  Calendar.getInstance();
			cal.add(Calendar.MINUTE, _sessionDurationMin);
			// The extra second offsets the first tick, which comes about 1000 ms after start; for
			// 30 minutes the first tick reads about 1,800,000 ms, not 1,799,000.
			cal.add(Calendar.SECOND, 1);

		  	_countDownTargetDate = cal.getTime();

		 	_timer.addActionListener(this);
		 	_timer.start();

		 	_status = STATUS_STARTED;
		 	_startDate = new Date();

		 	fireChange( new StatusChangeEvent( this));


		 } else if ( _status  == STATUS_PAUSED) {

			_timer.addActionListener(this);
			_timer.start();
		 	_status = STATUS_STARTED;

		 	//Sposta la scadenza in avanti della durata della pausa
		 	Date current  = new Date();
		    // Pushes the target later by the pause length; a 2-minute pause moves it 120,000 ms.
		    // Needs _lastPauseDate, which pause() sets.
		    _countDownTargetDate.setTime( _countDownTargetDate.getTime() + (current.getTime() - _lastPauseDate.getTime()) );

		 	fireChange( new StatusChangeEvent( this));


		 } else {
		 	throw new IllegalStateException();
		 }




	 }
	 /**
	 *
	 * Ferma il servizio di timing. Non ripristina gli stati interni.
	 *
	 */
	 public synchronized void stop(){

	 	if (_status == STATUS_STARTED) {

			_stopDate = new Date();

	 		_timer.stop();
	 		// Detaching here keeps a later start() from adding the listener twice.
	 		_timer.removeActionListener(this);
		 	// Unlike the other transitions, stop() fires no StatusChangeEvent.
		 	_status = STATUS_STOPPED;


	 	} else {
	 		throw new IllegalStateException();
	 	}

	 }

	 /**
	  *
	 * Sospende il servizio di timing. Non ripristina gli stati interni.
	 *
	 */ public synchronized  void pause() {

	 	if (_status == STATUS_STARTED) {
	 		_timer.stop();
	 		_timer.removeActionListener(this);
		 	_status = STATUS_PAUSED;
		 	_lastPauseDate = new Date();
		 	fireChange( new StatusChangeEvent( this));


	 	} else {
	 		throw new IllegalStateException();
	 	}

	 }

	/**
	 * Verifica se il timer su tempi e' relativo ad un countdown giunto a zero.
	 *
	 * @return true se il timer  su tempi ha raggiunto la data di target del countdown e si ha tempo mancante negativo
	 */
	public boolean isZeroReached() {
		// Exactly 0 does not count as reached.
		return _remainingTimeMillis < 0;
	}


	/**
	 *
	 * @return tempo mancante alla scadenza del timer su tempi in millisecondi
	 *
	 */
	public long getTimeToGo(){
		return _remainingTimeMillis ;
	}

	/**
	 *
	 * @return tempo mancante alla scadenza del timer su tempi in secondi
	 *
	 */

	public int getTimeToGoInSeconds() {
		// The cast applies before the division, and it truncates toward zero: 1,799,400 ms gives
		// 1799 s and -500 ms gives 0.
		return (int)_remainingTimeMillis / 1000;
	}

	/**
	 *
	 * @return tempo mancante alla scadenza del timer su tempi in minuti
	 *
	 */

	public int getTimeToGoInMinutes() {
		// 1799 s gives 29 minutes.
		return getTimeToGoInSeconds() / 60;
	}




}
