package it.torbedex.player.core.qco;

import it.torbedex.player.core.session.Session;
import it.torbedex.xml.manifest.SessionManifestXmlManager;
import it.torbedex.xml.qco.QCOXmlManager;

import java.io.File;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Il QCOFactory costruisce e distribuisce le qco all'interno del player. Una
 * qco viene costruita e inizializzata solamente quando viene richiesta per la
 * prima volta. Qualunque successiva richiesta per la stessa qco restituisce
 * l'istanza della qco esistente, dopo averne resettato lo stato.
 */
public class QCOFactory
{

    /**
     * Un riferimento a tutte le qco caricate all'interno del player
     */
    private Hashtable _qcos = new Hashtable();

    /**
     * Un riferimento alla sessione del player
     */
    private Session _session = null;
    
    /**
     * Un riferimento al manager del manifest di sessione
     */
    private SessionManifestXmlManager _manifestManager = null;
    
    /**
     * La chiave di criptaggio usata per l'xml del resoconto
     */
    private byte[] _key;
    
    /**
     * Logger per l'output
     */
    private Logger logger = null;
    
    /**
     * Il prefisso URL da utilizzare per l'individuazione del file di rendering della QCO.
     * <p>
     * Questo prefisso dipende dal sistema operativo in esecuzione: per gli operative system 
     * della famiglia Windows il prefisso è <code>file:/</code>, per tutti gli altri è 
     * <code>file://</code>.
     */
    private String _uriPrefix = null;

    /**
     * Questo costruttore inizializza tutti i riferimenti necessari per costruire una qco
     * all'interno del player.
     * @param session La sessione corrente del player
     */
    public QCOFactory(Session session)
    {
        logger = Logger.getLogger(getClass());
        
        _session = session;
        _manifestManager = _session.getManifestXmlManager();
        
        String os = System.getProperty("os.name");
        if (os.startsWith("Windows")) /* Per sistemi Windows */
        {
            _uriPrefix = "file:/";
        }
        else
        {
            _uriPrefix = "file://";
        }
    }
    
    /**
     * Imposta la chiave di criptaggio da usare per l'xml dei risultati
     * @param key L'array di byte contenente la chiave di criptaggio 
     */
    public void setQCOEncKey (byte[] key)
    {
        _key = key;
    }

    /**
     * Restituisce la qco associata al numero passato
     * <p>
     * Se questa qco e' stata richiesta almeno una volta allora ne viene
     * resettato lo stato, altrimenti viene costruita e inizializzata.
     *
     * @param qcoNumber Il numero di (sequenza) della qco (num seq)
     *
     * @return La qco richiesta
     */
    public QCO getQCO(int qcoNumber)
    {

        // Cache keys are the decimal strings of the numbers, so 5 is stored under "5". init runs
        // only once per number, and later calls reuse the same instance.
        QCO qco = (QCO) _qcos.get(String.valueOf(qcoNumber));

        // A cached qco is reset, not rebuilt, so its xml manager, encryption setting and status
        // model are kept from the first creation.
        if (qco != null) /* La qco era stata avviata */
        {
            qco.reset();
            return qco;
        }

        // La qco non era stata avviata

        qco = createQCO(qcoNumber);
        // The qco is cached before init runs, so if init throws, the uninitialised instance stays
        // cached and later calls only reset it.
        _qcos.put(String.valueOf(qcoNumber), qco);
        
        qco.init();

        return qco;

    }

    /**
     * Costruisce una qco, ma senza inizializzarla
     * @param qcoNumber Il numero di sequenza della qco richiesta
     * @return La qco costruita senza essere inizializzata
     */
    private QCO createQCO(int qcoNumber)
    {

        logger.debug("Building QCO #" + qcoNumber + "...");

        // If the property is unset, every path below starts with the literal text null.
        String workPath = System.getProperty("player.workpath");
        String path = _manifestManager.getQCOPath(qcoNumber);
        String svgUrl = _uriPrefix + workPath
                        + File.separator + path
                        + File.separator + _manifestManager.getQCOSVGFileName(qcoNumber);
        String logUrl = workPath
                        + File.separator + path
                        + File.separator + _manifestManager.getQCOLogFileName(qcoNumber);
        String xmlUrl = workPath
                        + File.separator + path
                        + File.separator + _manifestManager.getQCOXmlFileName(qcoNumber);
        
        int ap = _manifestManager.getQCOAttemptsPossibilities(qcoNumber);
        boolean enc = _manifestManager.isEncryptionEnabled(qcoNumber);
        
        QCO qco = new QCO (qcoNumber, svgUrl, logUrl, xmlUrl, ap);
        
        QCOXmlManager man = new QCOXmlManager();
        
        // Settare la chiave di criptaggio
        if (enc)
        {
            // The key is read when the qco is built. setQCOEncKey must therefore come before the
            // first request for an encrypted qco, since a later key never reaches qcos already
            // cached.
            man.setEncryptionKey(_key);
            man.setEncryptionEnabled(enc);
        }
        
        qco.setXmlManager(man);
        
        // The status model shares this xml manager, so status changes are written to the same
        // report the qco uses.
        QCOStatusModel statusModel = new QCOStatusModel(man);
        qco.setStatusModel(statusModel);

        logger.debug("Done.");

        return qco;

    }

}
