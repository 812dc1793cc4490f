/*
 * Lazily created singleton that turns resource keys into the texts, font families, styles and
 * sizes used by the presentation, module list, test list and test details screens. Most getters
 * look up one fixed key in GUIResources and return its string unchanged. The description getters
 * instead read a classpath path from a key, load the whole file and return its bytes decoded with
 * the platform's default charset. getModuleDetailsText is the only reader that checks for a null
 * path and returns null instead of file contents.
 */
package it.torbedex.simulatlas.gui;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class DescriptionsManager {
	private static Logger logger = Logger.getLogger(DescriptionsManager.class);
	
	private static DescriptionsManager objRef = null;
	
	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static DescriptionsManager getInstance(){
		if (objRef == null) objRef = new DescriptionsManager();
		return objRef;
	}
	
	//
	// MAIN PANEL
	//
	public String getPresentationTitle(){
		return GUIResources.getInstance().getResource("presentation_title.text");
	}

	public String getPresentationTitleFont(){
		return GUIResources.getInstance().getResource("presentation_title.font");
	}

	public String getPresentationTitleStyle(){
		return GUIResources.getInstance().getResource("presentation_title.style");
	}

	public String getPresentationTitleSize(){
		return GUIResources.getInstance().getResource("presentation_title.size");
	}
	
	/**
	 * The paragraph is appended to the key, so paragraph "2" reads the path stored under
	 * "presentation_description.textfile_2".
	 */
	public String getPresentationText(String paragraph){
		String path = null;
		path = GUIResources.getInstance().getResource("presentation_description.textfile_"+paragraph);
		byte[] b = null;
		// Class.getResource resolves a path that does not start with "/" relative to this class's
		// package. Try-with-resources closes the stream on both success and failure.
		try (InputStream s = getClass().getResource(path).openStream()){
			// The buffer size comes from available(), and readFully then fills exactly that many
			// bytes.
			b = new byte[s.available()];
			new DataInputStream(s).readFully(b);
		}catch (IOException e){
			logger.error("Unable to read presentation text", e);
		}
		// Decodes with the platform default charset, so the file's encoding must match that
		// charset.
		return new String(b);
	}
	
	public String getPresentationTextFont(){
		return GUIResources.getInstance().getResource("presentation_description.font");
	}

	public String getPresentationTextStyle(){
		return GUIResources.getInstance().getResource("presentation_description.style");
	}

	public String getPresentationTextSize(){
		return GUIResources.getInstance().getResource("presentation_description.size");
	}

	public String getPresentationItalicTextStyle(){
		return GUIResources.getInstance().getResource("presentation_description.italic_style");
	}
	
	//
	// MODULE LIST
	//
	public String getModuleListTitle(){
		return GUIResources.getInstance().getResource("module_list_title.text");
	}

	public String getModuleListTitleFont(){
		return GUIResources.getInstance().getResource("module_list_title.font");
	}

	public String getModuleListTitleStyle(){
		return GUIResources.getInstance().getResource("module_list_title.style");
	}

	public String getModuleListTitleSize(){
		return GUIResources.getInstance().getResource("module_list_title.size");
	}
	
	/**
	 * Reads the same key as getModuleListTitle, so both methods return the same string.
	 */
	public String getModuleListTextTitle(){
		return GUIResources.getInstance().getResource("module_list_title.text");
	}
	
	public String getModuleListText(){
		String path = null;	
		path = GUIResources.getInstance().getResource("module_list_description.textfile");
		byte[] b = null;
		try (InputStream s = getClass().getResource(path).openStream()){
			b = new byte[s.available()];
			new DataInputStream(s).readFully(b);
		}catch (IOException e){
			logger.error("Unable to read module list text", e);
		}
		return new String(b);
	}
	
	public String getModuleListTextFont(){
		return GUIResources.getInstance().getResource("module_list_description.font");
	}

	public String getModuleListTextStyle(){
		return GUIResources.getInstance().getResource("module_list_description.style");
	}

	public String getModuleListTextSize(){
		return GUIResources.getInstance().getResource("module_list_description.size");
	}

	/**
	 * The id is placed inside the key, so id "3" reads "module_3.text".
	 */
	public String getModuleDetailsTitle(String id){
		return GUIResources.getInstance().getResource("module_"+id+".text");
	}
	
	/**
	 * Uses the same id scheme as getModuleDetailsTitle, with the path stored under
	 * "module_<id>.textfile".
	 */
	public String getModuleDetailsText(String id){
		String path = null;	
		path = GUIResources.getInstance().getResource("module_"+id+".textfile");
		
		String toReturn = null;
		
		// A module with no configured file gets null instead of a read attempt.
		if(path!=null){
			byte[] b = null;
			try (InputStream s = getClass().getResource(path).openStream()){
				b = new byte[s.available()];
				new DataInputStream(s).readFully(b);
				// toReturn is set only after the whole file has been read, so a failed read leaves
				// it null.
				toReturn = new String(b);
			}catch (IOException e){
				logger.error("Unable to read module details text", e);
			}
		}
		return toReturn;
	}
	
	//
	// TEST LIST
	//
	public String getTestListTitle(){
		return GUIResources.getInstance().getResource("test_list_title.text");
	}

	public String getTestListTitleFont(){
		return GUIResources.getInstance().getResource("test_list_title.font");
	}

	public String getTestListTitleStyle(){
		return GUIResources.getInstance().getResource("test_list_title.style");
	}

	public String getTestListTitleSize(){
		return GUIResources.getInstance().getResource("test_list_title.size");
	}
	
	/**
	 * Reads the same key as getTestListTitle, so both methods return the same string.
	 */
	public String getTestListTextTitle(){
		return GUIResources.getInstance().getResource("test_list_title.text");
	}
	
	/**
	 * Loads its file the same way as getModuleListText, using the path stored under
	 * "test_list_description.textfile".
	 */
	public String getTestListText(){
		logger.debug("getTestListText");
		String path = null;	
		path = GUIResources.getInstance().getResource("test_list_description.textfile");
		byte[] b = null;
		try (InputStream s = getClass().getResource(path).openStream()){
			b = new byte[s.available()];
			new DataInputStream(s).readFully(b);
		}catch (IOException e){
			logger.error("Unable to read module list text", e);
		}
		return new String(b);
	}
	
	public String getTestListTextFont(){
		return GUIResources.getInstance().getResource("test_list_description.font");
	}

	public String getTestListTextStyle(){
		return GUIResources.getInstance().getResource("test_list_description.style");
	}

	public String getTestListTextSize(){
		return GUIResources.getInstance().getResource("test_list_description.size");
	}

	public String getTestListTestDescriptionFont(){
		return GUIResources.getInstance().getResource("test_list_test_description.font");
	}

	public String getTestListTestDescriptionStyle(){
		return GUIResources.getInstance().getResource("test_list_test_description.style");
	}

	public String getTestListTestDescriptionSize(){
		return GUIResources.getInstance().getResource("test_list_test_description.size");
	}
	
	/**
	 * Returns the configured string directly, unlike the file-backed description getters above.
	 */
	public String getTestListTestDescriptionText(){
		return GUIResources.getInstance().getResource("test_list_test_description.text");
	}
	
	//
	// TEST DETAILS
	//
	public String getTestDetailsTitleFont(){
		return GUIResources.getInstance().getResource("test_details_title.font");
	}

	public String getTestDetailsTitleStyle(){
		return GUIResources.getInstance().getResource("test_details_title.style");
	}

	public String getTestDetailsTitleSize(){
		return GUIResources.getInstance().getResource("test_details_title.size");
	}
	
	/**
	 * Test details supply only title settings, with no file-backed description.
	 */
	public String getTestDetailsTitleText(){
		return GUIResources.getInstance().getResource("test_details_title.text");
	}	
}
