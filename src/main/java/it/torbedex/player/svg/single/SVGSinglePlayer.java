package it.torbedex.player.svg.single;

import it.torbedex.player.svg.AbstractExtendedJSVGCanvas;
import it.torbedex.player.svg.PlayerUserAgent;
import it.torbedex.player.svg.RTActionListener;
import it.torbedex.player.svg.RTApi;
import it.torbedex.player.svg.SVGPlayer;
import it.torbedex.player.svg.single.canvas.ExtendedJSVGCanvas;
import it.torbedex.player.svg.single.script.ExtendedInterpreter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.apache.batik.script.InterpreterException;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderAdapter;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;
import org.apache.log4j.Logger;

/**
 * 
 * SVG player, based on JSVGCanvas.
 * Including RTActionListener RTAPI connection.
 * 
 */
public class SVGSinglePlayer extends KeyAdapter implements SVGPlayer, RTApi {
    
    /**
     * RTAPI Action listener.
     */
    RTActionListener _rtActionListener = null;
    
    /**
     * Player action listener.
     */
    ActionListener _playerActionListener = null;
    
    /**
     * This is the Extended JSVGCanvas implementation.
     * Can be used as a AbstractExtendedJSVGCanvas (getCanvas()).
     */
    ExtendedJSVGCanvas _canvas = null;
    
    /**
     * Rendering prepare action.
     */
    public static final int PLAYER_ACTION_EVENT_RENDERING_PREPARE = 1;
    
    /**
     * Rendering completed action.
     */
    public static final int PLAYER_ACTION_EVENT_RENDERING_COMPLETED = 2;
    
    /**
     * Document loading started action.
     */
    public static final int PLAYER_ACTION_EVENT_DOCUMENT_LOADING_STARTED = 3;
    
    /**
     * Document loading completed action.
     */
    public static final int PLAYER_ACTION_EVENT_DOCUMENT_LOADING_COMPLETED = 4;
    
    /**
     * GVT building started action.
     */
    public static final int PLAYER_ACTION_EVENT_BUILD_STARTED = 5;
    
    /**
     * GVT building completed action.
     */
    public static final int PLAYER_ACTION_EVENT_BUILD_COMPLETED = 6;
    
    /**
     * Logging system.
     */
    private Logger logger = null;    
    
    /**
     * Constructor.
     * It creates a new SVG Player.
     */
    public SVGSinglePlayer() {     
        logger = Logger.getLogger(this.getClass());
        
        _canvas = new ExtendedJSVGCanvas();
        _canvas.setDoubleBuffered(true);
        _canvas.setDoubleBufferedRendering(true);
        // Without this, Tab and Shift+Tab would move focus instead of reaching the key handlers
        // below.
        _canvas.setFocusTraversalKeysEnabled(false);
        // Registered through a static method on the interpreter class before any document loads,
        // so script RT calls can reach this player.
        ExtendedInterpreter.setRTAPI(this);        
                
        _canvas.addKeyListener(this);
        
        _canvas.addGVTTreeRendererListener(new GVTTreeRendererAdapter() {
            public void gvtRenderingPrepare(GVTTreeRendererEvent e) {
                System.out.println("SCE - Rendering prepare...");
                fireActionPerformed(new ActionEvent(SVGSinglePlayer.this, PLAYER_ACTION_EVENT_RENDERING_PREPARE, null));
            }
            public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
                System.out.println("SCE - Rendering completed.");
                fireActionPerformed(new ActionEvent(SVGSinglePlayer.this, PLAYER_ACTION_EVENT_RENDERING_COMPLETED, null));
            }
        });
        
        _canvas.addSVGDocumentLoaderListener(new SVGDocumentLoaderAdapter() {
            public void documentLoadingStarted(SVGDocumentLoaderEvent e) {
                System.out.println("SCE - Document loading...");
                fireActionPerformed(new ActionEvent(SVGSinglePlayer.this, PLAYER_ACTION_EVENT_DOCUMENT_LOADING_STARTED, null));
            }
            public void documentLoadingCompleted(SVGDocumentLoaderEvent e) {
                System.out.println("SCE - Document loading completed.");
                fireActionPerformed(new ActionEvent(SVGSinglePlayer.this, PLAYER_ACTION_EVENT_DOCUMENT_LOADING_COMPLETED, null));
            }
        }); 
       
        _canvas.addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() {
            public void gvtBuildStarted(GVTTreeBuilderEvent e) {
                System.out.println("SCE - Building started...");
                fireActionPerformed(new ActionEvent(SVGSinglePlayer.this, PLAYER_ACTION_EVENT_BUILD_STARTED, null));
            }
            public void gvtBuildCompleted(GVTTreeBuilderEvent e) {
                System.out.println("SCE - Building completed.");
                fireActionPerformed(new ActionEvent(SVGSinglePlayer.this, PLAYER_ACTION_EVENT_BUILD_COMPLETED, null));
            }
        });  
    }
    
    /**
     * Returns the JSVGCanvas or its implementation.
     * @return Batik Extended JSVG Canvas object.
     * @see it.torbedex.player.svg.SVGPlayer#getCanvas()
     */
    public AbstractExtendedJSVGCanvas getCanvas() { return _canvas; }
        
    /**
     * Return the UserAgent description.
     * With Batik implementation UserAgent is object of class:
     * it.torbedex.player.svg.PlayerUserAgent
     * @see it.torbedex.player.svg.SVGPlayer#getPlayerUserAgent()
     */
    public PlayerUserAgent getPlayerUserAgent() { 
        return _canvas.getPlayerUserAgent(); 
    }

    
    /**
     * @see it.torbedex.player.svg.SVGPlayer#getType()
     */
    public int getType() { return TYPE_SINGLE; }
    
    /**
     * @param uri Document URI.
     * @param qcoNumber Not used with single type.
     * @see it.torbedex.player.svg.SVGPlayer#setURI(java.lang.String, int)
     */
    public void setURI(String uri, int qcoNumber) {
        // qcoNumber is ignored. Progress is reported through the loader listener set up
        // in the constructor.
        _canvas.setURI(uri);        
    }
    
    /**
     * Set Player action listener.
     * @see it.torbedex.player.svg.SVGPlayer#setPlayerActionListener(ActionListener);
     */
    public void setPlayerActionListener(ActionListener l) {
        _playerActionListener = l;
    }
    
    /**
     * Fire an ActionPerformed.
     * @param event ActionEvent to be fired on _playerActionListener
     */
    protected void fireActionPerformed(ActionEvent event) {
        // With no listener set, player events are dropped.
        if(_playerActionListener!=null) _playerActionListener.actionPerformed(event);
    }
        
    /**
     * Set RTActionListener on SVG Player.
     * @see it.torbedex.player.svg.SVGPlayer#setRTActionListener
     */
    public void setRTActionListener(RTActionListener l) {
        _rtActionListener = l;
    }
        
    /**
     * Call on RTInitialize action.
     * @see it.torbedex.player.svg.RTApi#RTInitialize
     */    
    public void RTInitialize() {    
        logger.debug("RTInitialize");
        // There is no null check here, so setRTActionListener must be called before a script
        // reaches any RT method.
        _rtActionListener.RTIntializeActionPerformed();
    } // RTInitialize
    
    /**
     * Call on RTSetValue action.
     * @see it.torbedex.player.svg.RTApi#RTSetValue
     */   
    public void RTSetValue(String path, String value) {
        _rtActionListener.RTSetValueActionPerformed(path, value);
    } // RTSetValue
    
    /**
     * Call on RTGetValue action.
     * @see it.torbedex.player.svg.RTApi#RTGetValue
     */     
    public String RTGetValue(String path) {
        return _rtActionListener.RTGetValueActionPerformed(path);
    } // RTGetValue    
        
    /**
     * Call on RTCommit action.
     * @see it.torbedex.player.svg.RTApi#RTCommit
     */    
    public void RTCommit() {        
        logger.debug("RTCommit");
        _rtActionListener.RTCommitActionPerformed();        
    } // RTCommit
    
    /**
     * Call on RTFinish action.
     * @see it.torbedex.player.svg.RTApi#RTFinish
     */    
    public void RTFinish() {        
        logger.debug("RTFinish");
        _rtActionListener.RTFinishActionPerformed();
    } // RTFinish

    
    /**
     * ECMA-Script SVG Canvas dispatch Key Typed event.
     * @param evt key typed event.
     */
    public void keyTyped(KeyEvent evt) {
        try {
            final int keyCode = evt.getKeyCode();
            final int rawChar = evt.getKeyChar();
            final int modifier = evt.getModifiers();
            final int keyChar = rawChar;
                        
            // In key-typed events the key code is always VK_UNDEFINED (0), so the character
            // carries the key; a zero character is not forwarded.
            if(rawChar!=0) {
                System.out.println("Dispatching key: vk: "+String.valueOf(keyCode)+", mod: "+String.valueOf(modifier)+", kc: "+String.valueOf(keyChar));
                // The script runs later on Batik's update thread, which owns the document. Until a
                // dynamic document is ready the update manager is null; the resulting exception is
                // caught below and the key is lost.
                _canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(new Runnable() {
                    public void run() {
                        try {
                            // Example: typing Shift+A gives code 0, modifier 1 (SHIFT_MASK) and
                            // char 65, evaluated as api.key(0,1,65);. The loaded document's script
                            // must define api.key.
                            _canvas.getInterpreter().evaluate("api.key("+keyCode+","+modifier+","+keyChar+");");
                        } catch(InterpreterException ie) {
                            logger.error("SVGCanvas interpreter can't call processKey(a,b);", ie);
                        }
                    }
                });
            } //if
        } catch(Exception e) {
            logger.warn("Problem while dispatching keyTyped");
        } //try
    } //keyTyped
    
    /**
     * ECMA-Script SVG Canvas dispatch Key Released event.
     * @param evt key released event.
     */
    public void keyReleased(KeyEvent evt) {
        try {
            final int keyCode = evt.getKeyCode();
            final int rawChar = evt.getKeyChar();
            final int modifier = evt.getModifiers();
            // CHAR_UNDEFINED (65535) is sent as 0, so scripts see no character.
            final int keyChar = (rawChar!=KeyEvent.CHAR_UNDEFINED?rawChar:0);
                        
            // Print Screen is the only release that is forwarded; all other releases are ignored.
            if(keyCode==KeyEvent.VK_PRINTSCREEN) {
                System.out.println("Dispatching key: vk: "+String.valueOf(keyCode)+", mod: "+String.valueOf(modifier)+", kc: "+String.valueOf(keyChar));
                _canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(new Runnable() {
                    public void run() {
                        try {
                            _canvas.getInterpreter().evaluate("api.key("+keyCode+","+modifier+","+keyChar+");");
                        } catch(InterpreterException ie) {
                            logger.error("SVGCanvas interpreter can't call processKey(a,b);", ie);
                        }
                    }
                });
            } //if
        } catch(Exception e) {
            logger.warn("Problem while dispatching keyReleased");
        } //try
    } //keyReleased
    
    /**
     * ECMA-Script SVG Canvas dispatch Key Pressed event.
     * @param evt key pressed event.
     */
    public void keyPressed(KeyEvent evt) {
        try {
            final int keyCode = evt.getKeyCode();
            final int rawChar = evt.getKeyChar();
            final int modifier = evt.getModifiers();
            final int keyChar = (rawChar!=KeyEvent.CHAR_UNDEFINED?rawChar:0);
                        
            // Only presses without a character are forwarded, e.g. Left arrow becomes
            // api.key(37,0,0);. Keys with a character arrive through keyTyped instead, so they are
            // not sent twice.
            if(rawChar == KeyEvent.VK_UNDEFINED || rawChar == KeyEvent.CHAR_UNDEFINED) {
                System.out.println("Dispatching key: vk: "+String.valueOf(keyCode)+", mod: "+String.valueOf(modifier)+", kc: "+String.valueOf(keyChar));
                _canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(new Runnable() {
                    public void run() {
                        try {
                            _canvas.getInterpreter().evaluate("api.key("+keyCode+","+modifier+","+keyChar+");");
                        } catch(InterpreterException ie) {
                            logger.error("SVGCanvas interpreter can't call processKey(a,b);", ie);
                        }
                    }
                });
            } //if
        } catch(Exception e) {
            // Any failure, including a missing update manager, is only logged, and the key is
            // lost.
            logger.warn("Problem while dispatching keyPressed");
        } //try
    } //keyPressed
    
    /**
     * Dispatch confirm event to SVG Canvas interpreter.
     */
    public void dispatchConfirmEventToSVG() {
        // Dispatch confirm event to SVGCanvas API
        logger.debug("Dispatching confirm event to SVG");
        // Queued on the update thread, the same as key events.
        _canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(new Runnable() {
            public void run() {
                try {
                    _canvas.getInterpreter().evaluate("api.confirm();");
                    logger.debug("Confirm event dispatched.");
                } catch(InterpreterException ie) {
                    logger.error("SVGCanvas interpreter can't call api.confirm(); Calling RTAPI directly (NO Confirm)", ie);
                    try {
                        // If api.confirm is missing or throws, the session is still closed through
                        // the script RT functions: commit first, then finish.
                        _canvas.getInterpreter().evaluate("RTCommit();RTFinish();");
                    } catch(InterpreterException e) {
                        logger.error("Can't call RTAPI", e);
                    }
                }
            }
        });
    }
    
    /**
     * Dispatch unload event to SVG Canvas interpreter.
     */
    public void dispatchUnloadEventToSVG() {
        // Dispatch unload event to SVGCanvas API
        logger.debug("Dispatching unload event to SVG...");
        _canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(new Runnable() {
            public void run() {
                try {
                    _canvas.getInterpreter().evaluate("api.unload();");
                    logger.debug("Unload event dispatched.");
                } catch(InterpreterException ie) {
                    logger.error("SVGCanvas interpreter can't call api.unload(); Calling RTAPI directly (NO Confirm)", ie);
                    try {
                        // Same fallback as for confirm, so unloading still commits before it
                        // finishes.
                        _canvas.getInterpreter().evaluate("RTCommit();RTFinish();");
                    } catch(InterpreterException e) {
                        logger.error("Can't call RTAPI", e);
                    }
                }
            }
        });
    }   
    
}
