package it.torbedex.player.core.session;

import it.torbedex.player.core.AbstractModel;
import it.torbedex.player.core.event.RTStatusChangeEvent;

/**
 * @description
 * La classe indica lo stato del RT durante l'esecuzione di una sessione di un gioco
 *
 */
public class SessionRTStatusModel extends AbstractModel {



	public static final String STATUS_NAME_NOT_INITIALIZED = 	"not initialized";
	public static final String STATUS_NAME_INITIALIZED=  		"initialized";
	public static final String STATUS_NAME_STARTED= 			"started";
	public static final String STATUS_NAME_PAUSED= 				"paused";
	public static final String STATUS_NAME_BLOCKED= 			"blocked";
	public static final String STATUS_NAME_FAILED= 				"failed";
	public static final String STATUS_NAME_FINISHED=			"finished";
	public static final String STATUS_NAME_FINISHING=			"finishing";

	/**
	 * getStatusName maps these codes one to one onto the STATUS_NAME_ strings; a new status needs
	 * a constant, a name and a case.
	 */
	public static final int STATUS_NOT_INITIALIZED=	 		1;
	public static final int STATUS_INITIALIZED= 			2;
	public static final int STATUS_STARTED= 				3;
	public static final int STATUS_PAUSED= 					4;
	public static final int STATUS_BLOCKED= 				5;
	public static final int STATUS_FAILED= 					6;
	public static final int STATUS_FINISHED=				7;
	public static final int STATUS_FINISHING=				8;




	/**
	 * Holds -1 until init() runs; getStatusName(-1) throws, because -1 matches none of the codes.
	 */
	private int _currentStatus = -1;
    private int _oldStatus = -1;


    /**
     * Inizializza lo stato del RT.
     *
     */
    void init(){
        // Both fields start equal, so getRTOldStatus() never returns -1 once init() has run.
        _currentStatus = STATUS_NOT_INITIALIZED;
        _oldStatus = STATUS_NOT_INITIALIZED;
    }



    /**
     * Restituisce lo stato del RT.
     *
     * @return Lo stato del RT.
     */
    public int getRTStatus(){
        return _currentStatus;
    }

    /**
     * Restituisce il precedente stato del RT.
     *
     * @return Il precedente stato del RT.
     */
    public int getRTOldStatus(){
        return _oldStatus;
    }


    /**
     * Imposta lo stato del RT.
     *
     * @param newStatus: il nuovo stato del RT
     *
     */

    public void setRTStatus( int newStatus) {


		// The previous value is saved before the overwrite; setting the same status twice leaves
		// old and current equal.
		_oldStatus = _currentStatus;
		_currentStatus = newStatus;



        // The change event is sent later on the Swing event thread, so a listener reading
        // getRTStatus() may see a value set after this call.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireChange( new RTStatusChangeEvent( SessionRTStatusModel.this) );
            }
        });

	}



    /**
     * Restituisce la stringa associata ad uno stato del RT
     *
     * @param status stato del RT
     * @return stringa associata allo stato codificato
     */
    public static String getStatusName( int status){


    	String value = null;

    	// Only codes 1 to 8 have a name; any other value throws instead of returning null.
    	switch( status) {

    	case STATUS_NOT_INITIALIZED :

    		value = STATUS_NAME_NOT_INITIALIZED;
    		break;

    	case STATUS_INITIALIZED :

    		value = STATUS_NAME_INITIALIZED;
    		break;


    	case STATUS_STARTED :

    		value = STATUS_NAME_STARTED;
    		break;


    	case STATUS_PAUSED :

    		value = STATUS_NAME_PAUSED;
    		break;


    	case STATUS_BLOCKED :

    		value = STATUS_NAME_BLOCKED;
    		break;

    	case STATUS_FAILED :

    		value = STATUS_NAME_FAILED;
    		break;

    	case STATUS_FINISHED :

    		value = STATUS_NAME_FINISHED;
    		break;

    	case STATUS_FINISHING :

    		value = STATUS_NAME_FINISHING;
    		break;

    	default :

    		throw new IllegalArgumentException();

    	}

    	return value;

    }


    /**
     * Verifica che lo stesso sia non inizializzato
     *
     * @return true se lo stato del servizio RT non e' inizializzato
     */
    public boolean isNotInitialized(){
    	return _currentStatus == STATUS_NOT_INITIALIZED;
    }

    /**
     * Verifica che lo stesso sia inizializzato
     *
     * @return true se lo stato del servizio RT e' inizializzato
     */
    public boolean isInitialized(){
    	return _currentStatus == STATUS_INITIALIZED;
    }


    /**
     * Verifica che lo stesso sia in esecuzione.
     *
     * @return true se lo stato del servizio RT e' in esecuzione
     */
    public boolean isStarted(){
    	return _currentStatus == STATUS_STARTED;
    }


    /**
     * Verifica che lo stesso sia in fallito
     *
     * @return true se lo stato del servizio RT e' in fallito
     */
    public boolean isFailed(){
    	return _currentStatus == STATUS_FAILED;
    }


    /**
     * Verifica che lo stesso sia in pausa
     *
     * @return true se lo stato del servizio RT e' in pausa
     */
   public boolean isPaused(){
    	return _currentStatus == STATUS_PAUSED;
    }


   /**
     * Verifica che lo stesso sia finita
     *
     * @return true se lo stato del servizio RT e' finito
     */
    public boolean isFinished(){
    	return _currentStatus == STATUS_FINISHED;
    }


    /**
     * Verifica che lo stesso sia in corso di terminazione
     *
     * @return true se lo stato del servizio RT e' in finishing
     */

    public boolean isFinishing(){
    	return _currentStatus == STATUS_FINISHING;
    }

    /**
     * Verifica che lo stesso sia bloccato
     *
     * @return true se lo stato del servizio RT e' bloccato
     */
    public boolean isBlocked(){
    	return _currentStatus == STATUS_BLOCKED;
    }





}
