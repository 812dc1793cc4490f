/*
 * Builds a modal activation-code dialog over the main window and hands a non-empty code to the
 * test details controller. The constructor stores the controller and runs init, which gets themed
 * components from the component factory, falls back to plain Swing components when the factory
 * throws, and places them at fixed positions on a painted background panel. Enter in the text
 * field and the confirm button both go through startActivation, while cancel disposes the dialog.
 * Callers may preset the field with setText and then call show, which blocks until the modal
 * dialog closes.
 */
package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.controller.status.TestDetailsController;
import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.DialogFactory;
import it.torbedex.simulatlas.view.GenericView;
import it.torbedex.simulatlas.view.MainView;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class ActivationView extends GenericView {

    /**
     * Instance logger, shared with the anonymous listeners and the background panel's paint code.
     */
    Logger logger = Logger.getLogger(ActivationView.class);

    Image bkgImage;

    private JDialog dialog;

    private JButton confirmButton;

    private JButton cancelButton;

    private JLabel label;

    private JTextField tField;

    private TestDetailsController tdc;

    /**
     * Panel that paints the dialog background unscaled at 0,0; each paint asks the factory for the
     * image again and, if any exception is thrown, logs it and loads the bundled dialog image from
     * the classpath instead.
     */
    private JPanel bkgPanel = new JPanel() {

        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            try {
                bkgImage = ComponentAbstractFactory.getInstance().getComponentFactory().createDialogBkgImage();
            }
            catch (Exception e) {
                logger.error("Error creating background image", e);
                bkgImage = new ImageIcon(ActivationView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1Dialog.jpg")).getImage();
            }
            // Skips drawing when the factory returns null, leaving only the default panel paint.
            if (bkgImage != null) {
                g.drawImage(bkgImage, 0, 0, null);
            }
        }
    };

    /**
     * Stores the controller used later by startActivation, then builds the whole dialog, so the
     * view is ready for show as soon as construction returns.
     */
    public ActivationView(TestDetailsController tdc) {
        this.tdc = tdc;
        init();
    }

    /**
     * Blocks the calling thread until the dialog closes, because init makes the dialog modal.
     */
    public void show() {
        dialog.setVisible(true);
    }

    public void dispose() {
        dialog.dispose();
    }

    /**
     * Replaces the field text; startActivation reads this field when the user confirms.
     */
    public void setText(String text) {
        tField.setText(text);
    }

    private void init() {

        // Owning the dialog by the main window keeps it above that window and lets
        // setLocationRelativeTo center it there.
        dialog = new JDialog(MainView.getInstance().getViewRef());
        // With DISPOSE_ON_CLOSE, closing from the title bar behaves like the cancel button.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Publishes the dialog through the inherited visualComponent field.
        visualComponent = dialog;
        tField = new JTextField(40);

        // If any factory call throws, the catch replaces all four components with plain ones, so
        // components created before the failure are discarded.
        try {
            bkgImage = ComponentAbstractFactory.getInstance().getComponentFactory().createBkgImage();
            confirmButton = ComponentAbstractFactory.getInstance().getComponentFactory().createConfirmButton("BACK_SHADOW");
            confirmButton.setText(GUIResources.getInstance().getResource("ok"));

            cancelButton = ComponentAbstractFactory.getInstance().getComponentFactory().createCancelButton();
            cancelButton.setText(GUIResources.getInstance().getResource("cancel"));

            label = ComponentAbstractFactory.getInstance().getComponentFactory().createSmoothedJLabel();

        }
        catch (PropertiesBasedObjectFactoryException e) {
            bkgImage = new ImageIcon(ActivationView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1Bkg.jpg")).getImage();
            confirmButton = new JButton(GUIResources.getInstance().getResource("ok"));
            cancelButton = new JButton(GUIResources.getInstance().getResource("cancel"));

            label = new JLabel();

            logger.error("Error creating graphic components", e);
        }

        // A font failure is only logged; the label keeps its existing font.
        try {
            label.setFont(ComponentAbstractFactory.getInstance().getComponentFactory().createFont(GUIResources.getInstance().getResource("dialog.font"),
                    GUIResources.getInstance().getResource("dialog.style"), GUIResources.getInstance().getResource("dialog.size")));
        }
        catch (PropertiesBasedObjectFactoryException e) {
            logger.error("Unable to retrieve font", e);
        }

        label.setText(GUIResources.getInstance().getResource("insert_activation_code"));

        dialog.setTitle(GUIResources.getInstance().getResource("activation_window"));

        label.setHorizontalAlignment(SwingConstants.CENTER);
        // Fixed bounds on a 340-pixel-wide dialog: the label spans the full width, and the field
        // is inset 30 pixels on each side (30 + 280 + 30 = 340).
        label.setBounds(0, 10, 340, 20);

        tField.setBounds(30, 50, 280, 20);
        // The buttons sit at x 40 and x 190 and take their preferred size, so themed and plain
        // buttons may differ in size.
        confirmButton.setBounds(40, 100, confirmButton.getPreferredSize().width, confirmButton.getPreferredSize().height);
        cancelButton.setBounds(190, 100, cancelButton.getPreferredSize().width, cancelButton.getPreferredSize().height);

        tField.setOpaque(true);
        // Transparent buttons let the painted background show through, while the field keeps a
        // solid fill behind its text.
        confirmButton.setOpaque(false);
        cancelButton.setOpaque(false);

        bkgPanel.setOpaque(false);
        // A null layout makes the setBounds calls above take effect.
        bkgPanel.setLayout(null);

        bkgPanel.add(label, null);
        bkgPanel.add(tField, null);
        bkgPanel.add(confirmButton, null);
        bkgPanel.add(cancelButton, null);

        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(bkgPanel, BorderLayout.CENTER);

        tField.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                // 10 is the Enter key
                if (e.getKeyCode() == 10) {
                    startActivation();
                }

            }
        });

        // Confirm and Enter share startActivation, so both apply the same empty-field check.
        confirmButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                startActivation();
            }
        });

        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                logger.debug("Disposing activation dialog...");
                // After a code is accepted the dialog stays open; closing it then is left to the
                // public dispose method.
                dialog.dispose();
            }
        });

        // Modality is set before the dialog is shown, so show blocks until it is closed.
        dialog.setModal(true);
        dialog.setSize(340, 260);
        dialog.setResizable(false);
        dialog.setLocationRelativeTo(MainView.getInstance().getViewRef());

    }

    private void startActivation() {
        // Only the exact empty string counts as missing; a code made of spaces is passed on
        // unchanged.
        if (!tField.getText().equals("")) {
            tdc.getTokenAndUnzip(tField.getText());
        }
        else {
            // The error dialog is owned by the main window, not by this dialog.
            DialogFactory.showErrorDialog(MainView.getInstance().getViewRef(), GUIResources.getInstance().getResource("activation_code_not_inserted"));
        }
    }

}
