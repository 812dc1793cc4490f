/*
 * Paints a table header button from three images: a left cap, a centre strip repeated across the
 * width, and a right cap. At each paint it picks the pressed, rollover or normal set from the
 * button model's state. The images become the background, the optional character smoothing hints
 * are applied, and then JButton draws the text over them. The constructor loads all nine images
 * once and reads the character_smoothing setting.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.GUIResources;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.apache.log4j.Logger;

public class V1TableHeaderButton extends JButton
{
	private Logger logger = Logger.getLogger (V1TableHeaderButton.class);

	/**
	 * Image set chosen by the latest paint call; paint overwrites it every time, so it carries
	 * nothing between paints.
	 */
	private ImageIcon left;
	private ImageIcon center;
	private ImageIcon right;
	
	private ImageIcon leftNormal;
	private ImageIcon centerNormal;
	private ImageIcon rightNormal;
	
	private ImageIcon leftPressed;
	private ImageIcon centerPressed;
	private ImageIcon rightPressed;
	
	private ImageIcon leftRollover;
	private ImageIcon centerRollover;
	private ImageIcon rightRollover;
		
	private String characterSmoothing;
	
	public V1TableHeaderButton()
	{
		this.setEnabled(true);
		this.setOpaque(false);
		this.setFocusPainted(false);
		// With no opacity and no content fill, the images drawn in paint are the whole visible
		// background.
		this.setContentAreaFilled(false);
		this.leftNormal = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_LN.png"));
		this.centerNormal = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_CN.png"));
		this.rightNormal = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_RN.png"));
		this.leftPressed = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_LP.png"));
		this.centerPressed = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_CP.png"));
		this.rightPressed = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_RP.png"));
		this.leftRollover = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_LR.png"));
		this.centerRollover = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_CR.png"));
		this.rightRollover = new ImageIcon (V1TableHeaderButton.class.getResource ("/it/torbedex/simulatlas/gui/v1/images/v1Btn_RR.png"));
		
		// Read once here; paint calls equalsIgnoreCase on it, so this resource must be present.
		this.characterSmoothing = GUIResources.getInstance().getResource("character_smoothing");
	}
	
	public V1TableHeaderButton (String text)
	{
		this();
		this.setText(text);
	}
	
	public void paint (Graphics g)
	{
		// Pressed is checked before rollover, so a button held down while hovered shows the
		// pressed images.
		if (this.getModel().isPressed())
		{
			this.left = this.leftPressed;
			this.center = this.centerPressed;
			this.right = this.rightPressed;
		}
		else if (this.getModel().isRollover())
		{
			this.left = this.leftRollover;
			this.center = this.centerRollover;
			this.right = this.rightRollover;
		}
		else
		{
			this.left = this.leftNormal;
			this.center = this.centerNormal;
			this.right = this.rightNormal;
		}
		
		Insets margins = this.getMargin(); 
		
		g.drawImage (this.left.getImage(), 0, 0, this);
		// The centre image is redrawn at every pixel column from margins.left - 1 up to the right
		// cap, so a narrow strip stretches to any width; with a width of 100 and a right margin of
		// 14, it covers x up to 85 and the right cap starts at 86.
		for (int i = margins.left - 1; i < this.getSize().width - margins.right; i++)
			g.drawImage (this.center.getImage(), i, 0, this);
		g.drawImage (this.right.getImage(), this.getSize().width - margins.right, 0, this);
		// Hints are set after the images are drawn and before super.paint, so they affect only
		// what JButton paints, such as the text.
		if (this.characterSmoothing.equalsIgnoreCase("true"))
		{
			Graphics2D g2d = (Graphics2D)g;
			g2d.setRenderingHint (RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
		super.paint (g);
	}
	
	/**
	 * Left empty so no border is drawn around the images.
	 */
	protected void paintBorder (Graphics g)
	{
	}
}
