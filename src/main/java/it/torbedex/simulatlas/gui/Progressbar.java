/*
 * Abstract panel contract that receives a total count and a current count.
 */
package it.torbedex.simulatlas.gui;

import javax.swing.JPanel;

public abstract class Progressbar extends JPanel
{

    public abstract void setTotal( int n );

    public abstract void setCurrent( int n );

}
