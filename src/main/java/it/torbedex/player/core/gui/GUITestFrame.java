/*
 * A manual test harness for the player GUI. It builds a GUI in a window of its own, plus a control
 * frame whose buttons and text fields push values into that GUI. Pressing Enter in a field parses
 * its text as an int and passes it to the matching GUI setter. The two buttons flip the GUI's
 * enabled state and its loading state. The control frame places its parts at fixed positions, and
 * main creates it on the event dispatch thread.
 */
package it.torbedex.player.core.gui;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class GUITestFrame extends JFrame {
	/**
	 * The player GUI that the controls drive, laid out in a window of its own.
	 */
	GUI _gui = new GUI(new JFrame("GUI").getContentPane());
	/**
	 * Local copy of the loading state sent to the GUI; it starts false, so the first toggle sends
	 * true.
	 */
	private boolean _loading = false;
	
	/** Creates new form GUITestFrame */
	public GUITestFrame() {
		initComponents();
		// Places the GUI window below the control frame, at y 320, as an 800 by 120 strip.
		_gui.getFrame().setBounds(0, 320, 800, 120);
		_gui.getFrame().setVisible(true);
	}
	
	
	/**
	 * Creates the controls and places each one with setBounds, which works because the content
	 * pane has no layout manager; main sets the size to 400 by 300 after construction, replacing
	 * what pack() chose.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		toggleEnabledButton = new JButton();
		toggleLoadingButton = new JButton();
		jTextField1 = new JTextField();
		jLabel1 = new JLabel();
		jTextField2 = new JTextField();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jTextField3 = new JTextField();
		jLabel4 = new JLabel();
		jTextField4 = new JTextField();
		jLabel5 = new JLabel();
		jTextField5 = new JTextField();

		getContentPane().setLayout(null);

		// Closing the control frame exits the JVM, so the GUI window closes with it.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("GUI Tester");
		toggleEnabledButton.setActionCommand("toggleEnabled");
		toggleEnabledButton.setLabel("Toggle Enabled");
		toggleEnabledButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				toggleEnabledButtonActionPerformed(evt);
			}
		});

		getContentPane().add(toggleEnabledButton);
		toggleEnabledButton.setBounds(10, 10, 180, 23);

		toggleLoadingButton.setActionCommand("toggleLoading");
		toggleLoadingButton.setLabel("Toggle Loading");
		toggleLoadingButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				toggleLoadingButtonActionPerformed(evt);
			}
		});

		getContentPane().add(toggleLoadingButton);
		toggleLoadingButton.setBounds(10, 40, 180, 23);

		// A text field fires its action only on Enter, so a typed value reaches the GUI only when
		// Enter is pressed.
		jTextField1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextField1ActionPerformed(evt);
			}
		});

		getContentPane().add(jTextField1);
		jTextField1.setBounds(150, 70, 40, 20);

		jLabel1.setText("QCO Count");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(10, 80, 100, 15);

		jTextField2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextField2ActionPerformed(evt);
			}
		});

		getContentPane().add(jTextField2);
		jTextField2.setBounds(150, 130, 40, 20);

		jLabel2.setText("Confirmed QCO Count");
		getContentPane().add(jLabel2);
		jLabel2.setBounds(10, 130, 130, 15);

		jLabel3.setText("Current QCO Number");
		getContentPane().add(jLabel3);
		jLabel3.setBounds(10, 100, 130, 15);

		jTextField3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextField3ActionPerformed(evt);
			}
		});

		getContentPane().add(jTextField3);
		jTextField3.setBounds(150, 100, 40, 20);

		jLabel4.setText("Time");
		getContentPane().add(jLabel4);
		jLabel4.setBounds(10, 160, 130, 15);

		jTextField4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextField4ActionPerformed(evt);
			}
		});

		getContentPane().add(jTextField4);
		jTextField4.setBounds(150, 160, 40, 20);

		jLabel5.setText("Remaining");
		getContentPane().add(jLabel5);
		jLabel5.setBounds(10, 190, 130, 15);

		jTextField5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextField5ActionPerformed(evt);
			}
		});

		getContentPane().add(jTextField5);
		jTextField5.setBounds(150, 190, 40, 20);

		pack();
	}//GEN-END:initComponents
	
	/**
	 * Text such as "12s", or an empty field, makes Integer.parseInt throw NumberFormatException,
	 * and then nothing reaches the GUI.
	 */
	private void jTextField5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextField5ActionPerformed
		_gui.setRemainingTime(Integer.parseInt(jTextField5.getText()));
	}//GEN-LAST:event_jTextField5ActionPerformed
	
	private void jTextField4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextField4ActionPerformed
		_gui.setTotalTime(Integer.parseInt(jTextField4.getText()));
	}//GEN-LAST:event_jTextField4ActionPerformed
	
	private void jTextField3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextField3ActionPerformed
		_gui.setCurrentQCONumber(Integer.parseInt(jTextField3.getText()));
	}//GEN-LAST:event_jTextField3ActionPerformed
	
	private void jTextField2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextField2ActionPerformed
		_gui.setConfirmedQCOCount(Integer.parseInt(jTextField2.getText()));
	}//GEN-LAST:event_jTextField2ActionPerformed
	
	/**
	 * Every field handler parses the text and then calls one setter; for example, typing 25 here
	 * and pressing Enter calls setQCOCount(25).
	 */
	private void jTextField1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
		_gui.setQCOCount(Integer.parseInt(jTextField1.getText()));
	}//GEN-LAST:event_jTextField1ActionPerformed
	
	
	
	/**
	 * Flips the local flag and sends it, so successive presses send true, false, true, and so on.
	 */
	private void toggleLoadingButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toggleLoadingButtonActionPerformed
		if (_loading){
			_loading = false;
		}else{
			_loading = true;
		}
		_gui.setLoadingEnabled(_loading);
	}//GEN-LAST:event_toggleLoadingButtonActionPerformed
	
	private void toggleEnabledButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toggleEnabledButtonActionPerformed
		// Reads the enabled state back from the GUI and sends its negation, so this toggle keeps
		// no local flag.
		_gui.setEnabled( ! _gui.isEnabled());
	}//GEN-LAST:event_toggleEnabledButtonActionPerformed
	
	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// Builds and shows the frames on the event dispatch thread, where Swing components are
		// meant to be created.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// create and show app
				JFrame mf = new GUITestFrame();
				// Replaces the size that pack() chose in initComponents.
				mf.setSize(400,300);
				mf.setVisible(true);
			}
		});
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JTextField jTextField1;
	private JTextField jTextField2;
	private JTextField jTextField3;
	private JTextField jTextField4;
	private JTextField jTextField5;
	private JButton toggleEnabledButton;
	private JButton toggleLoadingButton;
	// End of variables declaration//GEN-END:variables
	
}
