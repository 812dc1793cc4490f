package it.torbedex.corrector;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: The Corrector component <i>evaluates</i> question choices by using QCOs and RQCOs XML.
 * It uses a <i>Strategy</i> to evaluate the answers given by the student.
 * </p>
 * 
 */
public class Corrector {

	/**
	 * The strategy used by the Corrector to evaluate answers.
	 */
	private CorrectorStrategy strategy;

	/**
	 * Constructs a new instance with the specified CorrectorStrategy.
	 * 
	 * @param strategy
	 *            the strategy to set for the new Corrector instance.
	 */
	public Corrector(CorrectorStrategy strategy) {
		this.strategy = strategy;
	}

	/**
	 * Evaluates the specified QCO and RQCO XMLs by using the specified <i>strategy</i>.
	 * 
	 * @param qcoXml
	 *            QCO XML to be evaluated.
	 * @param rqcoXml
	 *            RQCO XML to use for the evaluation of the specified qcoXml.
	 * @return the Result of the evaluation process.
	 * 
	 */
	public Result evaluate(String qcoXml, String rqcoXml) throws CorrectorException {
		Result result = null;

		try {
			// A null strategy throws a NullPointerException here, and it is not wrapped. Only
			// CorrectorStrategyException is converted; any other runtime exception from the
			// strategy reaches the caller unchanged.
			result = strategy.evaluate(qcoXml, rqcoXml);
		} catch (CorrectorStrategyException cse) {
			// The strategy exception is kept as the cause, so its message and stack trace stay
			// reachable through getCause().
			throw new CorrectorException(cse);
		}

		return result;
	}

	/**
	 * Gets the current CorrectorStrategy used by this instance.
	 * 
	 * @return the current CorrectorStrategy used by this instance.
	 */
	public CorrectorStrategy getStrategy() {
		return strategy;
	}

	/**
	 * Sets the strategy for this instance.
	 * 
	 * @param strategy
	 *            a strategy to set for this instance.
	 */
	public void setStrategy(CorrectorStrategy strategy) {
		// The new strategy takes effect on the next evaluate call.
		this.strategy = strategy;
	}
}
