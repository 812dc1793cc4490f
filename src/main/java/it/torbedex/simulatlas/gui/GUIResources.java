package it.torbedex.simulatlas.gui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * The GUIResources class basically is a wrapper object to get all GUI configuration resources using a single file
 * Useful when i18n internalization is needed
 *
 */
public class GUIResources {

  private static Logger logger = Logger.getLogger(GUIResources.class);

  private  static GUIResources objRef = null;

  private ResourceBundle resources;

  /**
   * The class constructor without any parameter called: Singleton pattern
   */
  private GUIResources(){
    try{
      // The bundle is looked up for the default locale. If loading fails, resources stays null and
      // every lookup returns an empty string.
      resources = ResourceBundle.getBundle("it.torbedex.simulatlas.gui.guiresources");
      logger.debug( "GUIResources initalized");
    } catch (MissingResourceException e) {
      logger.error("Unable to load resource file", e);
    }
  }

  /**
   * Returns the instance of the class, if there is none creates a new one and returns it
   * @return GUIResources object
   */
  public static GUIResources getInstance(){
    // Lazily created. A bundle that failed to load is never retried, because the instance is kept.
    if (objRef == null) objRef = new GUIResources();
    return objRef;
  }

  /**
   * Return the resource in 's'
   * @param s The desired resource
   * @return String with the resource required
   */
  public String getResource(String s){
    try {
      // Two failure results: an empty string when the bundle is missing, and null when the key is
      // missing. Callers must handle both.
      if (resources != null) return resources.getString(s);
      else {
        logger.warn("Unable to retrieve requested property '" + s + "'");
        return new String();
      }
    } catch (Exception e) {
      logger.warn("Unable to retrieve requested property '" + s + "'", e);
      return null;
    }
  }

}
