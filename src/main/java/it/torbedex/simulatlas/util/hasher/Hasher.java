package it.torbedex.simulatlas.util.hasher;

import it.torbedex.simulatlas.security.Util;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Hasher.
 */
public class Hasher extends JFrame {
	
	/* -----------------------------------------------------------------------------
	 *                          Constants
	 * -----------------------------------------------------------------------------
	 * Constants.
	 */
	
	/** Serial version UID. */
	private static final long serialVersionUID = 3978709475928913713L;
	
	/* -----------------------------------------------------------------------------
	 *                          Fields
	 * -----------------------------------------------------------------------------
	 * Fields.
	 */
	
	/** File panel. */
	private JPanel filePanel;
	
	/** File label. */
	private JLabel fileLabel;
	
	/** File button. */
	private JButton fileBtn;
	
	/** File text. */
	private JTextField fileText;
	
	/** File hash text. */
	private JTextField fileHashText;
	
	/** Calculate button. */
	private JButton calculateBtn;
	
	/* -----------------------------------------------------------------------------
	 *                             Constructors
	 * -----------------------------------------------------------------------------
	 * Constructors.
	 */
	
	/**
	 * Constructor.
	 */
	public Hasher() {
		// File panel.
		filePanel = new JPanel(new FlowLayout());
		
		// File label.
		fileLabel = new JLabel("File: ");
		
		// File button.
		fileBtn = new JButton("...");
		
		// File text.
		fileText = new JTextField(40);
		
		// File hash text.
		fileHashText = new JTextField(40);
		
		// Calculate button.
		calculateBtn = new JButton("Calculate SHA1 hash");
		
		// Adds GUI components.
		filePanel.add(fileLabel);
		filePanel.add(fileText);
		filePanel.add(fileBtn);
		// There are three equal-height rows in one column, filled in the order the components are
		// added: file row, button, then result field.
		getContentPane().setLayout(new GridLayout(3, 1));
		getContentPane().add(filePanel);
		getContentPane().add(calculateBtn);
		getContentPane().add(fileHashText);
		
		// Adds event handlers.
		// File button.
		fileBtn.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				chooseFile();
			}
		});
		// Calculate button.
		calculateBtn.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				calculate();
			}
		});
		
		// Shows GUI.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
		// pack() runs first so the frame opens at its components' preferred size.
		setVisible(true);
	}
	
	/* -----------------------------------------------------------------------------
	 *                               Methods
	 * -----------------------------------------------------------------------------
	 * Methods.
	 */
	
	/**
	 * Chooses file.
	 */
	private void chooseFile() {
		// File chooser.
		JFileChooser jfc = new JFileChooser();
		// This is modal and blocks until the user approves or cancels. On cancel the current path
		// is left as it is.
		int returnVal = jfc.showOpenDialog(this);
		
		// File has been chosen.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = jfc.getSelectedFile();
			// Verifies if file is a directory.
			if (file.isDirectory()) {
				// Directories are rejected and the previous path stays in the field.
				JOptionPane.showMessageDialog(this, "Please select a file!", "Error", JOptionPane.ERROR_MESSAGE);
			} else {
				// The absolute path is stored, so the hash does not depend on the working
				// directory.
				fileText.setText(file.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Calculates SHA1 hash.
	 */
	private void calculate() {
		// Calculates SHA1.
		try {
			// SHA1 hash.
			String hash = Util.getSha1Digest(fileText.getText());
			// Shows SHA1 hash.
			fileHashText.setText(hash);
		} catch (Exception e) {
			// Any exception from the digest call only shows this dialog. The previous hash stays
			// in the result field.
			JOptionPane.showMessageDialog(this, "Error generating MD5 hash", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Main.
	 * 
	 * @param args
	 *            command line arguments
	 */
	public static void main(final String[] args) {
		// The constructor builds and shows the frame itself, so no reference needs to be kept.
		new Hasher();
	}
}
