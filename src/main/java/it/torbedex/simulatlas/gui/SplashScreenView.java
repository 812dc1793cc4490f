/*
 * Abstract frame contract requiring advance(); its dispose and paint overrides only hand the call
 * on to JFrame.
 */
package it.torbedex.simulatlas.gui;

import java.awt.Graphics;

import javax.swing.JFrame;

@SuppressWarnings( "serial" )
public abstract class SplashScreenView extends JFrame
{

    public abstract void advance();

    @Override
    public void dispose()
    {
        super.dispose();
    }

    @Override
    public void paint( Graphics g )
    {
        super.paint( g );
    }

}
