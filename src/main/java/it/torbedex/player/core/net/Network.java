package it.torbedex.player.core.net;

import java.net.URL;

import javax.swing.event.ChangeListener;

/**
 * Questa interfaccia definisce i metodi a disposizione per la comunicazione tramite rete.
 */
public interface Network
{

    public static final int FOCUS_STATUS_OK = 1;
    
    public static final int FOCUS_STATUS_NO = 0;
    
    /**
     * Session run-time states are numbered 1 to 8. The numbers do not follow the lifecycle order:
     * FINISHING is 8, after FINISHED at 7.
     */
    public static final int SESSION_RTSTATUS_NOT_INITIALIZED = 1;
    
    public static final int SESSION_RTSTATUS_INITIALIZED = 2;
    
    public static final int SESSION_RTSTATUS_STARTED = 3;

    public static final int SESSION_RTSTATUS_PAUSED = 4;

    public static final int SESSION_RTSTATUS_BLOCKED = 5;

    public static final int SESSION_RTSTATUS_FAILED = 6;
    
    public static final int SESSION_RTSTATUS_FINISHED = 7;
    
    public static final int SESSION_RTSTATUS_FINISHING = 8;
    
    /**
     * Module states also run from 1 to 8 and overlap the session values. A bare int is only
     * meaningful when compared with constants of the same group, and getStatus should be read
     * against these.
     */
    public static final int STATUS_INITIALIZED = 1;
    
    public static final int STATUS_DOWNLOADING = 2;
    
    public static final int STATUS_DATA_DOWNLOADED = 3;
    
    public static final int STATUS_DOWNLOAD_ERROR = 4;
    
    public static final int STATUS_UPLOADING = 5;
    
    public static final int STATUS_DATA_UPLOADED = 6;
    
    public static final int STATUS_UPLOAD_ERROR = 7;
    
    /**
     * STOPPED is the highest module value. Adding a state means choosing a number above 8 so the
     * existing values keep their meaning.
     */
    public static final int STATUS_STOPPED = 8;

    /**
     * Restituisce la chiave di criptaggia usata per il log delle QCO
     * @return Array di byte contenente la chiave di criptaggio
     */
    public byte[] getQCOEncKey();
    
    /**
     * Restituisce la chiave di criptaggia usata per il manifest della sessione
     * @return Array di byte contenente la chiave di criptaggio
     */
    public byte[] getManifestEncKey();
    
    /**
     * Imposta il baseurl relativo alla risorsa utilizzata dal player
     * @param baseUrl L'oggeto contenente l'indirizzo della risorsa
     */
    public void setBaseUrl(URL baseUrl);

    /**
     * Inizializza il modulo di rete.
     */
    public void init();
    
    /**
     * Questo metodo inizializza le condizioni per il funzionamento del modulo di rete
     */
    public void start();
    
    /**
     * Dopo l'invocazione di questo metodo il player non potra piu' utilizzare il 
     * modulo per colloquiare con la rete
     */
    public void finish();
    
    /**
     * Forza il rilascio di tutte le risorse utilizzate dal modulo di rete
     * all'interno del player
     */
    public void dispose();
    
    /**
     * Aggiunge un oggetto per ricevere eventi di cambiamento del modulo di rete
     * @param changeListener Il model che riceve gli eventi
     */
    public void addChangeListener(ChangeListener changeListener);
    
    /**
     * Rimuove il model dalla lista dei listeners
     * @param changeListener Il model da rimuovere
     */
    public void removeChangeListener(ChangeListener changeListener);
    
    /**
     * Restituisce lo stato in cui si trova il modulo di rete del gestore di sessione
     * @return Un intero rappresentate lo stato del modulo
     */
    public int getStatus();
    
    /**
     * Notifica dell'acquisizione e del rilascio del focus da parte
     * del player
     * 
     * @param focusEventStatus Rappresena lo status del nuovo focus acquisito dal player
     */
    public void focusStatusChanged(int focusEventStatus);
    
    /**
     * Notifica della variazione dello stato di run time della sessione del gestore di sessione
     * @param newSessionRTStatus Un intero rappresentate il nuovo stato
     */
    public void sessionRTStatusChanged(int newSessionRTStatus);

}
