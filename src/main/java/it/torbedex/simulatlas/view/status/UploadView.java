package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.controller.status.UploadController;
import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.GenericView;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * This class defines the behaviour for the SIMUlatLAS upload confirmation View.
 */
public class UploadView extends GenericView {
	
	/**
	 * Logger for this class
	 */
	Logger logger = Logger.getLogger(UploadView.class);
	
	/**
	 * Reference to UploadController
	 */
	private UploadController uc;
	
	/**
	 * Background image
	 */
	Image bkgImage;
	
	/**
	 * Dialog for this view 
	 */
	private JDialog dialog;
	
	/**
	 * Confirm button for this view
	 */
	private JButton confirmButton;
	
	/**
	 * Cancel button for this view
	 */
	private JButton cancelButton;
	
	/**
	 * Later button for this view
	 */
	private JButton laterButton;
	
	/**
	 * Label for upload message
	 */
	private JTextArea label;
	
	/**
	 * Listener for confirm button
	 */
	private ActionListener confirmListener;
	
	/**
	 * Listener for cancel button
	 */
	private ActionListener cancelListener;
	
	/**
	 * Listener for later button
	 */
	private ActionListener laterListener;
	
	/**
	 * Listener for upload start using keyboard
	 */
	private KeyListener keyListener;
	
	/**
	 * Background panel
	 */
	private JPanel bkgPanel = new JPanel() {
		
		// Runs on every repaint, so the background image is requested from the factory each time;
		// any failure there falls back to the image bundled with the application.
		public void paintComponent(Graphics g) {
			
		    super.paintComponent(g);
		    
		    try {
		    	bkgImage = ComponentAbstractFactory.getInstance()
		    									   .getComponentFactory()
		    									   .createDialogBkgImage();
		    } catch (Exception e) {
		    	logger.error("Error creating background image", e);
		    	bkgImage = new ImageIcon(
		    				ActivationView.class
		    									   .getResource("/it/torbedex/simulatlas/gui/v1/images/v1Dialog.jpg")).
		    				getImage();
		    }
		    
			// Draws only when an image was obtained; otherwise the panel paints as a plain JPanel.
			if (bkgImage != null) {
				g.drawImage(bkgImage, 0, 0, null);
			}
		}
	};

	private Frame parent;
	
	/**
	 * Default Constructor
	 */
	public UploadView() {
		super();
	}
	
	/**
	 * Shows the dialog for this view
	 */
	public void show() {
		// A new dialog and a new set of listeners are built on every call. Because the dialog is
		// modal, setVisible blocks until the dialog is disposed.
		initFirstLevelConfirm();
		dialog.setVisible(true);
	}
	
	/**
	 * Disposes the dialog object for this view
	 */
	public void dispose() {
		// Only valid after show(), which creates the dialog.
		dialog.dispose();
	}
	
	/**
	 * Binds this view with a Controller
	 * @param uc UploadController instance
	 */
	public void setController(UploadController uc) {
		this.uc = uc;
	}
	
	/**
	 * Set the father frame for this Dialog view
	 * @param pFrame Frame object to be used as parent for this dialog
	 */
	public void setParent(Frame pFrame) {
		// Call before show(); the dialog is owned by this frame and centred on it, or centred on
		// the screen when it is null.
		this.parent = pFrame;
	}
	
	/**
	 * Creates the upload confirm dialog, using data in the provided resource bundle.
	 */
	private void initFirstLevelConfirm() {
		
		dialog = new JDialog(parent, true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// Create subcomponent
		try {
			
			// If any factory call fails, all three buttons and the label fall back to plain Swing
			// components below, so later code can rely on them being non-null.
			confirmButton = ComponentAbstractFactory.getInstance()
													.getComponentFactory()
													.createConfirmButton("BACK_SHADOW");
			confirmButton.setText(GUIResources.getInstance().getResource("yes"));
			cancelButton = ComponentAbstractFactory.getInstance()
												   .getComponentFactory()
												   .createCancelButton();
			cancelButton.setText(GUIResources.getInstance().getResource("no"));
			laterButton = ComponentAbstractFactory.getInstance()
												  .getComponentFactory()
												  .createLaterButton();
			laterButton.setText(GUIResources.getInstance().getResource("later"));
			label = ComponentAbstractFactory.getInstance()
										    .getComponentFactory()
										    .createSmoothedJTextArea();
		} catch (PropertiesBasedObjectFactoryException e) {
			
			confirmButton = new JButton(GUIResources.getInstance().getResource("yes"));
			cancelButton = new JButton(GUIResources.getInstance().getResource("no"));
			laterButton = new JButton(GUIResources.getInstance().getResource("later"));
			label = new JTextArea();
			
			logger.error("Error creating graphic components", e);
		}
		
		// If this fails, the label keeps its default font.
		try {
			label.setFont(ComponentAbstractFactory.getInstance()
												  .getComponentFactory()
												  .createFont(GUIResources.getInstance().getResource("dialog.font"),
						  									  GUIResources.getInstance().getResource("dialog.style"),
						  									  GUIResources.getInstance().getResource("dialog.size")));
		
		} catch (PropertiesBasedObjectFactoryException e) {
			logger.error("Unable to retrieve font", e);
		}
		
		// Set components properties
		label.setText(GUIResources.getInstance().getResource("upload"));
		dialog.setTitle(GUIResources.getInstance().getResource("upload_window"));
		label.setEditable(false);
		label.setLineWrap(true);
		label.setWrapStyleWord(true);
		// Keeps the message text out of focus traversal.
		label.setFocusable(false);
		label.setOpaque(false);
		// bkgPanel uses a null layout, so these bounds are absolute pixel positions. The buttons
		// start at x 40, 145 and 250, 105 pixels apart, inside a 400 pixel wide dialog.
		label.setBounds(60, 30, 340, 50);
		confirmButton.setBounds(40, 100, 
								confirmButton.getPreferredSize().width,
								confirmButton.getPreferredSize().height);
		cancelButton.setBounds(145, 100, 
							   cancelButton.getPreferredSize().width,
							   cancelButton.getPreferredSize().height);
		laterButton.setBounds(250, 100, 
							  laterButton.getPreferredSize().width,
							  laterButton.getPreferredSize().height);
		
		// Transparent so the background image drawn by bkgPanel shows through.
		confirmButton.setOpaque(false);
		cancelButton.setOpaque(false);
		laterButton.setOpaque(false);
		
		bkgPanel.setOpaque(false);
		bkgPanel.setLayout(null);
		// The panel is shared by every show: the components of an earlier dialog go first.
		bkgPanel.removeAll();
		bkgPanel.add(label);
		bkgPanel.add(confirmButton);
		bkgPanel.add(cancelButton);
		bkgPanel.add(laterButton);
		
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(bkgPanel, BorderLayout.CENTER);
		
		// Create listeners
		confirmListener = new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				logger.debug("YES selected, performing upload...");
				uc.executeUpload();
			}
		};
		
		// Enter only reaches this listener while the confirm button has focus.
		keyListener = new KeyListener() {
			
			public void keyTyped(KeyEvent e) { }
			
			public void keyReleased(KeyEvent e) { }
			
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					logger.debug("YES selected, performing upload...");
					uc.executeUpload();
				}
			}
		};
		
		cancelListener = new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				logger.debug("NO selected, requesting confirm...");
				
				// The first-level listeners are removed before the second-level ones are added;
				// otherwise one click would run both the first and the second action.
				confirmButton.removeActionListener(confirmListener);
				cancelButton.removeActionListener(cancelListener);
				laterButton.removeActionListener(laterListener);
				confirmButton.removeKeyListener(keyListener);
				
				initSecondLevelConfirm();	
			}
		};
		
		laterListener = new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				logger.debug("LATER selected, upload skipped...");
				// Only this path disposes the dialog itself; the upload and cancel paths do not.
				dialog.dispose();
				uc.uploadLater();
			}
		};
		
		// Add listeners
		confirmButton.addActionListener(confirmListener);
		confirmButton.addKeyListener(keyListener);
		cancelButton.addActionListener(cancelListener);
		laterButton.addActionListener(laterListener);
		
		// Set default behaviours
		dialog.setModal(true);
		dialog.setSize(400, 260);
		dialog.setResizable(false);
		dialog.setLocationRelativeTo(parent);
	}
	
	/**
	 * Initializes second level of confirmation, employed if
	 * the user prevents the platform to perform upload of 
	 * test execution data (selects "no")
	 */
	private void initSecondLevelConfirm() {
		
		// Set components properties
		label.setText(GUIResources.getInstance().getResource("no_upload_confirm"));
		confirmButton.setBounds(30, 100, 
								confirmButton.getPreferredSize().width,
								confirmButton.getPreferredSize().height);
		cancelButton.setBounds(204, 100, 
							   cancelButton.getPreferredSize().width,
							   cancelButton.getPreferredSize().height);
		// Only yes and no remain, placed at x 30 and 204 to fit the narrower 350 pixel dialog set
		// below.
		bkgPanel.remove(laterButton);
		
		// Add listeners
		confirmButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				logger.debug("YES selected on second request, performing upload...");
				uc.executeUpload();
			}
		});
		
		cancelButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				logger.debug("NO selected on second request, transferring upload data to 'upload_canceled' dir...");
				uc.cancelUpload();
			}
		});
		
		confirmButton.addKeyListener(new KeyListener() {
			
			public void keyTyped(KeyEvent e) { }
			
			public void keyReleased(KeyEvent e) { }
			
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					logger.debug("YES selected on second request, performing upload...");
					uc.executeUpload();
				}
			}
		});
		
		// Set default properties
		dialog.setSize(350, 260);
		dialog.setLocationRelativeTo(parent);
		
	}
}
