/*
 * Implements Network with methods that do nothing, so no listener, status callback or base URL is
 * ever kept. The two key getters still return real keys by delegating to the KeyRing singleton.
 */
package it.torbedex.simulatlas.controller;

import it.torbedex.player.core.net.Network;
import it.torbedex.simulatlas.security.KeyRing;

import java.net.URL;
import java.util.EventListener;

import javax.swing.event.ChangeListener;

public class NullNetwork implements Network {

	public NullNetwork() {
		// NOP
	}
	
	public void addChangeListener(ChangeListener l) {
	}
	
	public void removeChangeListener(ChangeListener l) {
	}

	/**
	 * @return Returns the qCOEncKey.
	 */
	public byte[] getQCOEncKey() {
		return KeyRing.getInstance().getQcoKey();
	}
	
	/**
	 * @return Returns the sessionManifestEncKey.
	 */
	public byte[] getManifestEncKey() {
		return KeyRing.getInstance().getSessionManifestKey();
	}
	
	public int getStatus() {
		// Fixed at 0 whatever was called before, since no method here keeps any state.
		return 0;
	}
	
	public void init() {
		// NOP
	}
	
	public void start() {
		// NOP
	}
	
	public void finish() {
		// NOP
	}
	
	public void dispose() {
		// NOP
	}
	
	public void addEventListener(EventListener e) {
		// NOP
	}
	
	public void removeEventListener(EventListener e) {
		// NOP
	}
	
	public void focusStatusChanged(int s) {
		// NOP
	}
	
	public void sessionRTStatusChanged(int s) {
		// NOP
	}
	
	public void setBaseUrl(URL u) {
		// NOP
	}
}
