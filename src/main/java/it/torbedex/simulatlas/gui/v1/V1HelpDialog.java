/*
 * Shows a fixed-size help window: a banner painted with a background image across the top, an HTML
 * help page loaded from the classpath in a read-only editor pane in the middle, and a close button
 * at the bottom. Activated links load their target into the same pane, so the help pages are
 * browsed inside the dialog. The close button and the window's close box both end in dispose.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.view.status.TestListPanel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import org.apache.log4j.Logger;

public class V1HelpDialog extends javax.swing.JDialog {

	// Default logger.
	private static Logger logger = Logger.getLogger(TestListPanel.class);

	// Field that uses to save the background image
	Image m_backgroudImage;

	/*
	 * Path of the help index page
	 */
	private static final String HELP_INDEX_PATH = "/it/torbedex/simulatlas/gui/v1/help/index.html";

	/*
	 * Field of file with image of background
	 */
	private static final String BKG_INDEX_PATH = "/it/torbedex/simulatlas/gui/v1/help/Sfondo_Help.gif";

	private JButton jButton1;

	private JEditorPane jEditorPane1;

	private JPanel jPanel2;

	private JPanel jPanel4;

	private JScrollPane jScrollPane1;
	
	private BasicScrollBarUI scrollBarUI;

	public V1HelpDialog(java.awt.Frame parent, boolean modal) {

		super(parent, modal);

		initComponents();

		// Runs after the pack in initComponents, so this fixed 804 by 600 size replaces the packed
		// size.
		setSize(804, 600);
		this.setLocation(100, 100);

		m_backgroudImage = loadIcon(BKG_INDEX_PATH).getImage();

		// Load the URL from index file
		try {

			// Get the URL of ready html file
			URL url = getClass().getResource(HELP_INDEX_PATH);

			// Settting the content type of documents
			this.jEditorPane1.setContentType("text/html; charset=UTF-8");

			// Add a listener for managing the link event
			jEditorPane1.addHyperlinkListener(createHyperLinkListener());

			// Load html
			this.jEditorPane1.setPage(url);

		} catch (Exception e) {

			// A failure here is only printed; the dialog still opens, with an empty page.
			e.printStackTrace();

		}

	}

	/**
	 * Handles only ACTIVATED events, so hovering a link does nothing. Frame links go to the
	 * HTMLDocument so that only the target frame changes. Any other link replaces the whole page,
	 * and if it cannot be loaded the current page stays.
	 */
	public HyperlinkListener createHyperLinkListener() {
		return new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					if (e instanceof HTMLFrameHyperlinkEvent) {
						((HTMLDocument) jEditorPane1.getDocument())
								.processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent) e);
					} else {
						try {
							jEditorPane1.setPage(e.getURL());
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
					}
				}
			}
		};
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		jPanel2 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jEditorPane1 = new JEditorPane();
		jButton1 = new V1ConfirmButton("BACK_SHADOW");
		jButton1.setText(GUIResources.getInstance().getResource("close"));

		// Draws the image unscaled at the top-left corner, on top of the panel's normal
		// background.
		jPanel4 = new JPanel() {
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawImage(m_backgroudImage, 0, 0, this);
			}
		};

		// The window's close box does nothing by default; the listener below routes it to
		// closeDialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setName("HelpDialog");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		// If the factory fails, the standard BasicScrollBarUI is used so the scroll pane still
		// gets a working scrollbar.
		try {
			scrollBarUI = ComponentAbstractFactory.getInstance().getComponentFactory().createScrollbarUI();
		} catch (PropertiesBasedObjectFactoryException e) {
			this.scrollBarUI = new BasicScrollBarUI();
			logger.error("Error creating graphic components", e);
		}

		JScrollBar scrollBar = new JScrollBar();
		JScrollBar horiz = new JScrollBar();
		scrollBar.setUI(scrollBarUI);

		// Only the vertical scrollbar gets the custom UI.
		jScrollPane1.setVerticalScrollBar(scrollBar);
		jPanel2.setLayout(new java.awt.BorderLayout());

		jPanel2.setOpaque(false);
		jScrollPane1.setBorder(null);
		jEditorPane1.setBorder(null);
		jEditorPane1.setEditable(false);
		jScrollPane1.setViewportView(jEditorPane1);

		jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		
		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		// Banner strip 800 by 76 above the help page.
		jPanel4.setPreferredSize(new Dimension(800, 76));

		getContentPane().add(jPanel4, java.awt.BorderLayout.NORTH);

		// The close button sits centred below the page.
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(jButton1);
		getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

		pack();
	}

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}

	/** Closes the dialog */
	final void closeDialog(java.awt.event.WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/*
	 * Load the image background for the dialog
	 */
	public ImageIcon loadIcon(String url) {
		try {

			return new ImageIcon(getClass().getResource(url));

		} catch (Exception e) {

			e.printStackTrace();

			return null;
		}
	}

	/**
	 * Opens the help as a modal dialog on a throwaway frame; setVisible blocks until the dialog is
	 * closed.
	 */
	public static void main(String args[]) {
		new V1HelpDialog(new javax.swing.JFrame(), true).setVisible(true);
	}
}
