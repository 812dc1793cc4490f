package it.torbedex.simulatlas.gui.v1;

import java.awt.Font;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Provides a factory of fonts.
 * Is used to save memory. At the beggining a font is read from a ttf file.
 * Even if font's size or style changes the font is loaded just once and
 * size or style is changed using derive methods.
 */
public class V1Font {
	
	private static Logger logger = Logger.getLogger(V1Font.class);
	private static HashMap map = new HashMap();
	
	/**
	 * Creates the v1 font.
	 */
	public static Font createFont (String name, String style, String size) {
		
		// The cache key joins the three strings, e.g. "/f.ttf", "1", "12" gives "/f.ttf_1_12". A
		// new style or size reads the file again.
		String index = name + "_" + style + "_" + size;
		Font font = null;
		
		if (!map.containsKey(index)) {
			// font file
			try {
				// The name is a resource path resolved against this class; a leading "/" makes it
				// absolute.
				InputStream in = V1Font.class.getResource(name).openStream();
				font = Font.createFont(Font.TRUETYPE_FONT, in);
				in.close();
			}
			catch (Exception ex) {
				logger.error("Unable to retrieve font", ex);
			}
			// font style and size
			font = font.deriveFont(new Integer(style).intValue(), new Integer(size).intValue());
			map.put(index, font);
		}
		else {
			font = (Font) map.get(index);
		}
		
		return font;
	}
}
