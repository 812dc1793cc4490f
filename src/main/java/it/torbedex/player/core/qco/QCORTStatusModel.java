package it.torbedex.player.core.qco;

import it.torbedex.player.core.AbstractModel;
import it.torbedex.player.core.event.RTStatusChangeEvent;

import javax.swing.SwingUtilities;

/**
 * Permette di modelizzare lo stato della qco all'interno del suo ciclo di vita, rispetto al 
 * sistema di comunicazione con il gestore delle qco, tramite RTAPI.
 * 
 */
public class QCORTStatusModel extends AbstractModel
{

    /**
     * Un intero che rappresenta lo stato della qco non inizializzata
     */
    public static final int RT_STATUS_NOT_INITIALIZED = 1;
    
    /**
     * Un intero che rappresenta lo stato della qco inizializzata
     */
    public static final int RT_STATUS_INITIALIZED = 2;
    
    /**
     * Un intero che rappresenta lo stato della qco con l'ultimo commit avvenuto
     */
    public static final int RT_STATUS_COMMITED = 3;
    
    /**
     * Un intero che rappresenta lo stato della qco conclusa
     */
    public static final int RT_STATUS_FINISHED = 4;
    
    /**
     * Lo stato corrente del model
     */
    private int _status = 0;
    
    /**
     * Inizializza il model nello stato di qco non inizializzata, senza notificare i listeners.
     */
    void init()
    {
        // Until init or reset runs, the status is 0, which matches no constant, so every is*
        // method returns false.
        _status = RT_STATUS_NOT_INITIALIZED;
    }

    /**
     * Non cancella i model ma ne resetta lo stato in modo da renderli pronti allo stato iniziale,
     * cioè lasciando che possa essere riaviata la qco. 
     */
    void reset()
    {
        // Like init, this does not notify listeners, so a reset is never seen as an event.
        _status = RT_STATUS_NOT_INITIALIZED;
    }
    
    /**
     * Imposta il nuovo stato del model e notifica tale evento ai listeners
     * @param newStatus Un intero che definisce il nuovo stato del model
     */
    public void setStatus (int newStatus)
    {
        // The new value is visible to getStatus immediately, but listeners are told later on the
        // Swing event thread. Two quick calls give two events that both read the latest status.
        _status = newStatus;
        
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run()
            {
                fireChange(new RTStatusChangeEvent(QCORTStatusModel.this));
            }
        });
    }
    
    /**
     * Restituisce lo stato corrente del model
     * @return Un intero che rappresenta lo stato
     */
    public int getStatus()
    {
        return _status;
    }
    
    /**
     * Restituisce vero se la qco ha finito
     * @return true se la qco ha completato, false altrimenti
     */
    public boolean isFinished()
    {
        return _status == RT_STATUS_FINISHED;
    }
    
    /**
     * Restituisce vero se la qco ha ricevuto il comando di inizializzazione o l'ultimo commit
     * @return true se stato corrente e' di inizializzato o di commited
     */
    public boolean isIntializedOrCommited()
    {
        // isInitialized is true only for INITIALIZED; this method also accepts COMMITED.
        return _status == RT_STATUS_INITIALIZED || _status == RT_STATUS_COMMITED;
    }
    
    /**
     * Restituisce vero se la qco ha ricevuto l'ultimo commit
     * @return true se l'ultimo comando inviato e' un commit
     */
    public boolean isCommited()
    {
        return _status == RT_STATUS_COMMITED;
    }
    
    /**
     * Restituisce vero se la qco non e' ancora inizializzata
     * @return true se la qco non e' inizializzata
     */
    public boolean isNotInitialized()
    {
        return _status == RT_STATUS_NOT_INITIALIZED;
    }
    
    /**
     * Restituisce vero se la qco e' inizializzata e non ancora finita
     * @return true se la qco e' inizializzata e non finita
     */
    public boolean isInitialized()
    {
        return (_status == RT_STATUS_INITIALIZED);
    }
    
}
