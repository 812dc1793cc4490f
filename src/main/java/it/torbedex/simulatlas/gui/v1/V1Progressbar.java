/*
 * Draws a horizontal progress bar out of image pieces: a left cap, a right cap, up to three middle
 * segments and a transition piece, each shown as the icon of an absolutely positioned JLabel. The
 * constructor loads the images and derives every dimension from them, apart from the overall
 * width, which the caller passes in. setTotal stores the denominator, and setCurrent then picks
 * one of five layouts, stretches the middle images to the needed widths through extendImage, sets
 * the label bounds and repaints. setTotal does not redraw, so a new total shows only after the
 * next setCurrent call.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.Progressbar;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Initializes the Progressbar panel.
 * <p>The panel is made of 3 blocks: the left end, the center and the right end.
 */
public class V1Progressbar extends Progressbar {
    private int PROGRESSBAR_WIDTH;
    /**
     * Read from the left full cap's height; every piece is drawn at this height.
     */
    private int PROGRESSBAR_HEIGHT;
    /**
     * Measured on the left full cap and used as the width of both caps.
     */
    private int DX_SX_WIDTH;
    private int TRANSITION_WIDTH;
    /**
     * Holds TRANSITION_WIDTH % 2, so it is 0 for an even transition width and 1 for an odd one; it
     * is subtracted from the full segment width in the intermediate case.
     */
    private int TRANSITION_MIDDLE_POINT;
    private int CENTER_WIDTH;

    /**
     * Leading-slash paths are resolved by Class.getResource from the classpath root.
     */
    private static final String DX_FULL = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_RF.png";
    private static final String DX_VOID = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_RV.png";
    private static final String SX_FULL = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_LF.png";
    private static final String SX_VOID = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_LV.png";
    private static final String CENTER_FULL = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_CF.png";
    private static final String CENTER_VOID = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_CV.png";
    /**
     * Both transition paths name the same file; the image loaded through SX_TRANSITION is used
     * only to measure TRANSITION_WIDTH.
     */
    private static final String SX_TRANSITION = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_RT.png";
    private static final String DX_TRANSITION = "/it/torbedex/simulatlas/gui/v1/images/v1ProgressBar_RT.png";

    private int total = 0;
    private int confirmed = 0;
    private Image dxFull;
    private Image dxVoid;
    private Image sxFull;
    private Image sxVoid;
    /**
     * The middle images are kept as BufferedImage because extendImage scales them with
     * AffineTransformOp, which works only on BufferedImage.
     */
    private BufferedImage centerFull;
    private BufferedImage centerVoid;
    private Image sxTransition;
    private Image dxTransition;

    /**
     * sx and dx are the left and right caps and center1 to center3 the middle segments; setCurrent
     * sets the other three labels to zero bounds on every call.
     */
    private JLabel sx = new JLabel();
    private JLabel dx = new JLabel();
    private JLabel center1 = new JLabel();
    private JLabel center2 = new JLabel();
    private JLabel center3 = new JLabel();
    private JLabel center_internal = new JLabel();
    private JLabel center_external_sx = new JLabel();
    private JLabel center_external_dx = new JLabel();

    private int direction = 1;
    private int begin;
    private int end;

    /**
     * Creates the progress bar
     * <p><b>Note: initializes the images</b>
     */
    public V1Progressbar(int width) {
        PROGRESSBAR_WIDTH = width;
        // ImageIcon waits for the image to finish loading, so getHeight and getWidth return real
        // dimensions here.
        Image tempImage = new ImageIcon(V1Progressbar.class.getResource(SX_FULL)).getImage();
        PROGRESSBAR_HEIGHT = tempImage.getHeight(null);
        tempImage = new ImageIcon(V1Progressbar.class.getResource(SX_FULL)).getImage();
        DX_SX_WIDTH = tempImage.getWidth(null);
        tempImage = new ImageIcon(V1Progressbar.class.getResource(SX_TRANSITION)).getImage();
        TRANSITION_WIDTH = tempImage.getWidth(null);
        TRANSITION_MIDDLE_POINT = TRANSITION_WIDTH % 2;
        tempImage = new ImageIcon(V1Progressbar.class.getResource(CENTER_FULL)).getImage();
        CENTER_WIDTH = tempImage.getWidth(null);

        dxFull = (new ImageIcon(V1Progressbar.class.getResource(DX_FULL))).getImage();
        dxVoid = (new ImageIcon(V1Progressbar.class.getResource(DX_VOID))).getImage();
        sxFull = (new ImageIcon(V1Progressbar.class.getResource(SX_FULL))).getImage();
        sxVoid = (new ImageIcon(V1Progressbar.class.getResource(SX_VOID))).getImage();

        Image centerVoidImg = (new ImageIcon(V1Progressbar.class.getResource(CENTER_VOID))).getImage();
        // The centre image is redrawn at CENTER_WIDTH by PROGRESSBAR_HEIGHT into an ABGR buffer,
        // keeping its alpha; with a null background colour, transparent pixels stay transparent.
        centerVoid = new BufferedImage(CENTER_WIDTH, PROGRESSBAR_HEIGHT, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics gCenterVoid = centerVoid.createGraphics();
        gCenterVoid.drawImage(centerVoidImg, 0, 0, CENTER_WIDTH, PROGRESSBAR_HEIGHT, null, null);

        Image centerFullImg = (new ImageIcon(V1Progressbar.class.getResource(CENTER_FULL))).getImage();
        centerFull = new BufferedImage(CENTER_WIDTH, PROGRESSBAR_HEIGHT, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics gCenterFull = centerFull.createGraphics();
        gCenterFull.drawImage(centerFullImg, 0, 0, CENTER_WIDTH, PROGRESSBAR_HEIGHT, null, null);

        dxTransition = (new ImageIcon(V1Progressbar.class.getResource(DX_TRANSITION))).getImage();

        // No layout manager: setCurrent places every label through setBounds.
        setLayout(null);

        sx.setOpaque(false);
        dx.setOpaque(false);
        center1.setOpaque(false);
        center2.setOpaque(false);
        center3.setOpaque(false);
        center_internal.setOpaque(false);
        center_external_dx.setOpaque(false);
        center_external_sx.setOpaque(false);
        setOpaque(false);

        // A new JLabel has zero size, so nothing is visible until the first setCurrent call.
        add(sx);
        add(dx);
        add(center1);
        add(center2);
        add(center3);
        add(center_internal);
        add(center_external_sx);
        add(center_external_dx);
    }

    /**
     * Scales the image to exactly extendedWidth by extendedHeight with bilinear filtering, but
     * only when the target is at least as large in both dimensions; otherwise it returns the
     * original unscaled. For example, a 10x20 tile stretched to 374x20 gets scale factors 37.4 and
     * 1.0. A target width of zero or less, or one narrower than the tile, gives back the tile
     * unchanged.
     */
    private BufferedImage extendImage(BufferedImage toExtend, int imageWidth, int imageHeight, int extendedWidth, int extendedHeight) {
        BufferedImage toDisplay = toExtend;
        if (imageWidth <= extendedWidth && imageHeight <= extendedHeight) {
            //magic resize
            AffineTransform resizeDefinition = AffineTransform.getScaleInstance((double) extendedWidth / imageWidth, (double) extendedHeight / imageHeight);
            AffineTransformOp resizer = new AffineTransformOp(resizeDefinition, AffineTransformOp.TYPE_BILINEAR);
            toDisplay = resizer.filter(toExtend, null);
        }
        return toDisplay;
    }

    /**
     * Set the total number
     *
     * @param total the element total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Update the progress bar by figuring out the width of the full/void bar.
     *
     * @param confirmed the number of confirmed connections
     */
    public void setCurrent(int confirmed) {
        // The checks run in order, so the first match wins: with total 1 and confirmed 1 the bar
        // is full, and with total 2 and confirmed 1 the first-connection layout is used instead of
        // the last-connection one.
        this.confirmed = confirmed;
        int extendedWidth = 0;

        //no connections yet
        if (confirmed <= 0) {
            // The middle span is the full width minus the two caps, e.g. 400 - 10 - 10 = 380
            // pixels of void centre.
            extendedWidth = PROGRESSBAR_WIDTH - DX_SX_WIDTH - DX_SX_WIDTH;
            sx.setBounds(0, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            sx.setIcon(new ImageIcon(sxVoid));

            dx.setBounds(PROGRESSBAR_WIDTH - DX_SX_WIDTH, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            dx.setIcon(new ImageIcon(dxVoid));

            center1.setBounds(DX_SX_WIDTH, 0, extendedWidth, PROGRESSBAR_HEIGHT);
            center1.setIcon(new ImageIcon(extendImage(centerVoid, CENTER_WIDTH, PROGRESSBAR_HEIGHT, extendedWidth, PROGRESSBAR_HEIGHT)));

            center2.setBounds(0, 0, 0, 0);

            center3.setBounds(0, 0, 0, 0);
        }
        //done loading
        else if (confirmed >= total) {
            extendedWidth = PROGRESSBAR_WIDTH - DX_SX_WIDTH - DX_SX_WIDTH;
            sx.setBounds(0, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            sx.setIcon(new ImageIcon(sxFull));

            dx.setBounds(PROGRESSBAR_WIDTH - DX_SX_WIDTH, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            dx.setIcon(new ImageIcon(dxFull));

            center1.setBounds(DX_SX_WIDTH, 0, extendedWidth, PROGRESSBAR_HEIGHT);
            center1.setIcon(new ImageIcon(extendImage(centerFull, CENTER_WIDTH, PROGRESSBAR_HEIGHT, extendedWidth, PROGRESSBAR_HEIGHT)));

            center2.setBounds(0, 0, 0, 0);

            center3.setBounds(0, 0, 0, 0);
        }
        //the first loaded connection
        else if (confirmed == 1) {
            // The transition sits right after the left cap and the void segment fills the rest:
            // with width 400, caps 10 and transition 6, the void is 374 pixels from x = 16 to 390,
            // where dx starts.
            extendedWidth = PROGRESSBAR_WIDTH - DX_SX_WIDTH - DX_SX_WIDTH - TRANSITION_WIDTH;
            sx.setBounds(0, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            sx.setIcon(new ImageIcon(sxFull));

            dx.setBounds(PROGRESSBAR_WIDTH - DX_SX_WIDTH, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            dx.setIcon(new ImageIcon(dxVoid));

            center1.setBounds(DX_SX_WIDTH, 0, TRANSITION_WIDTH, PROGRESSBAR_HEIGHT);
            center1.setIcon(new ImageIcon(dxTransition));

            center2.setBounds(DX_SX_WIDTH + TRANSITION_WIDTH, 0, extendedWidth, PROGRESSBAR_HEIGHT);
            center2.setIcon(new ImageIcon(extendImage(centerVoid, CENTER_WIDTH, PROGRESSBAR_HEIGHT, extendedWidth, PROGRESSBAR_HEIGHT)));

            center3.setBounds(0, 0, 0, 0);
        }
        //the last connection
        else if (confirmed == total - 1) {
            // Mirror of the first-connection case: full centre from the left cap, then the
            // transition piece just before the right cap.
            extendedWidth = PROGRESSBAR_WIDTH - DX_SX_WIDTH - DX_SX_WIDTH - TRANSITION_WIDTH;
            sx.setBounds(0, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            sx.setIcon(new ImageIcon(sxFull));

            dx.setBounds(PROGRESSBAR_WIDTH - DX_SX_WIDTH, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            dx.setIcon(new ImageIcon(dxVoid));

            center1.setBounds(DX_SX_WIDTH, 0, extendedWidth, PROGRESSBAR_HEIGHT);
            center1.setIcon(new ImageIcon(extendImage(centerFull, CENTER_WIDTH, PROGRESSBAR_HEIGHT, extendedWidth, PROGRESSBAR_HEIGHT)));

            center2.setBounds(extendedWidth + DX_SX_WIDTH, 0, TRANSITION_WIDTH, PROGRESSBAR_HEIGHT);
            center2.setIcon(new ImageIcon(dxTransition));

            center3.setBounds(0, 0, 0, 0);
        }
        //a connection between the steps
        else {
            // The full share of the middle span is proportional to confirmed / total.
            double fact = (float) confirmed / (float) total;
            double medium = (PROGRESSBAR_WIDTH - DX_SX_WIDTH - DX_SX_WIDTH) * fact;
            // The cast truncates, so for width 400, caps 10, total 10, confirmed 4: 380 * 0.4 =
            // 152, and end is 152 for an even transition width.
            int end = (int) medium - TRANSITION_MIDDLE_POINT;

            sx.setBounds(0, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            sx.setIcon(new ImageIcon(sxFull));

            dx.setBounds(PROGRESSBAR_WIDTH - DX_SX_WIDTH, 0, DX_SX_WIDTH, PROGRESSBAR_HEIGHT);
            dx.setIcon(new ImageIcon(dxVoid));

            center1.setBounds(DX_SX_WIDTH, 0, end, PROGRESSBAR_HEIGHT);
            center1.setIcon(new ImageIcon(extendImage(centerFull, CENTER_WIDTH, PROGRESSBAR_HEIGHT, end, PROGRESSBAR_HEIGHT)));

            // The transition starts where the full segment ends: 152 + 10 = 162 in the example.
            center2.setBounds(end + DX_SX_WIDTH, 0, TRANSITION_WIDTH, PROGRESSBAR_HEIGHT);
            center2.setIcon(new ImageIcon(dxTransition));

            // The void segment takes what is left, 400 - 152 - 20 - 6 = 222 pixels from x = 168,
            // so it ends at 390, where the right cap starts.
            center3.setBounds(end + DX_SX_WIDTH + TRANSITION_WIDTH, 0, PROGRESSBAR_WIDTH - end - DX_SX_WIDTH * 2 - TRANSITION_WIDTH, PROGRESSBAR_HEIGHT);
            center3.setIcon(new ImageIcon(extendImage(centerVoid, CENTER_WIDTH, PROGRESSBAR_HEIGHT, PROGRESSBAR_WIDTH - end - DX_SX_WIDTH * 2 - TRANSITION_WIDTH, PROGRESSBAR_HEIGHT)));
        }

        // These labels are never given a size, so they always stay invisible.
        center_internal.setBounds(0, 0, 0, 0);
        center_external_sx.setBounds(0, 0, 0, 0);
        center_external_dx.setBounds(0, 0, 0, 0);

        // Bounds and icons have changed, so the panel is scheduled to repaint.
        repaint();
    }

    /**
     * Updates the Progressbar's graphic state.
     */
    public void paintComponent(Graphics g) {
        //call to the super method in order to draw components
        super.paintComponents(g);
    }

}
