package it.torbedex.player.core.session;

/**
 * Interfaccia di controllo della sessione
 *
 *
 */
public interface SessionAPI {

    /**
     * Inizializza la sessione
     */
    void init ();

    /**
     * Recupera l'ultimo stato disponibile
     */
    void recover ();

    /**
     * Avvia la sessione
     */
    void start ();

    /**
     * Ri-avvia la sessione
     */
    void restart ();

    /**
     * Sospende la sessione
     */
    void pause ();

    /**
     * Blocca la sessione
     */
    void block ();

    /**
     * Segnala il fallimento della sessione
     */
    void fail ();

    /**
     * Termina una sessione
     */
    void finish ();

    /**
     * Avvia la chiusura della sessione
     */
    void finishing ();
}
