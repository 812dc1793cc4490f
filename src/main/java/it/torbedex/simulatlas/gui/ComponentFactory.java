package it.torbedex.simulatlas.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;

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
 * ComponentFactory - Abstract Factory
 *
 */
public interface ComponentFactory {

	/**
	 * Tag used to identify the ModuleList footer
	 */
	public final static String DOWN_SHADOW = "DOWN_SHADOW";
	
	/**
	 * Tag used to identify the BorderPanel
	 */
	public final static String BACK_SHADOW = "BACK_SHADOW";
	
	/**
	 * Factory method to create a JTable using a specific TableModel
	 * 
	 * @param model The desired {@link TableModel} 
	 * @return a customized {@link JTable} object
	 */
	JTable createTable(TableModel model);
	
	/**
	 * Variant of createTable whose header is built with buttons. As with every method here, the
	 * look depends on the implementation chosen through ComponentAbstractFactory.
	 */
	JTable createTableWithButtonHeader(TableModel model);
	
	/**
	 * Creates the presentation panel
	 * @return JPanel
	 */
	JPanel createPresentationPanel();
	
	/**
	 * Creates the ModuleList header panel
	 * @return HeaderPanel
	 */
	HeaderPanel createModuleListHeaderPanel();
	
	/**
	 * Creates the TestList header panel
	 * @return HeaderPanel
	 */
	HeaderPanel createTestListHeaderPanel();
	
	/**
	 * Creates the ModuleList footer panel
	 * @return FooterPanel
	 */
	FooterPanel createModuleListFooterPanel();
	
	/**
	 * Create the TestList footer panel
	 * @return FooterPanel
	 */
	FooterPanel createTestListFooterPanel();
	
	/**
	 * Creates the Next button
	 * @return JButton
	 */
	JButton createNextButton();
	
	/**
	 * Creates the Back button
	 * @return JButton
	 */
	JButton createBackButton();
	
	/**
	 * Creates the Confirm button
	 * @param text
	 * @return JButton
	 */
	JButton createConfirmButton(String text);
	
	/**
	 * Creates the Help button
	 * @return JButton
	 */
	JButton createHelpSmallButton();
	
	/**
	 * Creates the Cancel button
	 * @return JButton
	 */
	JButton createCancelButton();
	
	/**
	 * Creates the Later button
	 * @return JButton
	 */
	JButton createLaterButton();
	
	/**
	 * Creates the BorderPanel
	 * @return BorderPanel
	 */
	BorderPanel createBorderPanel();
	
	/**
	 * Creates a custom IndeterminatedProgressDialog
	 * @param owner
	 * @param modal
	 * @param text
	 * @return IndeterminatedProgressDialog
	 */
	IndeterminatedProgressDialog createIndeterminatedProgressDialog(Frame owner, boolean modal, String text);
	
	/**
	 * Creates a custom Progressbar
	 * @param width
	 * @return Progressbar
	 */
	Progressbar createProgressBar(int width);
	
	/**
	 * Creates the splash screen
	 * @return SplashScreenView
	 */
	SplashScreenView createSplashScreen();
	
	/**
	 * Creates the help dialog
	 * @param owner
	 * @param modal
	 * @return JDialog
	 */
	JDialog createHelpDialog(Frame owner, boolean modal);
	
	/**
	 * Creates a smoothed JLabel
	 * @param text
	 * @return JLabel
	 */
	JLabel createSmoothedJLabel(String text);
	
	/**
	 * Creates a smoothed JLabel
	 * @return JLabel
	 */
	JLabel createSmoothedJLabel();
	
	/**
	 * Creates a smoothed JTextArea
	 * @param text
	 * @return JTextArea
	 */
	JTextArea createSmoothedJTextArea(String text);
	
	/**
	 * Creates a smoothed JTextArea
	 * @return JTextArea
	 */
	JTextArea createSmoothedJTextArea();
	
	/**
	 * Creates a Font from a String representation of the font family, style and size
	 * @param family
	 * @param style
	 * @param size
	 * @return Font
	 */
	Font createFont(String family, String style, String size);
	
	/**
	 * Creates the ScrollBar UI
	 * @return BasicScrollBarUI
	 */
	BasicScrollBarUI createScrollbarUI();
	
	/**
	 * Creates the Buy Image
	 * @return Image
	 */
	Image createBuyImage();
	
	/**
	 * Creates the Free Image
	 * @return Image
	 */
	Image createFreeImage();
	
	/**
	 * Shows a dialog error with a custom icon
	 * @param parent
	 * @param desc
	 */
	void showErrorDialog(Component parent, String desc);
	
	/**
	 * Shows a warning dialog
	 * @param parent
	 * @param desc
	 */
	void showWarningDialog(Component parent, String desc);
	
	/**
	 * Creates the background image
	 * @return Image
	 * */
	Image createBkgImage();
	
	/**
	 * Creates the background image of the GlobalResultView
	 * @return Image
	 */
	Image createGlobalResultViewBkgImage();
	
	/**
	 * Creates a correct answer image
	 * @return Image
	 */
	Image createCorrectAnswerImage();
	
	/**
	 * Creates a wrong answer image
	 * @return Image
	 */
	Image createWrongAnswerImage();
	
	/**
	 * Creates a background dialog image
	 * @return Image
	 */
	Image createDialogBkgImage();
	
	/**
	 * Creates a small icon image
	 * @return Image
	 */
	Image createIcon();
	
	/**
	 * Returns the table backgroud color
	 * @return Color
	 */
	Color getTableBkgColor();
	
	/**
	 * Creates the MenuPanel
	 * @return MenuPanel
	 */
	MenuPanel createMenuPanel();
	
	/**
	 * Gets the table cell icon renderer
	 * @return TableCellRenderer
	 */
	TableCellRenderer getTableCellIconRenderer();
	
	/**
	 * Gets the table demo cell renderer
	 * @return TableCellRenderer
	 */
	TableCellRenderer getTableDemoCellRenderer();
	
	/**
	 * Gets the table cell multi-line renderer
	 * @return TableCellRenderer
	 */
	TableCellRenderer getTableCellMultiLineRenderer();

	/**
	 * Gets the table cell renderer for the result
	 * @return TableCellRenderer
	 */
	TableCellRenderer getResultTableCellRenderer();
}
