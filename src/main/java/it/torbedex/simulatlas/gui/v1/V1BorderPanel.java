/*
 * Draws a frame of images around a central component: four fixed corner images plus top, bottom,
 * left and right strips stretched to the panel's current size. Every paint reloads the images,
 * rescales the strips through extendImage and rebuilds a three-row BorderLayout of header, centre
 * panel and footer. Because of that rebuild, size changes and a component given to
 * addCentralComponent appear on the next repaint. One light grey fills the background of all three
 * rows.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.BorderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings( "serial" )
public class V1BorderPanel extends BorderPanel
{

    /**
     * Corner images; their widths and heights are subtracted from the panel size to get the strip
     * lengths.
     */
    private static final String DX_UP = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_RU.png";

    private static final String DX_DOWN = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_RD.png";

    private static final String SX_UP = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_LU.png";

    private static final String SX_DOWN = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_LD.png";

    /**
     * Edge strips: top and bottom are stretched only in width, the two sides only in height.
     */
    private static final String UP = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_U.png";

    private static final String DOWN = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_D.png";

    private static final String SX_LATERAL = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_L.png";

    private static final String DX_LATERAL = "/it/torbedex/simulatlas/gui/v1/images/v1BorderPanel_R.png";

    /**
     * Labels that carry the images as icons and are placed in header, centerPanel and footer.
     */
    private JLabel up = new JLabel();

    private JLabel down = new JLabel();

    private JLabel sxUp = new JLabel();

    private JLabel sxDown = new JLabel();

    private JLabel dxUp = new JLabel();

    private JLabel dxDown = new JLabel();

    private JLabel sxLateral = new JLabel();

    private JLabel dxLateral = new JLabel();

    /**
     * Header holds the top-left corner, top strip and top-right corner; footer does the same for
     * the bottom; centerPanel puts the side strips around center.
     */
    private JPanel header = new JPanel();

    private JPanel footer = new JPanel();

    private JPanel centerPanel = new JPanel();

    /**
     * Starts as an empty panel, so a frame painted before addCentralComponent shows nothing in the
     * middle.
     */
    private Component center = new JPanel();

    /**
     * Opaque copies of the strip images, recreated on each paint and used as the source for
     * scaling.
     */
    private BufferedImage upBuf;

    private BufferedImage downBuf;

    private BufferedImage sxLateralBuf;

    private BufferedImage dxLateralBuf;

    private static final Color bgColor = new Color( 214, 214, 214 );

    /**
     * Scales an image to the requested size with bilinear interpolation, but only when the target
     * is at least as large as the image in both directions; otherwise the source image comes back
     * unchanged.
     */
    private BufferedImage extendImage( BufferedImage toExtend, int imageWidth, int imageHeight, int extendedWidth,
            int extendedHeight )
    {
        BufferedImage toDisplay = toExtend;
        // When the panel is narrower than its two corners the requested size is negative and this
        // test fails, e.g. width 20 with two 12 px corners gives 20 - 12 - 12 = -4, so the strip
        // keeps its natural size.
        if ( imageWidth <= extendedWidth && imageHeight <= extendedHeight )
        {
            // The scale factors are exact quotients, so a 10 px strip stretched to 25 px gets
            // factor 2.5 and comes out 25 px wide.
            AffineTransform resizeDefinition = AffineTransform.getScaleInstance( (double) extendedWidth / imageWidth,
                    (double) extendedHeight / imageHeight );
            AffineTransformOp resizer = new AffineTransformOp( resizeDefinition, AffineTransformOp.TYPE_BILINEAR );
            toDisplay = resizer.filter( toExtend, null );
        }
        return toDisplay;
    }

    /**
     * Only stores the component; it enters the layout when paintComponent next rebuilds the rows.
     */
    public void addCentralComponent( Component c )
    {
        this.center = c;
    }

    /**
     * Rebuilds the whole frame on each call because the strip lengths depend on getSize(), which
     * can change between paints.
     */
    public void paintComponent( Graphics g )
    {

        // prende le immagini degli angoli e le assegna ai JLabel
        ImageIcon img = new ImageIcon( V1BorderPanel.class.getResource( DX_UP ) );
        // ImageIcon waits for its image to finish loading, so width and height are already known
        // here even with a null observer.
        int dxUpWidth = img.getImage().getWidth( null );
        int dxUpHeight = img.getImage().getHeight( null );
        this.dxUp.setIcon( img );

        img = new ImageIcon( V1BorderPanel.class.getResource( DX_DOWN ) );
        int dxDownWidth = img.getImage().getWidth( null );
        int dxDownHeight = img.getImage().getHeight( null );
        this.dxDown.setIcon( img );

        img = new ImageIcon( V1BorderPanel.class.getResource( SX_UP ) );
        int sxUpWidth = img.getImage().getWidth( null );
        int sxUpHeight = img.getImage().getHeight( null );
        this.sxUp.setIcon( img );

        img = new ImageIcon( V1BorderPanel.class.getResource( SX_DOWN ) );
        int sxDownWidth = img.getImage().getWidth( null );
        int sxDownHeight = img.getImage().getHeight( null );
        this.sxDown.setIcon( img );

        Image upImg = new ImageIcon( V1BorderPanel.class.getResource( UP ) ).getImage();
        // Copying into a TYPE_INT_RGB buffer gives AffineTransformOp a BufferedImage to filter;
        // any transparency in the PNG is lost in this copy.
        upBuf = new BufferedImage( upImg.getWidth( null ), upImg.getHeight( null ), BufferedImage.TYPE_INT_RGB );
        Graphics upG = this.upBuf.createGraphics();
        upG.drawImage( upImg, 0, 0, upImg.getWidth( null ), upImg.getHeight( null ), null, null );
        upG.dispose();
        // Top strip length is panel width minus the two top corner widths: a 400 px panel with 12
        // px corners gets a 376 px strip at the image's own height.
        int width = new Double( this.getSize().getWidth() ).intValue() - sxUpWidth - dxUpWidth;
        this.up.setIcon( new ImageIcon( extendImage( upBuf, upImg.getWidth( null ), upImg.getHeight( null ), width,
                upImg.getHeight( null ) ) ) );

        Image downImg = new ImageIcon( V1BorderPanel.class.getResource( DOWN ) ).getImage();
        downBuf = new BufferedImage( downImg.getWidth( null ), downImg.getHeight( null ), BufferedImage.TYPE_INT_RGB );
        Graphics downG = this.downBuf.createGraphics();
        downG.drawImage( downImg, 0, 0, downImg.getWidth( null ), downImg.getHeight( null ), null, null );
        downG.dispose();
        // The bottom strip subtracts the bottom corners, whose widths may differ from the top
        // ones.
        width = new Double( this.getSize().getWidth() ).intValue() - sxDownWidth - dxDownWidth;
        this.down.setIcon( new ImageIcon( extendImage( downBuf, downImg.getWidth( null ), downImg.getHeight( null ), width,
                downImg.getHeight( null ) ) ) );

        Image sxLateralImg = new ImageIcon( V1BorderPanel.class.getResource( SX_LATERAL ) ).getImage();
        sxLateralBuf = new BufferedImage( sxLateralImg.getWidth( null ), sxLateralImg.getHeight( null ),
                BufferedImage.TYPE_INT_RGB );
        Graphics sxLateralG = this.sxLateralBuf.createGraphics();
        sxLateralG.drawImage( sxLateralImg, 0, 0, sxLateralImg.getWidth( null ), sxLateralImg.getHeight( null ), null,
                null );
        sxLateralG.dispose();
        // Side strips keep their own width and are stretched to the panel height minus the top and
        // bottom corner heights on the same side.
        int height = new Double( this.getSize().getHeight() ).intValue() - sxDownHeight - sxUpHeight;
        this.sxLateral.setIcon( new ImageIcon( extendImage( sxLateralBuf, sxLateralImg.getWidth( null ), sxLateralImg
                .getHeight( null ), sxLateralImg.getWidth( null ), height ) ) );

        Image dxLateralImg = new ImageIcon( V1BorderPanel.class.getResource( DX_LATERAL ) ).getImage();
        dxLateralBuf = new BufferedImage( dxLateralImg.getWidth( null ), dxLateralImg.getHeight( null ),
                BufferedImage.TYPE_INT_RGB );
        Graphics dxLateralG = this.dxLateralBuf.createGraphics();
        dxLateralG.drawImage( dxLateralImg, 0, 0, dxLateralImg.getWidth( null ), dxLateralImg.getHeight( null ), null,
                null );
        dxLateralG.dispose();
        height = new Double( this.getSize().getHeight() ).intValue() - dxDownHeight - dxUpHeight;
        this.dxLateral.setIcon( new ImageIcon( extendImage( dxLateralBuf, dxLateralImg.getWidth( null ), dxLateralImg
                .getHeight( null ), dxLateralImg.getWidth( null ), height ) ) );

        // Components are added again on every paint; adding a component that already has a parent
        // removes it from there first, so it is moved, not duplicated.
        this.header.setLayout( new BorderLayout() );
        this.header.add( sxUp, BorderLayout.WEST );
        this.header.add( up, BorderLayout.CENTER );
        this.header.add( dxUp, BorderLayout.EAST );

        this.centerPanel.setLayout( new BorderLayout() );
        this.centerPanel.add( sxLateral, BorderLayout.WEST );
        this.centerPanel.add( center, BorderLayout.CENTER );
        this.centerPanel.add( dxLateral, BorderLayout.EAST );

        this.footer.setLayout( new BorderLayout() );
        this.footer.add( sxDown, BorderLayout.WEST );
        this.footer.add( down, BorderLayout.CENTER );
        this.footer.add( dxDown, BorderLayout.EAST );

        this.header.setBackground( bgColor );
        this.centerPanel.setBackground( bgColor );
        this.footer.setBackground( bgColor );

        // Header above centre above footer; the centre row takes the height the header and footer
        // leave.
        this.setLayout( new BorderLayout() );
        this.add( header, BorderLayout.NORTH );
        this.add( centerPanel, BorderLayout.CENTER );
        this.add( footer, BorderLayout.SOUTH );

        // validate lays the panel out again so the new icon sizes apply before painting.
        this.validate();

        // The background is painted after the rebuild; Swing then draws the child panels and
        // labels in its child-painting step.
        super.paintComponent( g );
    }

}
