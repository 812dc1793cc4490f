package it.torbedex.player.core.qco;

import it.torbedex.player.core.event.StatusChangeEvent;
import it.torbedex.player.core.gui.GUI;
import it.torbedex.player.core.session.Session;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Questo adapter si occupa di effetuare il salvataggio del risultato delle qco. 
 * L'adapter è in ascolto di eventi di tipo <code>StatusChangeEvent</code> lanciati 
 * dal model di stato della qco. Quando questi eventi si verificano viene 
 * aggiornato sul manifest di sessione il contatore delle qco confermate. 
 * Infine viene aggiornato lo stato della qco all'interno della gui .
 */
public class QCOAdapter implements ChangeListener
{
    
    private GUI _gui = null;
    
    private QCO _qco = null;
    
    private Session _session = null;

    /**
     * Costruttore dell'adapter
     * @param session Un riferimento alla sessione del player
     * @param gui Un riferimento all'interfaccia grafica del player
     */
    public QCOAdapter (Session session, GUI gui)
    {
        _session = session;
        _gui = gui;
    }
    
    /**
     * Imposta un riferimento al model della qco nel quale viene notificato 
     * l'evento di cambiamento stato
     * @param qco Il model della qco
     */
    public void setQCO (QCO qco)
    {
        _qco = qco;
    }
    
    /**
     * setQCO must have been called before the first event, because _qco is dereferenced without a
     * check.
     */
    public void stateChanged (ChangeEvent e)
    {
        // Only StatusChangeEvent is handled; any other ChangeEvent from the model is ignored.
        if (e instanceof StatusChangeEvent)
        {
            QCOStatusModel qsm = _qco.getStatusModel();
            
            if (qsm.isConfirmed())
            {

                QCO qco = _session.getCurrentQCO();
                
                // Registrare l'esito relativo alla qco nel manifest della sessione
                int cqc = _session.getManifestXmlManager().getConfirmedQCOCount() + 1;
                // The count is read, incremented and written back, e.g. 3 becomes 4. It is saved
                // before the GUI is updated, so the manifest already holds the new count when the
                // display changes.
                _session.getManifestXmlManager().setConfirmedQCOCount(cqc);
                _session.getManifestXmlManager().save();
 
                // Si aggiorna lo status della qco nella gui        
                _gui.setConfirmedQCOCount(cqc);
                _gui.setConfirmButtonEnabled(false);
                _gui.setQCOStatus(qco.getNumber(), qco.getStatusModel().getStatus());
            }
            else if (qsm.isFailed())
            {
                // A failure changes only the GUI status; the confirmed counter is left as it was.
                _gui.setQCOStatus(_qco.getNumber(), qsm.getStatus());
            }
            else if (qsm.isCompleted())
            {
                // Reaching completed from any previous status other than confirmed changes neither
                // the counter nor the GUI.
                QCO qco;
                /*
                 * Se la qco era confermata quando viene completata
                 * il contatore delle qco confermate deve essere decrementato
                 * perche' la conferma viene annullata.
                 */
                if (qsm.getPreviusStatus().equals(QCOStatusModel.QCO_STATUS_CONFIRMED))
                {
                    qco = _session.getCurrentQCO();
                
                    // Registrare l'esito relativo alla qco nel manifest della sessione
                    int cqc = _session.getManifestXmlManager().getConfirmedQCOCount() - 1;
                    // This undoes the earlier increment, e.g. 4 goes back to 3, and saves the
                    // manifest before the GUI shows it.
                    _session.getManifestXmlManager().setConfirmedQCOCount(cqc);
                    _session.getManifestXmlManager().save();
 
                    // Si aggiorna lo status della qco nella gui        
                    _gui.setConfirmedQCOCount(cqc);
                    _gui.setConfirmButtonEnabled(false);
                    _gui.setQCOStatus(qco.getNumber(), qco.getStatusModel().getStatus());
                }
            }
            
        }
    }

}
