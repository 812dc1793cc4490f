package it.torbedex.player.core.session;

import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.core.qco.QCOFactory;

import org.apache.log4j.Logger;

/**
 * Classe che gestisce la sequenza di un insieme di QCO associati ad una sessione.
 *
 *
 */
public class Sequencer {

    /**
     * Only these two targets are symbolic. Any other target string is parsed as a QCO number.
     */
    public final static String NEXT = "N";
    public final static String PREV = "P";

    private String _target = null;
    private Logger logger = null;
    private QCOFactory _factory = null;
    private Session _session = null;

    /**
     * Costruttore
     * @param session Sessione
     */
    public Sequencer (Session session) {
        logger = Logger.getLogger(this.getClass());
        _factory = new QCOFactory(session);
        _session = session;
    }

    /**
     * Setta la chiave per la decrittazione dei contenuti QCO
     * @param key Chiave di encrypting
     */
    public void setQCOEncKey (byte[] key) {
        _factory.setQCOEncKey(key);
    }

    /**
     * Setta il target
     * @param number Numero del QCO target
     */
    public void setTarget (int number) {
        // The number is stored as text and parsed back by getQCO.
        _target = String.valueOf(number);
    }

    /**
     * Setta il target
     * @param target QCO target
     */
    public void setTarget (String target) {
        _target = target;
    }

    /**
     * Restituisce il Factory QCO associato alla sessione
     * @return Factory
     */
    public QCOFactory getQCOFactory () {
        return _factory;
    }

    /**
     * Calcola il QCO sequenza e lo restituisce
     * @return QCO calcolato
     */
    public QCO getQCO () {
        // Recupero n. totale QCOs
        int totqcos = _session.getManifestXmlManager().getQCOCount();

        QCO qco = _session.getCurrentQCO();
        if (qco == null) {
            // Without a current QCO the sequence always starts at 1, whatever the target.
            return _factory.getQCO(1);
        } else if (_target.equals(NEXT)) {
            // Skips confirmed and failed QCOs and wraps from the last to the first. With current 3
            // of 5, where 4 and 5 are confirmed and 1 is open, the result is 1.
            int next = findNextFirstNotConfirmedAndNotFailedQCONumber(qco.getNumber(), totqcos);
            if (next <= totqcos) {
                return _factory.getQCO(next);
            } else {
                // A value above totqcos only comes from the fallback, when every other QCO is
                // confirmed or failed and the current one is last. The sequence then restarts at
                // 1.
                return _factory.getQCO(1);
            }
        } else if (_target.equals(PREV)) {
            int prev = findPrevFirstNotConfirmedAndNotFailedQCONumber(qco.getNumber(), totqcos);
            if (prev > 0) {
                return _factory.getQCO(prev);
            } else {
                return _factory.getQCO(totqcos);
            }
        } else {
            // A target that is not a number throws NumberFormatException.
            return _factory.getQCO(Integer.parseInt(_target));
        }
    }

    /**
     * Trova il QCO precedente da mandare in start, scorrendo i QCOs in loop
     * @param currentQCONumber Numero del QCO corrente
     * @param totqcos Totale QCOs associati alla sessione
     * @return QCO Numero del QCO execute da mettere in start
     */
    private int findPrevFirstNotConfirmedAndNotFailedQCONumber (int currentQCONumber, int totqcos) {
        int prev = currentQCONumber - 1;
        QCO nextQCO = null;
        String nextStatus = null;

        // The scan stops on returning to the current number, so the current QCO itself is never
        // examined.
        while (prev != currentQCONumber) {
            if (prev <= 0) {
                prev = totqcos;
            } else {
                nextQCO = _factory.getQCO(prev);
                nextStatus = nextQCO.getStatusModel().getStatus();
                if (nextStatus.equals("confirmed") ||
                    nextStatus.equals("failed")) {
                    prev--;
                } else {
                    return prev;
                }
            }
        }
        // Fallback when no other QCO is open. With current 1 this gives 0, which getQCO turns into
        // totqcos.
        return currentQCONumber - 1;
    }

    /**
     * Trova la prossimo QCO da mandare in start
     * @param currentQCONumber Numero del QCO corrente
     * @param totqcos Totale QCOs associati alla sessione
     * @return QCO Numero del QCO execute da mettere in start
     */
    private int findNextFirstNotConfirmedAndNotFailedQCONumber (int currentQCONumber, int totqcos) {
        int next = currentQCONumber + 1;
        QCO nextQCO = null;
        String nextStatus = null;

        while (next != currentQCONumber) {
            if (next > totqcos) {
                next = 1;
            } else {
                nextQCO = _factory.getQCO(next);
                nextStatus = nextQCO.getStatusModel().getStatus();
                if (nextStatus.equals("confirmed") ||
                    nextStatus.equals("failed")) {
                    next++;
                } else {
                    return next;
                }
            }
        }
        // Fallback when no other QCO is open. With current 1 of 1 this gives 2, which getQCO turns
        // into 1.
        return currentQCONumber + 1;
    }
}
