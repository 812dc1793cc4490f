package it.torbedex.player.core.qco;

import it.torbedex.player.core.AbstractModel;
import it.torbedex.player.core.event.StatusChangeEvent;
import it.torbedex.xml.qco.QCOXmlManager;

/**
 * Permette di modelizzare lo stato della qco all'interno del suo ciclo di vita. Le possibili 
 * stati della qco in cui si può trovare sono definite dalle varie costanti.
 */
public class QCOStatusModel extends AbstractModel 
{

    /**
     * La qco e' stata ancora provata per nessuna volta
     */
    public static final String QCO_STATUS_NOT_ATTEMPTED = "not attempted";
    
    
    /**
     * La qco e' ammessa come tentata e lo stato e' pendente
     * dalle dinamiche del task
     */
    public static final String QCO_STATUS_ATTEMPTED = "attempted";
    
    
    /**
     * La qco e' stata conclusa. Si ammette che una qco completata possa essere riattemptata
     * a discrezione del sistema
     */
    public static final String QCO_STATUS_COMPLETED = "completed";
    
    
    /**
     * Lo studente ha finito di rispondere alle domande della qco e ha confermato le sue risposte
     */
    public static final String QCO_STATUS_CONFIRMED = "confirmed";
    
    
    /**
     * Quando la qco viene svolta ma non confermata, significa che lo studente 
     * l'ha provata una volta ma l'ha abbandonata. Il sistema ragiona come se 
     * la qco venisse completata, poiche' lo studente potrebbe averla riattempted 
     * e i dati relativi ad essa potrebbero essere quindi stati scritti.
     */
    public static final String QCO_STATUS_FAILED = "failed";

    
    /**
     * L'aula controllata ha tolto lo studente da una qco attemptata ma non ancora ultimata. 
     * La qco verra' ripresentata allo studente successivamente, protraendo le seguenti qco.
     */
    public static final String QCO_STATUS_BROWSED = "browsed";
    
    /**
     * La qco è stata saltata verso una successiva.
     * Questo caso si verifica quando viene completato un attempt di una qco (sia completato
     * e quindi nuovamente attemptabile, sia confermato).
     */
    public static final String QCO_STATUS_SKIPPED = "skipped";
    
    /**
     * Lo status relativo alla qco.
     */
    private String _status = QCO_STATUS_NOT_ATTEMPTED;
    
    /**
     * Il precedente stato del model
     */
    private String _prevStatus = QCO_STATUS_NOT_ATTEMPTED;
    
    /**
     * Un riferimento all'xml manager relativo al resoconto della qco
     */
    private QCOXmlManager _xmlManager = null;
    
    /**
     * Costruisce un nuovo model per il modello della qco.
     * @param qcoXmlManager Un riferimento all'xml manager della qco
     */
    public QCOStatusModel(QCOXmlManager qcoXmlManager)
    {
        // The manager must not be null, because every setStatus writes through it.
        _xmlManager = qcoXmlManager;
    }
    
    /**
     * Modifica lo stato della qco in <code>newStatus</code>, lo salva nell'xml 
     * del resoconto e notifica il cambiamento ai listeners.
     * @param newStatus Il nuovo stato da associare al model della qco. Poiche' sotto forma 
     * di stringa, il valore impostato non e' validato, rendendo cosi' il model insicuro man 
     * tano che si usa non correttamente tra le stringhe ammesse.
     */
    public void setStatus (String newStatus)
    {
        // Only setStatus moves the previous status; init leaves it alone. Setting the same status
        // twice makes the previous status equal to the current one.
        _prevStatus = _status;
        _status = newStatus;

        // The status is saved to the report before listeners run, so a listener such as QCOAdapter
        // sees the file already updated. The constant strings are what gets written, so changing
        // their text changes the stored format.
        _xmlManager.setStatus(_status);
        _xmlManager.save();

        // Listeners are notified on the caller's thread, unlike QCORTStatusModel, which defers to
        // the Swing event thread.
        fireChange(new StatusChangeEvent(this));
    }
    
    /**
     * Inizializza lo stato del model senza notificare i listeners.
     * @param newStatus Lo stato di cui inizializzare il model
     */
    void init(String newStatus)
    {
        // This neither saves to the report nor notifies listeners; only setStatus does both.
        _status = newStatus;
    }
    
    /**
     * Restituisce lo stato corrente del model.
     * @return Lo stato del model della qco
     */
    public String getStatus()
    {
        return _status;
    }
    
    /**
     * Restituisce lo stato precedente della qco.
     * @return Lo stato precedente del model della qco
     */
    public String getPreviusStatus()
    {
    	return _prevStatus;
    }
    
    /**
     * Restituisce vero se la qco non e' mai stata attemptata
     * @return true se il model e' nello stato di qco mai attemptata, false altrimenti
     */
    public boolean isNotAttempted ()
    {
        // Comparisons are exact and case-sensitive. A null passed to setStatus or init makes every
        // is* method throw NullPointerException.
        return _status.equals(QCOStatusModel.QCO_STATUS_NOT_ATTEMPTED);
    }
    
    /**
     * Restituisce vero se la qco è stata attemptata e allo stato corrente non è nessuno degli altri possibili
     * @return true se il model e' nello stato di attemptata e non ancora terminata, false altrimenti
     */
    public boolean isAttempted ()
    {
        return _status.equals(QCOStatusModel.QCO_STATUS_ATTEMPTED);
    }
    
    /**
     * Restituisce vero se la qco e' stata attemptata e completata
     * @return true se il model e' nello stato di qco completata , false altrimenti
     */
    public boolean isCompleted()
    {
        return _status.equals(QCOStatusModel.QCO_STATUS_COMPLETED);
    }
    
    /**
     * Restituisce vero se la qco e' stata attemptata, completata e confermata
     * @return true se il model e' nello stato di confermata , false altrimenti
     */
    public boolean isConfirmed()
    {
        return _status.equals(QCOStatusModel.QCO_STATUS_CONFIRMED);
    }
    
    /**
     * Restituisce vero se la qco e' stata attemptata ma allo stesso tempo abbandonata
     * @return true se il model e' nello stato di qco fallita , false altrimenti
     */
    public boolean isFailed()
    {
        return _status.equals(QCOStatusModel.QCO_STATUS_FAILED);
    }
    
    /**
     * Restituisce vero se la qco e' stata attemptata e mandata in pausa
     * @return true se il model e' nello stato di qco navigata , false altrimenti
     */
    public boolean isBrowsed ()
    {
        return _status.equals(QCOStatusModel.QCO_STATUS_BROWSED);
    }
    
    /**
     * Restituisce vero se la qco e' stata saltata verso una successiva.
     * @return true se il model e' nello stato di qco saltata, false altrimenti
     */
    public boolean isSkipped ()
    {
        return _status.equals(QCOStatusModel.QCO_STATUS_SKIPPED);
    }

}
