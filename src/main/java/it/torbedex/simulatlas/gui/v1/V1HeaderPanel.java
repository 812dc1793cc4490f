/*
 * Builds a header panel with a title label above a read-only, word-wrapped description, picking
 * texts and fonts from DescriptionsManager by the type passed to the constructor: module-list
 * values for MODULE_LIST, test-list values for anything else. The description is kept as a
 * template in which setModule and setNumber replace "XX" with the module and "YY" with the number.
 * Each call rebuilds the text from the template using both current values, so the calls may come
 * in either order. A value not yet set is replaced by an empty string.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.DescriptionsManager;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.HeaderPanel;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class V1HeaderPanel extends HeaderPanel {

	// Default logger.
	private static Logger logger = Logger.getLogger(V1HeaderPanel.class);
	
	
	/**
	 * Both start empty so that whichever setter runs first can substitute the other placeholder
	 * with "".
	 */
	private String module = "";
	private String number = "";
	private int type;
	
	// Tipi possibili
	public static final int MODULE_LIST = 0;
	/**
	 * Any type other than MODULE_LIST, not only this value, selects the test-list texts and fonts.
	 */
	public static final int TEST_LIST = 1;
	
	
	private String headerModuleListText;
	/**
	 * Template with XX and YY placeholders; setModule and setNumber read it and never modify it.
	 */
	private String descriptionModuleListText;

	private JLabel headerModuleList;
	private JTextArea descriptionModuleList;
	
	public V1HeaderPanel (int type){ 
		headerModuleList = new V1SmoothedJLabel();
		descriptionModuleList = new V1SmoothedJTextArea();
		
		this.type = type;
		
		
		
		headerModuleListText = "";
		descriptionModuleListText = "";

		// prendo il testo dal properties
		if (type == MODULE_LIST)
			headerModuleListText = "  " + DescriptionsManager.getInstance()
				.getModuleListTitle();
		else
			headerModuleListText = "  " + DescriptionsManager.getInstance()
			.getTestListTitle();
		
		// controllo si tratta della module list in modo da caricare il descrizione corrispondente
		if (type == MODULE_LIST) {
			// Only the module-list description is shown at once; for any other type the text area
			// stays blank until setModule or setNumber fills in the template.
			this.descriptionModuleListText = DescriptionsManager.getInstance()
				.getModuleListText();
			
			this.descriptionModuleList.setText(descriptionModuleListText);
		} else
			this.descriptionModuleListText = DescriptionsManager.getInstance()
				.getTestListText();

		headerModuleList.setText(headerModuleListText);

		// If the font cannot be created the error is logged and the label keeps its default font;
		// the panel is still built.
		try {
			if (type == MODULE_LIST)
				headerModuleList.setFont(ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance()
								.getModuleListTitleFont(),
								DescriptionsManager.getInstance()
								.getModuleListTitleStyle(),
								DescriptionsManager.getInstance()
								.getModuleListTitleSize()));
			else
				headerModuleList.setFont(ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance()
								.getTestListTitleFont(),
								DescriptionsManager.getInstance()
								.getTestListTitleStyle(),
								DescriptionsManager.getInstance()
								.getTestListTitleSize()));
		} catch (Exception e2) {
			logger.error("Unable to retrieve font for header", e2);
		}

		try {
			if (type == MODULE_LIST)
				descriptionModuleList.setFont(ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance()
								.getModuleListTextFont(),
								DescriptionsManager.getInstance()
								.getModuleListTextStyle(),
								DescriptionsManager.getInstance()
								.getModuleListTextSize()));
			else
				descriptionModuleList.setFont(ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance()
								.getTestListTextFont(),
								DescriptionsManager.getInstance()
								.getTestListTextStyle(),
								DescriptionsManager.getInstance()
								.getTestListTextSize()));
		} catch (Exception e1) {
			logger.error("Unable to retrieve font", e1);
		}

		// With no layout manager the bounds below are absolute: the label fills y 0 to 20 and the
		// description y 40 to 220, leaving a 20-pixel gap, both 768 wide.
		setLayout(null);
		setOpaque(false);

		// aggiungo
		headerModuleList.setBounds(0, 0, 768, 20);
		descriptionModuleList.setBounds(0, 40, 768, 180);

		descriptionModuleList.setEditable(false);

		// Wrapping at word boundaries keeps long descriptions inside the fixed 768-pixel width.
		descriptionModuleList.setLineWrap(true);
		descriptionModuleList.setWrapStyleWord(true);

		headerModuleList.setOpaque(false);
		descriptionModuleList.setOpaque(false);

		// Keeps the read-only description out of keyboard focus traversal.
		descriptionModuleList.setFocusable(false);
		
		add(headerModuleList);
		add(descriptionModuleList);

	}
	
	// sets the name of selected module
	public void setModule (String module) {
		this.module = module;

		// sostituisco XX e YY nella stringa
		String originalText;

		// Starting from the template each time stops earlier substitutions from piling up; with
		// template "Module XX, YY tests", module "abc" and no number yet, the result is "Module
		// abc,  tests".
		originalText = descriptionModuleListText;

		// The module and number are put in as they are, so a '$' or '\' in them stays plain text.
		originalText = originalText.replace("XX", this.module);

		// XX is replaced first, so any "YY" inside the module name is also replaced by the number.
		originalText = originalText.replace("YY", this.number);

		// inserisco la stringa
		descriptionModuleList.setText(originalText);

		// ora gestisco il testo dell'header
		StringBuffer mInfoStringBuffer = new StringBuffer();
		// Same two-space indent the constructor puts before the title.
		mInfoStringBuffer.append("  ");

		String mInfoString;

		// The header always comes from the test_list_title.text resource, whatever the type;
		// module "abc" fills XX as "ABC".
		mInfoString = GUIResources.getInstance().getResource("test_list_title.text");
		
		// metto il nuovo modulo nel buffer
		mInfoStringBuffer.append(
				mInfoString.replace("XX", this.module.toUpperCase()));

		// inserisco lo stringbuffer
		headerModuleListText = mInfoStringBuffer.toString();
		headerModuleList.setText(headerModuleListText);

	}

	// serves to put number of tests in  V1HeaderPanel 
	public void setNumber (String number) {
		this.number = number;

		// sostituisco XX e YY nella stringa
		String originalText;

		// Same rebuild as in setModule, so the module keeps its place; the header label is not
		// touched here.
		originalText = descriptionModuleListText;

		originalText = originalText.replace("XX", this.module);
		
		originalText = originalText.replace("YY", this.number);

		// inserisco la stringa
		descriptionModuleList.setText(originalText);
	}
}
