/*
 * Holds the text view of a document: a text pane inside a scroll pane that fills the panel's
 * centre. XmlController fills it through showDocument and reads it back through getTextPane when
 * saving. clear empties the pane, while showDocument replaces all of its content and also discards
 * the undo manager's recorded edits.
 */
package it.torbedex.simulatlas.util.xmlnotepad;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.undo.UndoManager;

import org.apache.log4j.Logger;
import org.jdom.output.XMLOutputter;

/**
 * XmlPanel.
 *
 */
public class XmlPanel extends JPanel {

	/* -----------------------------------------------------------------------------
	 *                                Fields
	 * -----------------------------------------------------------------------------
	 * Fields.
	 */

	/** Logger. */
	private Logger logger = Logger.getLogger(XmlPanel.class);

	/** Scroll pane. */
	private JScrollPane scrollPane;

	/** Text pane. */
	private JTextPane textPane;

	/** XML formatter. */
	private XMLOutputter xmlOutputter;

	/** Undo manager. */
	private UndoManager undoMngr;

	/* -----------------------------------------------------------------------------
	 *                              Constructors
	 * -----------------------------------------------------------------------------
	 * Constructors.
	 */

	/**
	 * Constructor.
	 */
	public XmlPanel() {
		this.setLayout(new BorderLayout());

		this.scrollPane = new JScrollPane();
		this.textPane = new JTextPane();

		this.scrollPane.setViewportView(this.textPane);
		this.add(this.scrollPane, BorderLayout.CENTER);

		this.undoMngr = new UndoManager();
	}

	/* -----------------------------------------------------------------------------
	 *                               Methods
	 * -----------------------------------------------------------------------------
	 * Methods.
	 */

	/**
	 * Shows the document text.
	 * @param text document text
	 */
	public void showDocument(final String text) {
		this.textPane.setText(text);
		// Discarding after setText drops edits recorded before the load, so undo cannot step back
		// into a previous document.
		this.undoMngr.discardAllEdits();
	}

	/** Clears the document. */
	public void clear() {
		this.textPane.setText("");
	}

	/**
	 * Protected access still reaches XmlController, which is in the same package and reads the
	 * edited text here when saving.
	 */
	protected JTextPane getTextPane() {
		return this.textPane;
	}
}
