package it.torbedex.player.core.qco.log;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * L'oggeto si occupa d'impostare la cattura di tutti gli eventi di interazione dell'utente
 * all'interno del rendering della QCO ed il loro relativo salvataggio.
 */
public class QCOInteractionAdapter implements MouseListener, 
                                              MouseMotionListener, KeyListener 
{

    /**
     * Riferimento al logger della QCO
     */
    private QCOLogger _logger;

    /**
     * Variabile che funge da contatore per la cattura
     * delle posizioni del cursore del mouse.
     */
    private int m_step = 0;
    
    /**
     * Valore soglia per la frequenza di esecuzione
     * del logger in funzione degli eventi di posizione
     */
    private static final int MAXSTEP = 10;
    
    
    public void mouseClicked(MouseEvent e) 
    {

    }

    /**
     * The setLogger call must come before the adapter receives events, because _logger is used
     * without a check. Press and release are logged as separate lines; clicks are not logged on
     * their own.
     */
    public void mousePressed(MouseEvent e) 
    {
        _logger.logMouseEvent(e);
    }

    public void mouseReleased(MouseEvent e) 
    {
        _logger.logMouseEvent(e);
    }

    public void mouseEntered(MouseEvent e) 
    {

    }

    public void mouseExited(MouseEvent e) 
    {

    }

    public void mouseDragged(MouseEvent e) 
    {
    
    }

    /**
     * One move in eleven is logged. Moves 1 to 10 raise m_step from 0 to 10, the 11th is logged
     * and the counter returns to 0. Drags are not logged.
     */
    public void mouseMoved(MouseEvent e) 
    {
        if (m_step < MAXSTEP)
        {
            m_step++;
        }
        else
        {
            _logger.logMouseMotionEvent(e);
            m_step = 0;
        }
    }

    public void keyPressed(KeyEvent e) 
    {
        _logger.logKeyEvent(e);
    }

    public void keyReleased(KeyEvent e) 
    {
        _logger.logKeyEvent(e);
    }

    public void keyTyped(KeyEvent e) 
    {
 
    }

    /**
     * Imposta il logger per la QCO.
     * @param logger Il logger della QCO
     */
    public void setLogger(QCOLogger logger)
    {
        _logger = logger;
    }
}
