package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.controller.status.ModuleListController;
import it.torbedex.simulatlas.model.status.ModuleItem;
import it.torbedex.simulatlas.view.GenericView;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Questa è una view che rappresenta una lista di moduli tra 
 * i quali l'utente può selezionare
 */
public class ModuleListView
extends GenericView{
	
	/**
	 * Logger interno
	 */
	private static Logger logger = Logger.getLogger(ModuleListView.class);

	/**
	 * Controller
	 */
	private ModuleListController mlc;
	
	/**
	 * Pannello contenente la lista dei moduli
	 */
	private ModuleListPanel listPanel = new ModuleListPanel(this);
	
	public ModuleListView(){
		// listPanel is initialised before this body runs, so visualComponent is already the panel.
		visualComponent = listPanel;
	}
	
	/**
	 * Imposta il controller della vista, oggetto della classe ModuleListController.
	 * @param mlc Controller
	 */
	public void setController (ModuleListController mlc){
		this.mlc = mlc;
	}
	
	/**
	 * Imposta l'insieme dei moduli visualizzabili dalla lista
	 * @param list Vector di elementi rappresentati dalla classe ModuleItem
	 */
	public void setModuleList(Vector list){
		// Rows are appended to any existing ones, so call clean first to replace the list. Every
		// element must be a ModuleItem. An empty list selects no row.
		for(int i=0; i<list.size(); i++)
			((ModuleListPanel) visualComponent).addModuleRow((ModuleItem) list.get(i));
		((ModuleListPanel) visualComponent).sortModuleList();
		if(list.size() > 0)
			((ModuleListPanel) visualComponent).selectRow(0);
	}
	
	/**
	 * Comunica al controller il modulo che è stato selezionato
	 * @param moduleId Modulo selezionato
	 */
	public void moduleSelected(String moduleId){
		// setController must have been called first, or mlc is null.
		mlc.moduleSelected(moduleId);
	}
	
	/**
	 * Comunica al controller che si desidera tornare indietro nella schermata precedente
	 */
	public void back(){
		mlc.back();
	}
	
	/**
	 * Pulisce il pannello dai dati presenti
	 */
	public void clean(){
		listPanel.clean();
	}
	
	/**
	 * Inizializza il pannello
	 */
	public void start() {
		super.start();
		listPanel.start();
	}
}
