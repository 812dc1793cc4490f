/*
 * Builds the opening screen panel: a background image with a presentation panel, a next button and
 * a help button placed at fixed coordinates. Each themed component comes from the component
 * factory, with plain Swing fallbacks when the factory throws. Both buttons start disabled;
 * enableButtons turns them on, after which next, by click or Enter, forwards to InitStatus.next
 * and help shows the help dialog. start registers a listener that refocuses the next button on any
 * of its property changes, so enabling it after start moves keyboard focus there.
 */
package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.status.InitStatus;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.GenericView;
import it.torbedex.simulatlas.view.MainView;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class InitView extends GenericView {

    /**
     * Static logger shared by all instances.
     */
    private static Logger logger = Logger.getLogger(InitView.class);
    
    /**
     * Status object that receives every next request.
     */
    private InitStatus is;

    /**
     * Background image, drawn unscaled at the panel origin; a null image is skipped.
     */
    Image image;
    
    private JPanel mainPanel;
    private JButton next;
    private JButton help;
    private JPanel presentationPanel;
    
    private JDialog helpDialog;

    public InitView(InitStatus is) {
        try {
            image = ComponentAbstractFactory.getInstance().getComponentFactory().createBkgImage();
        }
        catch (PropertiesBasedObjectFactoryException e) {
            image = new ImageIcon(MainView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1Bkg.jpg")).getImage();
            logger.debug("Error creating background", e);
        }

        this.is = is;
        
        mainPanel = new JPanel() {
            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                if (image != null)
                    g.drawImage(image, 0, 0, null);
            }
        };

        mainPanel.setName("initPanel");

        // A single failure replaces the next button, presentation panel and help dialog together;
        // the fallback dialog has no owner window.
        try {
            next = ComponentAbstractFactory.getInstance().getComponentFactory().createNextButton();
            presentationPanel = ComponentAbstractFactory.getInstance().getComponentFactory().createPresentationPanel();
            next.setText(GUIResources.getInstance().getResource("next"));
            helpDialog = ComponentAbstractFactory.getInstance().getComponentFactory().createHelpDialog(MainView.getInstance().getViewRef(), true);
        }
        catch (PropertiesBasedObjectFactoryException e) {
            next = new JButton(GUIResources.getInstance().getResource("next"));
            presentationPanel = new JPanel();
            helpDialog = new JDialog();
            logger.debug("Error creating next button", e);
        }
        
        // Separate try block, so a failing help button does not discard the components created
        // above.
        try {
            help = ComponentAbstractFactory.getInstance().getComponentFactory().createHelpSmallButton();
            help.setText(GUIResources.getInstance().getResource("help"));
        }
        catch (PropertiesBasedObjectFactoryException e) {
            help = new JButton(GUIResources.getInstance().getResource("help"));
            logger.debug("Error creating help button", e);
        }
        
        // Both buttons stay disabled until a caller runs enableButtons.
        next.setEnabled(false);
        help.setEnabled(false);

        // Fixed coordinates: next reaches x 935 (825 + 110) and y 729 (609 + 120), so the panel
        // must be at least that large for the button to be fully visible.
        next.setBounds(825, 609, 110, 120);       
        help.setBounds(129, 619, 77, 100);       
        presentationPanel.setBounds(128, 197, 768, 458);

        next.setOpaque(false);
        help.setOpaque(false);
        
        // A null layout keeps the bounds set above.
        mainPanel.setLayout(null);
        
        mainPanel.add(next);
        mainPanel.add(help);
        mainPanel.add(presentationPanel);
        
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                next();
            }
        });

        // Enter on the focused next button advances just as a click does.
        next.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    next();
                }
            }
        });
        
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                helpDialog.setVisible(true);
            }
        });
        
        // Publishes the panel through the inherited visualComponent field.
        visualComponent = mainPanel;
        logger.debug("InitView initialized");
    }

    private void next() {
        is.next();
    }
    
    public void enableButtons() {
        next.setEnabled(true);
        help.setEnabled(true);
    }
    
    /**
     * Each call adds another listener; every property change of next, such as the enabled change
     * made by enableButtons, requests focus for the button.
     */
    public void start() {
        next.addPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt) {
        next.requestFocusInWindow();
            }
        });
        // Clears any rollover state so the button does not start highlighted.
        next.getModel().setRollover(false);
    }
}
