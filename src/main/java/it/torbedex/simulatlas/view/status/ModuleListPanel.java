package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.gui.AlignableTableCellRenderer;
import it.torbedex.simulatlas.gui.BorderPanel;
import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.FooterPanel;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.HeaderPanel;
import it.torbedex.simulatlas.gui.v1.V1BorderPanel;
import it.torbedex.simulatlas.gui.v1.V1FooterPanel;
import it.torbedex.simulatlas.gui.v1.V1HeaderPanel;
import it.torbedex.simulatlas.model.status.ModuleItem;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;
import it.torbedex.simulatlas.util.table.WrappedTableSorter;
import it.torbedex.simulatlas.view.MainView;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Questo è il JPanel usato da ModuleListView per la presentazione dei singoli
 * quesiti.
 */
public class ModuleListPanel
extends JPanel{
	
	/**
	 * Logger interno
	 */
	private static Logger logger = Logger.getLogger(ModuleListPanel.class);
	/**
	 * La tabella
	 */
	private JTable table;

	/**
	 * Il contenitore scrollabile della tabella
	 */
	private JScrollPane scrollPane;

	/**
	 * Bottone per andare avanti
	 */
	private JButton next;
	
	/**
	 * Bottone per tornare indietro
	 */
	private JButton back;
	
	/**
	 * Bottone per invocare l'aiuto
	 */
	private JButton help;

	/**
	 * Header della tabella
	 */
	private JTableHeader tableHeader;
	
	/**
	 * Data model per la tabella
	 */
	private DefaultTableModel md;
	
	/**
	 * Vector interno che memorizza i dati dei moduli.
	 */
	private Vector rowdata;
	
	/**
	 * Vector interno che memorizza i nomi delle colonne.
	 */
	private Vector columnsNames;
	
	/**
	 * Riferimento alla view
	 */
	private ModuleListView mlv;
	
	/**
	 * Panel per l'header della pagina di scelta dei test
	 */
	private HeaderPanel headerPanel;
	
	/**
	 * Panel per il footer della pagina di scelta dei test
	 */
	private FooterPanel footerPanel;
	
	/**
	 * Panel centrale
	 */
	private BorderPanel borderPanel = null;
	
	/**
	 * L'UI della scrollbar verticale della tabella
	 */
	private BasicScrollBarUI scrollBarUI;

	/**
	 * Tabella ordinabile per colonne
	 */
	private WrappedTableSorter tSorter;
	
	/**
	 * Colore di background specifico dei risultati
	 */
	private static Color bgColor;
	
	/**
	 * Il dialog per l'aiuto
	 */
	private JDialog helpDialog;
	
	/**
	 * Immagine di background per il panel parent
	 */
	private Image image;
	
	
	/**
	 * Costruttore: costruisce gli elementi grafici del pannello.
	 * Il costruttore richiama i metodi che inizializzano la tabella
	 * @param mlv la view che utilizza questo pannello
	 */
	public ModuleListPanel(ModuleListView mlv){
		// Both values come from the component factory. On any exception the panel falls back to a
		// fixed colour and a bundled image. bgColor is static, so each new panel overwrites it for
		// every instance.
		try{
		    bgColor = ComponentAbstractFactory.getInstance().
		    getComponentFactory().getTableBkgColor();
		    image = ComponentAbstractFactory.getInstance().getComponentFactory().
			createBkgImage();
		} catch (Exception e){
			bgColor = new Color(133,230,230);
		    image = new ImageIcon(ActivationView.class.getResource(
		    		"/it/torbedex/simulatlas/gui/v1/images/v1Dialog.jpg"))
				.getImage();			
		}
		
		//Assegnazione della ModuleListView
		this.mlv = mlv;
		
		/* Si inizializzano l'header e il pannello 
		 * contenente la tabella dei quesiti 
		*/
		initHeader();
		// Order matters: initPanel builds the model from columnsNames, which initHeader fills.
		// initListeners attaches to the buttons and table that initPanel creates.
		initPanel();
		initListeners();
	}
	
	/**
	 * Inizializza l'header
	 */
	private void initHeader(){
		
		// Column order is relied on throughout: 0 is the module id (hidden), 1 the module name, 2
		// the package count.
		columnsNames = new Vector();
		columnsNames.add(GUIResources.getInstance().
		        getResource("modulelist_tableheader.code"));
		columnsNames.add(GUIResources.getInstance().
		        getResource("modulelist_tableheader.module"));
		columnsNames.add(GUIResources.getInstance().
		        getResource("modulelist_tableheader.package_number"));
		logger.debug("Header initialized");
	}
	
	/**
	 * Inizializza il pannello con la tabella
	 */
	@SuppressWarnings("serial")
	private void initPanel(){
		
		// The model starts with no rows and no cell is editable. Column 1 values get five leading
		// spaces for display only. Column 0, which is read back as the module id, is returned
		// unchanged.
		md = new DefaultTableModel(null, columnsNames){
			public boolean isCellEditable(int rowIndex, int mColIndex){
				return false;
			}
			
			public Object getValueAt(int row, int column){
				Vector rowVector = (Vector) dataVector.elementAt(row);
				Object value = rowVector.elementAt(column);
				if (column == 1){
					value = "     "+value.toString();
				}
				return value;
			}
		};
		
		//Rende la tabella ordinabile tramite il tasto sopra le colonne
		tSorter = new WrappedTableSorter();
		// The table shows the sorter, not md directly. A view row index must go through
		// tSorter.getModelIndex before reading md.
		tSorter.setModel(md);
		// Only PropertiesBasedObjectFactoryException falls back to plain Swing components. Any
		// other exception leaves the constructor.
		try{
		    table = ComponentAbstractFactory.getInstance().getComponentFactory().
		        createTable(tSorter);
		    next = ComponentAbstractFactory.getInstance().getComponentFactory().
		        createNextButton();
		    back = ComponentAbstractFactory.getInstance().getComponentFactory().
    	        createBackButton();
		    help = ComponentAbstractFactory.getInstance().getComponentFactory().
	        	createHelpSmallButton();
		    scrollBarUI = ComponentAbstractFactory.getInstance().getComponentFactory().
		    	createScrollbarUI();
		    headerPanel = ComponentAbstractFactory.getInstance().getComponentFactory()
		    	.createModuleListHeaderPanel();
		    footerPanel = ComponentAbstractFactory.getInstance().getComponentFactory().
        		createModuleListFooterPanel();
		    next.setText(GUIResources.getInstance().getResource("next"));
		    back.setText(GUIResources.getInstance().getResource("back"));
		    help.setText(GUIResources.getInstance().getResource("help"));
		    helpDialog = ComponentAbstractFactory.getInstance().getComponentFactory()
		    	.createHelpDialog(MainView.getInstance().getViewRef(), true);
		}catch(PropertiesBasedObjectFactoryException e){
		    table = new JTable(tSorter);
		    next = new JButton(GUIResources.getInstance().getResource("next"));
		    back = new JButton(GUIResources.getInstance().getResource("back"));
		    help = new JButton(GUIResources.getInstance().getResource("help"));
		    scrollBarUI = new BasicScrollBarUI();
		    headerPanel = new V1HeaderPanel(V1HeaderPanel.MODULE_LIST);
		    footerPanel = new V1FooterPanel("MODULE_LIST");
		    helpDialog = new JDialog();
		    logger.error("Error creating graphic components", e);
		}
		tableHeader = table.getTableHeader();
		tableHeader.setToolTipText(GUIResources.getInstance()
				.getResource("table_order"));
		
		// Only one whole row can be selected at a time. Column dragging is disabled so indices 0,
		// 1 and 2 keep their meaning.
		table.setCellSelectionEnabled(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowSelectionAllowed(true);
		tableHeader.setReorderingAllowed(false);
		
		// Column 0 is hidden by zeroing its widths on both column models. It stays in the model so
		// the selected row's id can still be read.
		tableHeader.getColumnModel().getColumn(0)
				.setPreferredWidth(0);
		tableHeader.getColumnModel().getColumn(0)
				.setMaxWidth(0);
		tableHeader.getColumnModel().getColumn(0)
				.setMinWidth(0);
		table.getColumnModel().getColumn(0)
				.setPreferredWidth(0);
		table.getColumnModel().getColumn(0)
				.setMaxWidth(0);
		table.getColumnModel().getColumn(0)
				.setMinWidth(0);
		
		// Widths are parsed from GUIResources. A missing or non-numeric value throws
		// NumberFormatException and aborts the constructor.
		table.getColumnModel().getColumn(1)
				.setPreferredWidth(Integer.parseInt(
                        GUIResources.getInstance().
                        getResource("module_code_desc_column.preferred_width")));
		table.getColumnModel().getColumn(1)
				.setMaxWidth(Integer.parseInt(
                        GUIResources.getInstance().
                        getResource("module_code_desc_column.max_width")));
		table.getColumnModel().getColumn(1)
				.setMinWidth(Integer.parseInt(
                        GUIResources.getInstance().
                        getResource("module_code_desc_column.min_width")));
		table.getColumnModel().getColumn(2)
				.setPreferredWidth(Integer.parseInt(
                        GUIResources.getInstance().
                        getResource("module_test_number_column.preferred_width")));
		table.getColumnModel().getColumn(2)
				.setMaxWidth(Integer.parseInt(
                        GUIResources.getInstance().
                        getResource("module_test_number_column.max_width")));
		table.getColumnModel().getColumn(2)
				.setMinWidth(Integer.parseInt(GUIResources.getInstance().
                        getResource("module_test_number_column.min_width")));
		table.setRowHeight(22);
		
		//Riscrittura dell'allineamento della tabella
		try{
			//Si prelevano i renderer
			TableCellRenderer tcr0 =
				table.getColumnModel().getColumn(1).getCellRenderer();
			// Renderers are realigned only when the factory installed an
			// AlignableTableCellRenderer. A column without its own renderer returns null, which
			// fails instanceof and is left alone.
			TableCellRenderer tcr1 = 
				table.getColumnModel().getColumn(2).getCellRenderer();
			
			//Quì si ottiene l'allineamento adoperando il metodo 
			//costruito ad-hoc
			if (tcr0 instanceof AlignableTableCellRenderer){
				((AlignableTableCellRenderer)tcr0).
				setAlignment(SwingConstants.LEFT);
			}
			if (tcr1 instanceof AlignableTableCellRenderer){
				((AlignableTableCellRenderer)tcr1).
				setAlignment(SwingConstants.CENTER);
			}
		} catch (Exception e) {
			logger.error("Error in setting table cell alignment", e);
		}
		
		// The viewport also gets bgColor, so the area below the last row matches the table.
		scrollPane = new JScrollPane(table);
		scrollPane.setBackground(bgColor);
		scrollPane.getViewport().setBackground(bgColor);
		
		scrollPane.setBorder(new EmptyBorder(0,0,0,0));
		JScrollBar scrollBar = new JScrollBar();
		scrollBar.setUI(scrollBarUI);
		scrollPane.setVerticalScrollBar(scrollBar);
		
		// The factory panel takes the scroll pane through addCentralComponent, while the fallback
		// V1BorderPanel uses plain add.
		try{
		    borderPanel = ComponentAbstractFactory.getInstance().getComponentFactory().
		    	createBorderPanel();
		    borderPanel.addCentralComponent(scrollPane);
		    add(borderPanel);
		} catch (PropertiesBasedObjectFactoryException e){
		    borderPanel = new V1BorderPanel();
		    borderPanel.add(scrollPane);
		    add(borderPanel);
		    logger.error("Error creating bordered panel", e);
		}
		
		// Any table property change pulls focus back to the table so ENTER keeps reaching the key
		// listener.
		table.addPropertyChangeListener(
			new PropertyChangeListener(){
				public void propertyChange(PropertyChangeEvent evt){
					table.requestFocusInWindow();
				}
			});
		// These absolute pixel bounds only take effect because the layout is set to null below.
		headerPanel.setBounds(128, 197, 768, 130);
		borderPanel.setBounds(128, 296, 768, 197);
		footerPanel.setBounds(128, 503, 780, 130);
		back.setBounds(725,609,110,120);
		next.setBounds(825,609,110,120);
		help.setBounds(129,619,77,100);
		
		setLayout(null);
		
		add(headerPanel);
		add(footerPanel);
		add(next);
		add(back);
		add(help);
		
		// Not opaque, so only the image drawn in paintComponent forms the background.
		setOpaque(false);
		back.setEnabled(true);
		// next stays disabled until the selection listener sees a selected row.
		next.setEnabled(false);
		
		logger.debug("ListPanel created");
	}
	
	private void initListeners(){
		next.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					nextAction();
				}
			});
		back.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					backAction();
				}
			});
		help.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					helpDialog.setVisible(true);
				}
			});
		
//			Quando viene selezionata la riga, si abilita il bottone
			table.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						// A non-empty selection enables next and shows the id in the footer. An
						// empty selection only disables next.
						public void valueChanged(ListSelectionEvent e) {

							ListSelectionModel lsm = 
								(ListSelectionModel) e.getSource();
										
							if (!lsm.isSelectionEmpty()) {
								selectAction();
							} else
								next.setEnabled(false);
						}
					});
			
			table.addMouseListener(
				new MouseListener(){
					public void mousePressed(MouseEvent e) {}
					public void mouseReleased(MouseEvent e) {}
					public void mouseExited(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {}

					public void mouseClicked(MouseEvent e) {
						// A double click with the left button acts like pressing next.
						if ((e.getClickCount() > 1)&&(e.getButton())==MouseEvent.BUTTON1){
							nextAction();
						}
					}
				});
//			Si disabilita l'introspection dell'ENTER
			table.getInputMap(
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
						KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");

			// Si ascolta l'ENTER che fa partire l'esecuzione del test
			table.addKeyListener(
				new KeyListener(){
					public void keyTyped(KeyEvent e){}
					public void keyReleased(KeyEvent e){}
					// ENTER runs nextAction. The table's own ENTER binding is mapped to "none"
					// above, so the selection does not move to the next row first.
					public void keyPressed(KeyEvent e){
						if(e.getKeyCode() == KeyEvent.VK_ENTER)
							nextAction();
					}
				});
	}
	
//	Libera la tabella da tutti i dati cancellando tutte le righe
	/**
	 * Pulisce tutti i dati inseriti nella tabella
	 */
	public void clean(){
		logger.debug("clean");
		// Rows are removed from last to first so the remaining indices stay valid. On an empty
		// table the loop does nothing.
		for(int i=md.getRowCount();i>0; i--)
			md.removeRow(i-1);
	}

	/**
	 * Aggiunge la riga contenente le info sul modulo nella tabella
	 * e riordina l'elenco
	 * @param mi il ModuleItem da aggiungere alla tabella
	 */
	public void addModuleRow(ModuleItem mi) {
		// A new Vector is needed for each row because the model keeps the passed Vector as that
		// row's storage. The values must follow the column order: id, name, count.
		rowdata = new Vector();
		rowdata.add(mi.moduleId);
		rowdata.add(mi.module);
		rowdata.add(new Integer(mi.count));
		md.addRow(rowdata);
		// The list is re-sorted after every single add.
		sortModuleList();
	}
	
	/**
	 * Riordina l'elenco dei moduli per la prima colonna
	 */
	public void sortModuleList() {
		// Sorting is ascending on column 0, the hidden id, not on the visible name.
		tSorter.sortByColumn(0, true);		
	}

	/**
	 * Imposta la selezione della riga
	 * @param row riga da selezionare
	 */
	public void selectRow(int row){
		// Throws IllegalArgumentException when row is outside the table, for example 0 on an empty
		// table.
		table.setRowSelectionInterval(row, row);
	}
	
	/**
	 * Mette in evidenza il quesito e abilita il tasto NEXT
	 * quando viene selezionata una riga
	 */
	private void selectAction(){
		logger.debug("selectAction");
		
		next.setEnabled(true);
		// The view row is converted to a model index first. Only reached with a non-empty
		// selection, so the selected row is never -1 here. The id must be a String.
		String id = (String)md.getValueAt(
				tSorter.getModelIndex(table.getSelectedRow()), 0);
		footerPanel.setModuleText(id);
	}

	// Si salva l'indice di riga rispetto alla tabella visualizzata e lo si
	// converte nella coordinata del model dati
	/**
	 * Comunica il modulo selezionato alla view
	 */
	private void nextAction(){

		// With no selected row nothing is sent to the view.
		if (table.getSelectedRow() != -1) {
			
			int rowNum = table.getSelectedRow();
			int mdIndex = tSorter.getModelIndex(rowNum);
			String id = (String) md.getValueAt(mdIndex, 0);

			logger.debug("******************* Click on 'next', ModuleID: "+id);

			mlv.moduleSelected(id);

		}
	}
	
	/**
	 * Chiama il metodo back della view
	 */
	private void backAction() {
		mlv.back();
	}

	/**
	 * Ripristina lo stato grafico dei bottoni
	 */
	public void start() {
		logger.debug("start");
		// Clears any rollover highlight left on the buttons from the last time the panel was
		// shown.
		back.getModel().setRollover(false);		
		next.getModel().setRollover(false);
		
	}
	
	/**
	 * Riscrittura del metodo paintComponent della classe
	 * JComponent per la definizione dello sfondo
	 */
	public void paintComponent(Graphics g){

		super.paintComponent(g);
		// The image is drawn at its natural size from the top-left corner, after the normal
		// painting.
		if(image != null)
			g.drawImage(image,
					0,
					0,
					null);
	}
}
