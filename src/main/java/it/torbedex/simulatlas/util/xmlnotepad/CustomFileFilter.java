/*
 * Filters file chooser entries. Directories always pass so the user can still navigate, and other
 * files pass only when their extension, as returned by CustomFileExtensions.getExtension, is xml,
 * manifest, rpt or status, ignoring case.
 */
package it.torbedex.simulatlas.util.xmlnotepad;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * CustomFileFilter.
 * 
 */
public class CustomFileFilter extends FileFilter {


    /* -----------------------------------------------------------------------------
	 *                         Methods
	 * -----------------------------------------------------------------------------
	 * Methods.
	 */
    
    /**
     * Accept all directories and all .xml, .manifest, .rpt, .status files.
     * 
     */
    public boolean accept(final File f) {
        if (f.isDirectory()) {
            return true;
        }

        // A null extension falls through to the final false, so files without one are hidden,
        // while "data.XML" passes because the match ignores case.
        String extension = CustomFileExtensions.getExtension(f);
        if (extension != null) {
            if (extension.equalsIgnoreCase("xml")
                    || extension.equalsIgnoreCase("manifest")
                    || extension.equalsIgnoreCase("rpt")
                    || extension.equalsIgnoreCase("status")) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /** 
     * Gets description.
     * 
     */
    public String getDescription() {
        return "Accepted files";
    }

}
