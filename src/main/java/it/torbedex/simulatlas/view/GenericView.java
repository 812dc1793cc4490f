/*
 * Base view holding a subclass-set component; start does nothing by default.
 */
package it.torbedex.simulatlas.view;

import java.awt.Component;

public class GenericView {
	
	protected Component visualComponent;
	
	public Component getVisualComponent() {
		return visualComponent;
	}
	
	public void start(){
		
	}
}
