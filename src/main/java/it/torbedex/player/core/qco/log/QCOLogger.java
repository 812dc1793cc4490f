package it.torbedex.player.core.qco.log;

import it.torbedex.player.core.qco.QCO;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Il qco logger gestisce la registrazione dei comandi e delle interazioni dell'utente
 * con l'interfaccia chiusa della qco tramite log. Il file di registrazione viene registrato 
 * su file apparte rispetto ai risultati dell'esecuzione, indicato dalla QCO stessa.
 * Il log registra i comandi RTAPI inviati dalla qco al player e l'interazione dell'utente
 * con l'interfaccia chiusa della qco, cioè interazioni come: pressioni e rilasci del mouse, 
 * movimenti del mouse o pressioni di tasti.
 * Il log risulta utile per il mantenimento di una verosimile consistenza tra quelli che 
 * sono i risultati memorizzati dall'autore e quelle che sono le effettive interazioni dell'utente 
 * con la qco. Inoltre è un'ottimo strumento per verificare che una qco segue i vincoli rtapi 
 * definitivi dal player.
 *
 */
public class	QCOLogger 
{

    /**
     * log4j returns the same logger for the same class name, so every QCOLogger shares it. While
     * two instances are alive, each line goes to both files until destroy removes an appender.
     */
    private Logger _logger = Logger.getLogger(getClass());
    
    private FileAppender m_fa;
    
    /**
     * Costruttore della classe, dal quale si imposta il logger
     * e si provvede alla scrittura dell'header di file.
     * @param qco Riferimento al model della QCO
     */
    public QCOLogger (QCO qco)
    {
        /* Inizializza il logger. */
        _logger.setAdditivity(false);
        // With additivity off, lines reach only appenders attached here and not parent ones. The
        // INFO level lets every method below through.
        _logger.setLevel(Level.INFO);
        
        // Each line is the elapsed time in milliseconds, a space, the message and a newline, e.g.
        // "1532 type='CMD' name='RTCommit'".
        Layout layout = new PatternLayout("%r %m%n");
        
        try 
        {
            // The log URL is used as a file name. This FileAppender constructor appends, so
            // reopening an existing log adds to it.
            m_fa = new FileAppender(layout,
                                    qco.getLogURL());
            _logger.addAppender(m_fa);
        } 
        catch (Exception e) 
        {
            // If the file cannot be opened, only the stack trace is printed and no appender is
            // attached, so this header and later lines reach no file.
            e.printStackTrace();
        }
        
        /* Scrive l'header del file */
        Date date = new Date();
        
        // A header is written on every construction, so a log reused for the same qco holds one
        // header per logger created.
        _logger.info("type='HEADER' " +
                     "name='QCO' " +
                     "date='" + date.toString() + "' " +
                     "desc='QCO user interaction log' " +
                     "qconum='" + qco.getNumber() + "' " +
                     "qcoid='" + qco.getXmlManager().getId() + "'");
        
    }
    
    /**
     * Scrive su log il comando di inizializzazione verso il QCOManager.
     */
    public void logRTInitializeCommand()
    {
        _logger.info("type='CMD' " +
                     "name='RTInitialize'");
    }
    
    /**
     * Scrive su log il relativo comando setValue inviato 
     * dalla QCO al QCOManager.
     * @param path Percorso del parametro
     * @param value Valore passato al parametro
     */
    public void logRTSetValueCommand(String path, String value)
    {
        _logger.info("type='CMD' " +
                     "name='RTSetValue' " +
                     "param='" + path + "' " +
                     "value='" + value + "'");
    }
    
    /**
     * Scrive su log il relativo comando getValue inviato 
     * dalla QCO al QCOManager.
     * @param path Percorso del parametro
     * @param returnValue Valore restituito dal
     * parametro.
     */
    public void logRTGetValueCommand(String path, String returnValue)
    {
        _logger.info("type='CMD' " +
                     "name='RTGetValue' " +
                     "param='" + path + "' " +
                     "value='" + returnValue + "'");
    }
    
    
    /**
     * Scrive su log il comando di finalizzazione verso il QCOManager.
     */
    public void logRTFinishCommand()
    {
        _logger.info("type='CMD' " +
                     "name='RTFinish'");
    }
    
    /**
     * Effettua il rilascio del logger.
     */
    public void destroy()
    {
    	// After destroy, every log method throws NullPointerException because _logger is null, and
    	// a second destroy does the same. The log file is closed, unless it could not be opened.
    	_logger.removeAppender(m_fa);
    	if (m_fa != null) {
    		m_fa.close();
    	}
    	_logger = null;
    }
    
    /**
     * Scrive su log il comando di commit verso il QCOManager.
     */
    public void logRTCommitCommand()
    {
        _logger.info("type='CMD' " +
                     "name='RTCommit'");
    }
    
    /**
     * Scrive su log l'interazione di tipo mouse.
     * @param e MouseEvent generato dall'utente.
     */
    public void logMouseEvent(MouseEvent e)
    {
        // Press and release share the name MOUSE with motion lines. They are told apart by id and
        // by the extra button, modifiers and click count fields.
        _logger.info("type='EVT' " +
                     "name='MOUSE' " +
                     "id='" + e.getID() + "' " +
                     "x='" + e.getX() + "' " +
                     "y='" + e.getY() + "' " +
                     "button='" + e.getButton() + "' " +
                     "modifiers='" + e.getModifiers() + "' " +
                     "extmodifiers='" + e.getModifiersEx() + "' " +
                     "clickcount='" + e.getClickCount() + "'");
    }
    
    /**
     * Scrive su log l'interazione di tipo movimento del mouse.
     * @param e MouseEvent generato dall'utente.
     */
    public void logMouseMotionEvent(MouseEvent e)
    {
        _logger.info("type='EVT' " +
                     "name='MOUSE' " +
                     "id='" + e.getID() + "' " +
                     "x='" + e.getX() + "' " +
                     "y='" + e.getY() + "'");
    }
    
    /**
     * Scrive su log l'interazione di tipo tastiera.
     * @param e KeyEvent generato dall'utente.
     */
    public void logKeyEvent(KeyEvent e)
    {
        _logger.info("type='EVT' " +
                     "name='KEY' " +
                     "id='" + e.getID() + "' " +
                     "keycode='" + e.getKeyCode() + "' " +
                     "keylocation='" + e.getKeyLocation() + "' " +
                     "keychar='" + e.getKeyChar() + "' " +
                     "modifiers='" + e.getModifiers() + "' " +
                     "extmodifiers='" + e.getModifiersEx() + "'");
    }
    
    /**
     * Scrive su log l'interazione di tipo click sul bottone 
     * generato dall'utente.
     */
    public void logAnswerConfirmGUICommand()
    {
        _logger.info("type='CMD' " +
                     "name='GUIAnswerConfirm'");
    }
    
    /**
     * Scrive su log il caso d'automatica conferma della 
     * QCO durante il suo processo di rendering.
     */
    public void logAnswerAutoConfirmGUICommand()
    {
        _logger.info("type='CMD' " +
                      "name='GUIAnswerAutoConfirm'");
    }
    
    /**
     * Scrive su log una segnalazione di avvenuto 
     * errore nel renderer della QCO.
     * @param e Riferimento all'eccezione scatenatasi.
     */
    public void logError (Exception e)
    {
        // This is logged at ERROR with the stack trace, which also passes the INFO threshold set
        // in the constructor.
        _logger.error("type='SVGERROR'", e);
    }
    
    /**
     * Scrive su log il comando relativo al
     * comando di GUI Skip.
     */
    public void logSkipGUICommand()
    {
        _logger.info("type='CMD' " +
                     "name='GUISkip'");
    }
    
    /**
     * Scrive su log il comando relativo al
     * comando di GUI Unload.
     */
    public void logUnloadGUICommand()
    {
        _logger.info("type='CMD' " +
                     "name='GUIUnload'");
    }
    
    /**
     * Scrive su log il comando relativo al
     * comando di GUI Confirm.
     */
    public void logConfirmGUICommand()
    {
        _logger.info("type='CMD' " +
                     "name='GUIConfirm'");
    }
    
}
