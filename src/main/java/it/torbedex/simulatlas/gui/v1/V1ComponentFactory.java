/*
 * Supplies the v1 look for the application's ComponentFactory: each create or get method builds a
 * fresh v1 component, renderer, image or color on every call, and this class caches nothing.
 * Construction arguments such as a table model, parent frame or width pass straight through to the
 * v1 constructors. Images are loaded through ImageIcon from absolute classpath paths under the v1
 * images folder. Fonts are delegated to V1Font, which keeps a shared cache keyed by name, style
 * and size.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.BorderPanel;
import it.torbedex.simulatlas.gui.ComponentFactory;
import it.torbedex.simulatlas.gui.FooterPanel;
import it.torbedex.simulatlas.gui.HeaderPanel;
import it.torbedex.simulatlas.gui.IndeterminatedProgressDialog;
import it.torbedex.simulatlas.gui.MenuPanel;
import it.torbedex.simulatlas.gui.Progressbar;
import it.torbedex.simulatlas.gui.SplashScreenView;
import it.torbedex.simulatlas.view.status.SingleResultView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Implementation of {@link ComponentFactory} interface that provides v1 components.
 * 
 * @see ComponentFactory
 * @see V1Table
 * @see V1Font
 * @see V1BorderPanel
 * @see V1CancelButton
 * @see V1HelpDialog
 * @see V1HelpSmallButton
 * @see V1IndeterminatedProgressDialog
 * @see V1MessageDialog
 * @see V1NextButton
 * @see V1BackButton
 * @see V1ConfirmButton
 * @see V1Progressbar
 * @see V1SplashScreenView
 * @see V1PresentationPanel
 * @see V1ScrollBarUI
 * @see V1TableCellIconRenderer
 * @see V1TableDemoCellRenderer
 * @see V1TableCellMultiLineRenderer
 * @see V1ResultTableCellRenderer
 */
public class V1ComponentFactory implements ComponentFactory {

	public JPanel createPresentationPanel() {
		return new V1PresentationPanel();
	}
	
	public JTable createTable(TableModel tm) {
		return new V1Table(tm);
	}
	
	public JTable createTableWithButtonHeader(TableModel tm) {
		return new V1TableWithButtonHeader(tm);
	}
	
	public JButton createNextButton() {
		return new V1NextButton();
	}

	public JButton createBackButton() {
		return new V1BackButton();
	}
	
	/**
	 * The type is matched against V1ConfirmButton.BACK_SHADOW ignoring case, and any other value
	 * gives the down-shadow images. It must not be null, since the button calls equalsIgnoreCase
	 * on it.
	 */
	public JButton createConfirmButton(String type) {
		return new V1ConfirmButton(type);
	}
	
	public JButton createHelpSmallButton() {
		return new V1HelpSmallButton();
	}
	
	public JButton createCancelButton() {
		return new V1CancelButton();
	}
	
	public BorderPanel createBorderPanel() {
		return new V1BorderPanel();
	}
	
	/**
	 * Parent, modality and message text pass unchanged to V1IndeterminatedProgressDialog; callers
	 * receive it only as an IndeterminatedProgressDialog.
	 */
	public IndeterminatedProgressDialog createIndeterminatedProgressDialog (Frame parent, boolean modal, String text) {
		return new V1IndeterminatedProgressDialog (parent, modal, text );
	}
	
	public Progressbar createProgressBar ( int width) {
		return new V1Progressbar (width);
	}
	
	public SplashScreenView createSplashScreen () {
		return new V1SplashScreenView();
	}
	
	public JDialog createHelpDialog (Frame parent, boolean modal) {
		return new V1HelpDialog (parent, modal);
	}
	
	/**
	 * Only constructs a V1MessageDialog tagged "ERROR" and keeps no reference to it, so any
	 * display comes from that dialog's constructor. The warning variant below differs only in its
	 * "WARNING" tag.
	 */
	public void showErrorDialog (Component parent, String msg) {
		new V1MessageDialog (parent, msg, "ERROR");
	}
	
	public void showWarningDialog (Component parent, String msg) {
		new V1MessageDialog (parent, msg, "WARNING");
	}
	
	/**
	 * V1Font builds the key name_style_size and loads the TrueType file at classpath path name
	 * only when that key is new. It then derives style and point size by parsing the two strings
	 * as integers, so both must hold whole numbers such as "1" and "14". Repeated calls with equal
	 * strings return the same Font object.
	 */
	public Font createFont (String name, String style, String size) {
		return V1Font.createFont(name, style, size);
	}
	
	public BasicScrollBarUI createScrollbarUI () {
		return new V1ScrollBarUI ();
	}
	
	public JLabel createSmoothedJLabel(String text) {
		return new V1SmoothedJLabel(text);
	}

	public JLabel createSmoothedJLabel() {
		return new V1SmoothedJLabel();
	}

	public JTextArea createSmoothedJTextArea(String text) {
		return new V1SmoothedJTextArea(text);
	}

	public JTextArea createSmoothedJTextArea() {
		return new V1SmoothedJTextArea();
	}

	public Image createBuyImage() {
		// The leading slash makes the path absolute, so the class used for the lookup only
		// supplies the class loader.
		return new ImageIcon(V1ComponentFactory.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1Buy.png")).getImage();
	}

	public Image createFreeImage() {
		return new ImageIcon(V1ComponentFactory.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1Free.png")).getImage();
	}

	public MenuPanel createMenuPanel() {
		return new V1MenuPanel();
	}

	public JButton createLaterButton() {
		return new V1LaterButton();
	}

	public Image createBkgImage() {
		return new ImageIcon(V1ComponentFactory.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1Bkg.jpg")).getImage();
	}

	public Image createDialogBkgImage() {
		return new ImageIcon(V1ComponentFactory.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1Dialog.jpg")).getImage();
	}

	public Image createGlobalResultViewBkgImage() {
		// This lookup goes through SingleResultView's class instead of this one; because the path
		// is absolute, the result depends only on which class loader finds the image.
		return new ImageIcon(SingleResultView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1GlobalResultDialog.jpg")).getImage();
	}

	public Image createCorrectAnswerImage() {
		return new ImageIcon(SingleResultView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1CorrectAnswer.png")).getImage();
	}

	public Image createWrongAnswerImage() {
		return new ImageIcon(SingleResultView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1WrongAnswer.png")).getImage();
	}

	public Image createIcon() {
		return new ImageIcon(SingleResultView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/icon16.png")).getImage();
	}

	public Color getTableBkgColor() {
		return new Color(233, 230, 230);
	}

	/**
	 * The header variant is chosen by the integer constants of V1HeaderPanel, while footers use the
	 * string constants of V1FooterPanel.
	 */
	public HeaderPanel createModuleListHeaderPanel() {
		return new V1HeaderPanel(V1HeaderPanel.MODULE_LIST);
	}

	public HeaderPanel createTestListHeaderPanel() {
		return new V1HeaderPanel(V1HeaderPanel.TEST_LIST);
	}

	/**
	 * V1FooterPanel compares the id ignoring case and treats every value other than MODULE_LIST as
	 * the test-list footer.
	 */
	public FooterPanel createModuleListFooterPanel() {
		return new V1FooterPanel(V1FooterPanel.MODULE_LIST);
	}

	public FooterPanel createTestListFooterPanel() {
		return new V1FooterPanel(V1FooterPanel.TEST_LIST);
	}

	/**
	 * Each renderer getter returns a new instance, so tables given these renderers never share one
	 * renderer object.
	 */
	public TableCellRenderer getTableCellIconRenderer() {
		return new V1TableCellIconRenderer();
	}

	public TableCellRenderer getTableDemoCellRenderer() {
		return new V1TableDemoCellRenderer();
	}

	public TableCellRenderer getTableCellMultiLineRenderer() {
		return new V1TableCellMultiLineRenderer();
	}

	public TableCellRenderer getResultTableCellRenderer() {
		return new V1ResultTableCellRenderer();
	}
}
