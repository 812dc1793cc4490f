/*
 * Builds a footer made of a title label over a word-wrapped, read-only description area, placed at
 * fixed pixel positions. The id given at construction only decides which DescriptionsManager fonts
 * the two parts get. Afterwards setTestDescription fills the title from DescriptionsManager and
 * the body from the caller's text.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.DescriptionsManager;
import it.torbedex.simulatlas.gui.FooterPanel;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Implements a footer panel for v1 user interface.
 */
public class V1FooterPanel extends FooterPanel {

	private static Logger logger = Logger.getLogger(V1FooterPanel.class);
	
	public static final String MODULE_LIST = "MODULE_LIST";
	public static final String TEST_LIST = "TEST_LIST";
	
	private JLabel headerModuleDetails;
	private JTextArea descriptionModuleDetails;

	/**
	 * Creates a V1FooterPanel depending on the identifier.
	 */
	public V1FooterPanel (String id) {
		// Both parts start empty; setTestDescription fills their text later.
		headerModuleDetails = new V1SmoothedJLabel("");
		descriptionModuleDetails = new V1SmoothedJTextArea("");
		
		// SETS THE FONTS
		try {
			// Matched ignoring case; TEST_LIST and every other id use the test-list title font.
			if (id.equalsIgnoreCase(MODULE_LIST))	{
				headerModuleDetails.setFont (ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance().getModuleListTitleFont(),
								DescriptionsManager.getInstance().getModuleListTitleStyle(),
								DescriptionsManager.getInstance().getModuleListTitleSize()
				));
			}
			else {
				headerModuleDetails.setFont (ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance().getTestListTitleFont(),
								DescriptionsManager.getInstance().getTestListTitleStyle(),
								DescriptionsManager.getInstance().getTestListTitleSize()
				));
			}
		}
		catch (Exception ex) {
			// Any failure, including one from the DescriptionsManager lookups, is logged and
			// leaves the label's default font. Because the description font has its own try block
			// below, it is still attempted.
			logger.error("Unable to retrieve font", ex);
		}
		// SETS THE FONTS
		try {
			if (id.equalsIgnoreCase(MODULE_LIST))	{
				descriptionModuleDetails.setFont (ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance().getModuleListTextFont(),
								DescriptionsManager.getInstance().getModuleListTextStyle(),
								DescriptionsManager.getInstance().getModuleListTextSize()
				));
			}
			else {
				descriptionModuleDetails.setFont (ComponentAbstractFactory.getInstance().getComponentFactory()
						.createFont(DescriptionsManager.getInstance().getTestListTestDescriptionFont(),
								DescriptionsManager.getInstance().getTestListTestDescriptionStyle(),
								DescriptionsManager.getInstance().getTestListTestDescriptionSize()
				));
			}
		}
		catch (Exception ex) {
			logger.error("Unable to retrieve font", ex);
		}
		// A null layout means the bounds below fix each part's position and size. The panel itself
		// is transparent, so whatever lies behind it shows through.
		this.setLayout (null);
		this.setOpaque (false);
		// The title occupies y 0 to 20 and the description starts at y 30, leaving a 10 pixel gap;
		// both are 780 pixels wide.
		headerModuleDetails.setBounds (0, 0, 780, 20);
		descriptionModuleDetails.setBounds (0, 30, 780, 130);
		descriptionModuleDetails.setFocusable (false);
		headerModuleDetails.setOpaque (false);
		descriptionModuleDetails.setOpaque (false);
		descriptionModuleDetails.setEditable (false);
		descriptionModuleDetails.setLineWrap (true);
		descriptionModuleDetails.setWrapStyleWord (true);
		descriptionModuleDetails.setPreferredSize(new Dimension (572, 130));
		this.add (headerModuleDetails);
		this.add (descriptionModuleDetails);
	}
	
	/**
	 * Sets the module text
	 */
	public void setModuleText (String id) {
		logger.debug ("setModuleText. Id: " + id);		
	}
	
	/**
	 * Sets the test description
	 */
	public void setTestDescription (String text) {
		// The title always comes from DescriptionsManager, whatever the argument; only the
		// description body shows the given text.
		headerModuleDetails.setText (DescriptionsManager.getInstance().getTestListTestDescriptionText());
		descriptionModuleDetails.setText (text);
	}
}
