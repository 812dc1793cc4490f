package it.torbedex.simulatlas.view.status;

import it.torbedex.simulatlas.controller.status.TestFinishedController;
import it.torbedex.simulatlas.view.GenericView;

import javax.swing.JPanel;

/**
 * View of TestFinishedStatus: an empty panel, since the status goes back to the test list at
 * once.
 */
public class TestFinishedView extends GenericView {

	private TestFinishedController tfc;

	public TestFinishedView() {
		visualComponent = new JPanel();
	}

	public void setController(TestFinishedController tfc) {
		this.tfc = tfc;
	}
}
