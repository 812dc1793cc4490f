package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.IndeterminatedProgressDialog;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * Implements the indeterminated progress dialog for the Simulatlas v1 GUI.<br>
 * 
 */
public class V1IndeterminatedProgressDialog extends IndeterminatedProgressDialog {
	
	private static Logger logger = Logger.getLogger( V1IndeterminatedProgressDialog.class );
    
    /** "CANCEL" button. */
    private JButton cancelJBtn;
    
    /** The text label. */
    private JLabel  text;
    
    private JLabel progressbar = new JLabel();
    
    private static final String INDET = "/it/torbedex/simulatlas/gui/v1/images/v1IndeterminatedProgressBar.gif";
    
    private static final String BKG = "/it/torbedex/simulatlas/gui/v1/images/v1Dialog.jpg";
    
    /**
     * The image is drawn unscaled from the top-left corner, so it is not stretched to the size
     * read from dialog.width and dialog.height.
     */
    Image bkgImage = new ImageIcon(V1IndeterminatedProgressDialog.class.getResource(BKG)).getImage();
    
    /**
     * Children are painted after this method, so the text, bar and button always appear on top of
     * the image.
     */
    private JPanel bkgPanel = new JPanel(){
        public void paintComponent(Graphics g){
            super.paintComponent(g);
            if ( bkgImage != null ){
				g.drawImage(bkgImage,0,0,null);
            }
        }
    };

    /**
     * Instantiates a new "indeterminated progress" dialog.<br>
     * Notice: the dialog will be always initialized with the "CANCEL"
     * option enabled.<br>
     * Use the method {getCancelButton}, to obtain a reference
     * to the "CANCEL" button and disable it.<br>
     * 
     * @param parent
     *                the frame from where the dialog is called.
     * @param modal
     *                if true, a modal dialog will be created,
     *                otherwise a not modal one.
     * @param text
     *                the text label for the dialog.
     */
    public V1IndeterminatedProgressDialog( Frame parent,
            boolean modal, String text ) {
        super( parent, modal );
        
        // The label must exist before initComponents, which sets its font and adds it to the
        // panel.
        this.text = new V1SmoothedJLabel();
        
        ImageIcon progressImg;
        progressImg = new ImageIcon(V1IndeterminatedProgressDialog.class.getResource(INDET));
        
        // The bar is a plain label showing this image; nothing in this class tracks or updates
        // progress.
        progressbar.setIcon(progressImg);
        initComponents();
        // A non-numeric dialog.width or dialog.height makes the Integer constructor throw
        // NumberFormatException, and the dialog is not built.
        setSize( new Integer( GUIResources.getInstance().getResource(
                "dialog.width" ) ).intValue(),
                new Integer( GUIResources.getInstance()
                        .getResource("dialog.height") )
                        .intValue() );
        // Called after setSize so the placement uses the final size.
        setLocationRelativeTo( parent );
        // Together with the empty closeDialog, the window's close control does nothing; the dialog
        // goes away only when code hides or disposes it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        
        // Non-opaque, so super.paintComponent does not fill the panel's own background before the
        // image is drawn.
        bkgPanel.setOpaque(false);
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(bkgPanel, BorderLayout.CENTER);
        
        this.text.setText( text );
        setResizable(false);
    }

    /** Associate the frame with the dialog components. */
    private void initComponents() {
        
        // Components initialization.
        cancelJBtn = new JButton();
        bkgPanel.setLayout(new GridBagLayout());
        
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        try {
        text.setFont(ComponentAbstractFactory
                .getInstance().getComponentFactory().createFont(
                        GUIResources.getInstance().getResource(
                                "dialog.font" ),
                        GUIResources.getInstance().getResource(
                                "dialog.style" ),
                        GUIResources.getInstance().getResource(
                                "dialog.size" ) ));
        } catch (PropertiesBasedObjectFactoryException e) {
            // On failure the label keeps its default font and construction continues.
            logger.error( "Unable to retrieve font" , e );
        }
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Rows follow gridy, not the order of add calls: text in row 0, progress bar in row 1,
        // button in row 2.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Leaves a 10-pixel gap below the text.
        gridBagConstraints.insets = new Insets(0,0,10,0);
        bkgPanel.add( text, gridBagConstraints );
        
        // "CANCEL" button.
        cancelJBtn.setText(GUIResources.getInstance().getResource(
        "cancel" ));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        
        // No listener is attached here; callers reach the button through getCancelButton to handle
        // or disable it.
        bkgPanel.add( cancelJBtn, gridBagConstraints );
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0,0,10,0);
        
        bkgPanel.add( progressbar, gridBagConstraints );

        // Set mouse pointer.
        setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        repaint();
    }
    
    /**
     * Returns a reference to the "CANCEL" button.
     * 
     * @return the reference to the "CANCEL" button.
     */
    public JButton getCancelButton() {
        return cancelJBtn;
    }

    /**
     * Sets a new text for the dialog.
     * 
     * @param text
     *                the new text.
     */
    public void setText( final String text ) {
        this.text.setText( text );
    }

    /** Manages close operation: the dialog is not closed by the window. */
    final void closeDialog( WindowEvent evt ) {
    }

}
