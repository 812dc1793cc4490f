package it.torbedex.simulatlas;

import it.torbedex.simulatlas.status.AbstractStatus;
import it.torbedex.simulatlas.status.InitStatus;
import it.torbedex.simulatlas.status.PlayerStatus;
import it.torbedex.simulatlas.status.StatusMatrix;
import it.torbedex.simulatlas.status.StatusTransitionEvent;
import it.torbedex.simulatlas.status.TestDetailsStatus;
import it.torbedex.simulatlas.status.TestFinishedStatus;
import it.torbedex.simulatlas.status.TestListStatus;

import org.apache.log4j.Logger;

/**
 * Status matrix for Simula-tlas.
 * 
 */
public class BaseStatusMatrix extends StatusMatrix {

	/** Logging facility */
	private static Logger logger = Logger.getLogger(BaseStatusMatrix.class);

	/** Init status */
	private InitStatus is = InitStatus.getInstance();

	/** Test list status */
	private TestListStatus tls = TestListStatus.getInstance();

	/** Test details status */
	private TestDetailsStatus tds = TestDetailsStatus.getInstance();

	/** Player status */
	private PlayerStatus as = PlayerStatus.getInstance();

	/** Test finished status */
	private TestFinishedStatus tfs = TestFinishedStatus.getInstance();

	/**
	 * Constructor.
	 */
	public BaseStatusMatrix() {
		// The five status singletons are registered once here; getFirst and getNext hand back
		// these same instances.
		super();
		statusList.add(is);
		statusList.add(tls);
		statusList.add(tds);
		statusList.add(as);
		statusList.add(tfs);
	}

	/**
	 * Initial step.
	 * 
	 * @return The initial status
	 */
	public AbstractStatus getFirst() {
		// Returns the init status no matter which status the matrix is in.
		logger.debug("getFirst, " + is.getDescription());
		return is;
	}

	/**
	 * Step selector.
	 * 
	 * @param evt
	 *            Used to dectect source of event an event code
	 * @return status indicated by the source of event and the event code
	 */
	public AbstractStatus getNext(StatusTransitionEvent evt) {

		logger.debug("getNext, " + evt.getSource().getDescription());
		// Any source or event id not matched below falls back to the init status.
		AbstractStatus next = is;

		// These are instanceof checks, so a subclass of a status follows the same transitions as
		// that status. Event id 0 from TestFinishedStatus ends the JVM, so this method does not
		// return for that event.
		if (evt.getSource() instanceof InitStatus) {
			// After initialization gets to test list status
			if (evt.getId() == StatusTransitionEvent.NEXT)
				next = tls;
		} else if (evt.getSource() instanceof TestListStatus) {
			// After the end of test list gets to details
			if (evt.getId() == StatusTransitionEvent.NEXT)
				next = tds;
			// After an external activation gets back to init state
			if (evt.getId() == StatusTransitionEvent.PREVIOUS)
				next = is;
		} else if (evt.getSource() instanceof TestDetailsStatus) {
			// If test details are OK gets to player
			if (evt.getId() == StatusTransitionEvent.NEXT)
				next = as;
			// If test details are KO gets back to test list
			if (evt.getId() == StatusTransitionEvent.PREVIOUS)
				next = tls;
		} else if (evt.getSource() instanceof PlayerStatus) {
			// If player state finishes gets to test finished
			if (evt.getId() == StatusTransitionEvent.NEXT)
				next = tfs;
		} else if (evt.getSource() instanceof TestFinishedStatus) {
			// Exits
			if (evt.getId() == StatusTransitionEvent.NEXT)
				System.exit(0);
			// Gets back to test list
			if (evt.getId() == StatusTransitionEvent.PREVIOUS)
				next = tls;
		}

		logger.debug("Result, id:" + next.getId() + ", description"
				+ next.getDescription());
		return next;
	}
}
