/*
 * Builds a transparent presentation screen: a title label above three text panes whose texts and
 * fonts come from the DescriptionsManager singleton, with fonts built by the component factory
 * from ComponentAbstractFactory. Everything happens once in the constructor: set text, make the
 * panes non-focusable, set fonts, then place each child at fixed pixel bounds under a null layout.
 */
package it.torbedex.simulatlas.gui.v1;

import it.torbedex.simulatlas.gui.ComponentAbstractFactory;
import it.torbedex.simulatlas.gui.DescriptionsManager;
import it.torbedex.simulatlas.util.factory.PropertiesBasedObjectFactoryException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.apache.log4j.Logger;

/**
 * The panel containing the presentation screen
 */
public class V1PresentationPanel extends JPanel {
    private static Logger logger = Logger.getLogger(V1PresentationPanel.class);

    /**
     * The label containing the title
     */
    private JLabel headerLabel = new V1SmoothedJLabel();

    /**
     * The text pane (label) containing the first part of the description
     */
    private JTextPane description1 = new V1SmoothedJTextPane();
    /**
     * The text pane (label) containing the second part of the description
     */
    private JTextPane description2 = new V1SmoothedJTextPane();
    /**
     * The text pane (label) containing the third part of the description
     */
    private JTextPane description3 = new V1SmoothedJTextPane();

    /**
     * Initializes the labels and set positions
     */
    public V1PresentationPanel() {

        // The two leading spaces indent the title from the panel's left edge, since the label
        // itself sits at x = 0.
        headerLabel.setText("  " + DescriptionsManager.getInstance().getPresentationTitle());
        description1.setText(DescriptionsManager.getInstance().getPresentationText("1"));
        description2.setText(DescriptionsManager.getInstance().getPresentationText("2"));
        description3.setText(DescriptionsManager.getInstance().getPresentationText("3"));

        // The panes only show text, so they are kept out of keyboard focus traversal.
        description1.setFocusable(false);
        description2.setFocusable(false);
        description3.setFocusable(false);

        //setting fonts
        try {
            // A font failure is logged and the component keeps its default font; the header has
            // its own try block so its failure does not skip the description fonts.
            headerLabel.setFont(ComponentAbstractFactory.getInstance().getComponentFactory().createFont(DescriptionsManager.getInstance().getPresentationTitleFont(), DescriptionsManager.getInstance().getPresentationTitleStyle(), DescriptionsManager.getInstance().getPresentationTitleSize()));
        } catch (PropertiesBasedObjectFactoryException e) {
            logger.error("Unable to retrieve font", e);
        }
        try {
            // These three share one try block, so if description1 or description2 fails, the panes
            // after it keep their default font.
            description1.setFont(ComponentAbstractFactory.getInstance().getComponentFactory().createFont(DescriptionsManager.getInstance().getPresentationTextFont(), DescriptionsManager.getInstance().getPresentationTextStyle(), DescriptionsManager.getInstance().getPresentationTextSize()));
            description2.setFont(ComponentAbstractFactory.getInstance().getComponentFactory().createFont(DescriptionsManager.getInstance().getPresentationTextFont(), DescriptionsManager.getInstance().getPresentationTextStyle(), DescriptionsManager.getInstance().getPresentationTextSize()));
            // Same family and size as the other two panes, but the style comes from the italic
            // style getter.
            description3.setFont(ComponentAbstractFactory.getInstance().getComponentFactory().createFont(DescriptionsManager.getInstance().getPresentationTextFont(),
                    DescriptionsManager.getInstance().getPresentationItalicTextStyle(), DescriptionsManager.getInstance().getPresentationTextSize()));
        } catch (PropertiesBasedObjectFactoryException e) {
            logger.error("Unable to retrieve font", e);
        }

        // With no layout manager, the setBounds calls below are the only thing that positions and
        // sizes the children.
        setLayout(null);

        setOpaque(false);

        //setting the size
        headerLabel.setBounds(0, 0, 200, 20);
        // Each pane is 500 pixels tall, so they overlap: description1 spans y 40 to 540 while
        // description2 starts at 120 and description3 at 280.
        description1.setBounds(0, 40, 767, 500);
        description2.setBounds(0, 120, 767, 500);
        description3.setBounds(0, 280, 767, 500);

        //setting non-opaque
        headerLabel.setOpaque(false);
        // Because the panes overlap, each must be transparent or its background would hide the
        // text of the panes beneath it.
        description1.setOpaque(false);
        description2.setOpaque(false);
        description3.setOpaque(false);

        // In Swing the first added child is on top of the z-order, so the header paints over the
        // panes and description1 over description2 and description3.
        add(headerLabel);
        add(description1);
        add(description2);
        add(description3);
    }
}
