/*
 * Builds a borderless, screen-centered startup window that places a progress bar and a text label
 * over a background image at fixed coordinates. Sizes, text and font settings come from
 * GUIResources, and the component factory supplies the font and the bar. The constructor leaves
 * the window hidden; callers show it, call advance as startup proceeds, and dispose it.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.GUIResources;
import it.torbedex.simulatlas.gui.Progressbar;
import it.torbedex.simulatlas.gui.SplashScreenView;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * A custom splash screen
 * 
 */
public class V1SplashScreenView extends SplashScreenView
{
	private Logger logger =  Logger.getLogger(
			V1SplashScreenView.class);
	
	// the progressbar
    private Progressbar progressbar;
    
    // the splash image
    private Image image;
    private Image ico = new ImageIcon(V1SplashScreenView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/icon16.png")).getImage();
	
    // the text label
	private JLabel label;
	
	// current progress
	private int progress = 0;
	
	// the progress bar width
	private static final int DIM_X = Integer.parseInt(GUIResources.getInstance().getResource("splash_screen.progressbar_width"));
	
	// text y position
	private static final int LABEL_Y = Integer.parseInt(GUIResources.getInstance().getResource("splash_screen.text_y_position"));
	
	// the splash screen
	private final String SPLASH = "/it/torbedex/simulatlas/gui/v1/images/v1SplashScreen.jpg";
	
	// background
	private JLabel background;
	
	/**
	 * Constructor
	 */
	public V1SplashScreenView()
	{
		image = new ImageIcon(V1SplashScreenView.class.getResource(SPLASH)).getImage();
		Image tempImage = new ImageIcon(V1SplashScreenView.class.getResource("/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_LF.png")).getImage();
		// The height of the bar's left image becomes the progress bar's height below.
		int dimY = tempImage.getHeight(null);
		getContentPane().setLayout(null);
		setResizable(false);
		setLocationRelativeTo(null);
		setTitle(GUIResources.getInstance().getResource("title"));
		setIconImage(ico);
		
		// startup image size and position 
		Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
		// The window is two pixels larger than the image in each direction, but its position
		// centers the image itself. For example, a 400x300 image on a 1920x1080 screen gives a
		// 402x302 window at 760,390.
		int imageWidth = image.getWidth(null) +2;
		int imageHeight = image.getHeight(null) +2;
		int imageX = (sc.width / 2) - (image.getWidth(null) /2);
		int imageY = (sc.height / 2) - (image.getHeight(null) /2);
		
		setBounds(imageX, imageY, imageWidth, imageHeight);
	    // Decoration can only change before the window becomes displayable, and that holds here
	    // because the window has not been shown yet.
	    setUndecorated(true);
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    
	    background = new JLabel();
	    background.setIcon(new ImageIcon(image));
	    background.setOpaque(false);
	    background.setBounds(0, 0, image.getWidth(null), image.getHeight(null));
	    
		// text label
		label = new V1SmoothedJLabel(GUIResources.getInstance().getResource("splash"));
		
		try
		{
			// If the factory fails, the error is logged and the label keeps its default font.
			label.setFont(ComponentAbstractFactory.getInstance().getComponentFactory()
					.createFont(
					GUIResources.getInstance().getResource("splash_screen.font"),
					GUIResources.getInstance().getResource("splash_screen.style"),
					GUIResources.getInstance().getResource("splash_screen.size")));
		}
		catch(PropertiesBasedObjectFactoryException e)
		{
			logger.error("Unable to retrieve font", e);
		}
		
		// progress bar
		try
		{
			progressbar = ComponentAbstractFactory.getInstance().getComponentFactory().createProgressBar(DIM_X);
		}
		catch(PropertiesBasedObjectFactoryException e)
		{
			logger.error("Error creating progress bar");
			// Built directly when the factory fails, so progressbar is set on both paths before it
			// is used below.
			progressbar = new V1Progressbar(200);
		}
		// With a total of 30 and advance adding 10 each time, three advance calls fill the bar.
		progressbar.setTotal(30);
	    progressbar.setCurrent(progress);
	    progressbar.setBounds(
	    		imageWidth/2 - DIM_X/2,
	    		210,
	    		DIM_X,
	    		dimY);
	    getContentPane().add(progressbar);
	    
	    label.setOpaque(false);
	    // Measured after the font is set, so the centering uses the final text size.
	    int labelSizeX = (int) label.getPreferredSize().getWidth();
	    int labelSizeY = (int) label.getPreferredSize().getHeight();
	    label.setBounds(
	    		imageWidth/2 - labelSizeX/2,
	    		LABEL_Y,
	    		labelSizeX,
	    		labelSizeY);
	    getContentPane().add(label);
	    // Added last so it sits beneath the bar and label, because Swing paints later-added
	    // children under earlier ones.
	    getContentPane().add(background);
	    setVisible(false);
	}
	
    /**
     * close splashscreen
     */
    public void dispose()
    {
    	super.dispose();
    }
	
	/**
	 * Advance progressbar
	 */
	public void advance()
	{
		progress += 10;
		progressbar.setCurrent(progress);
	}

	/**
	 * @see java.awt.Component#paint(Graphics)
	 */
	public void paint(Graphics g)
	{
		// Pushes the current progress to the bar before each repaint so the bar shows the latest
		// value.
		progressbar.setCurrent(progress);
		super.paint(g);
	}
}
