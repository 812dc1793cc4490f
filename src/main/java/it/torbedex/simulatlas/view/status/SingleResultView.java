/*
 * Shows the outcome of the question just answered in a modal dialog. Each call to show builds a
 * new dialog through createDialog, sets the label text from the result's value and maximum value,
 * and then blocks until the dialog is closed. The button, the Enter key on the button and the
 * close box all dispose the dialog.
 */
package it.torbedex.simulatlas.view.status;

import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.simulatlas.controller.status.SingleAnsCorrectorController;
import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.GenericView;
import it.torbedex.simulatlas.view.MainView;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Visualizza il risultato del quesito appena eseguito
 */
public class SingleResultView
extends GenericView{

	/**
	 * Logger interno
	 */
	private Logger logger = Logger.getLogger(SingleResultView.class);

	/**
	 * Immagine
	 */
	private Image image;
	
	/**
	 * Controller
	 */
	private SingleAnsCorrectorController ctrl;
	
	/**
	 * Dialogo per la visualizzazione del risultato
	 */
	private JDialog dialog;
	
	/**
	 * JLabel per visualizzare il risultato del quesito
	 */
	private JLabel label;
	
	/**
	 * JButton per andare avanti
	 */
	private JButton button;

	/**
	 * Crea il dialogo che mostra l'esito del quesito
	 */
	private void createDialog(){
		// The background image comes from the component factory; if the factory fails, the bundled
		// dialog image is loaded instead and the error is logged.
		try {
			image = ComponentAbstractFactory.getInstance().getComponentFactory().
			createDialogBkgImage();
		} catch (PropertiesBasedObjectFactoryException e) {
			image = new ImageIcon(
					SingleResultView.class.getResource(
						"/it/torbedex/simulatlas/gui/v1/images/v1Dialog.jpg"))
				.getImage();
			logger.error("Error creating graphic components", e);
		}
		// The main view's frame owns the dialog, so the dialog stays tied to that window.
		dialog = new JDialog(MainView.getInstance().getViewRef());
		// The close box disposes the dialog too, as the button does.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// The background label is sized to the image itself, so the image shows at full size at
		// the dialog's top-left corner.
		JLabel background = new JLabel();
		background.setIcon(new ImageIcon(image)); 
		background.setOpaque(false);
		background.
		setBounds(0, 0, image.getWidth(null), image.getHeight(null));
		
		// visualComponent is replaced by the new dialog each time createDialog runs.
		visualComponent = dialog;
		
		try{
			button = ComponentAbstractFactory.getInstance().
				getComponentFactory().createConfirmButton("BACK_SHADOW");
			button.setText(GUIResources.getInstance().getResource("go_on"));
			
			label = ComponentAbstractFactory.getInstance().getComponentFactory().
				createSmoothedJLabel();
    	} catch(PropertiesBasedObjectFactoryException e){
			button = new JButton(GUIResources.getInstance().
				getResource("go_on"));
			label = new JLabel();
			logger.error("Error creating graphic components", e);
		}
		
		// A font failure is only logged, and the label keeps its default font.
		try{
    		label.setFont(
	    			ComponentAbstractFactory.getInstance().
            		getComponentFactory().createFont(
            				GUIResources.getInstance().
            					getResource("score.font"),
            				GUIResources.getInstance().
            					getResource("score.style"),
            				GUIResources.getInstance().
            					getResource("score.size")));
    	} catch(PropertiesBasedObjectFactoryException e){
	        logger.error("Unable to retrieve font", e);
    	}
		
		dialog.setTitle(
				GUIResources.getInstance().getResource("valutation"));
        dialog.getContentPane().setLayout(null);
        
        // The content pane has a null layout, so the button gets explicit bounds at its own
        // preferred size.
        int buttonWidth = button.getPreferredSize().width;
        int buttonHeight = button.getPreferredSize().height;
        
        int width = 420;
        int height = 285;
        
        dialog.setSize(width,height);
        
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setBounds(0,50,420,30);
        
        button.setBounds(155,144,buttonWidth,buttonHeight);
        
        Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is centred on the screen. For example, on a 1920x1080 screen it goes to x =
        // 960 - 210 = 750 and y = 540 - 142 = 398, because 285/2 truncates to 142.
        dialog.setLocation(sc.width/2-width/2,sc.height/2-height/2);
        
    	label.setOpaque(false);
    	button.setOpaque(false);
        
        button.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						dialog.dispose();}});
		
		button.addKeyListener(
				new KeyListener(){
					public void keyTyped(KeyEvent e) {}

					public void keyReleased(KeyEvent e) {}

					public void keyPressed(KeyEvent e) {
							if (e.getKeyCode() == KeyEvent.VK_ENTER) {
								dialog.dispose();
							}
					}
				});
			
		dialog.getContentPane().add(label);
		dialog.getContentPane().add(button);
		// The background is added last, so Swing paints it beneath the label and the button added
		// before it.
		dialog.getContentPane().add(background);
		dialog.setResizable(false);
    }
	
	/**
	 * Impostazione del controller
	 * @param ctrl_
	 */
	public void setController(SingleAnsCorrectorController ctrl_){
		this.ctrl = ctrl_;
	}
	
	/**
	 * Mostra il risultato del quesito
	 * @param crm
	 */
	public void show(CorrectorManagerResult crm){
		// A new dialog is built on every call, so nothing carries over from an earlier result.
		createDialog();
		int maxValue = crm.getMaxValue().intValue();
		int value = crm.getValue().intValue();
		String text = new String();
		// Any value below the maximum counts as wrong. For example, 3 of 5 shows the not-correct
		// text, while 5 of 5, or a value above the maximum, shows the correct text.
		if (value < maxValue)
			text = GUIResources.getInstance().getResource("single_question_not_correct");
		else
			text = GUIResources.getInstance().getResource("single_question_correct"); 

		label.setText(text);
		
		// The dialog is made modal before setVisible, so this call blocks until the button or the
		// close box disposes the dialog.
		dialog.setModal(true);
        dialog.setVisible(true);
	}

}
