package it.torbedex.corrector;

import it.torbedex.xml.qco.MultiAnsSimulationRQCOXmlManager;
import it.torbedex.xml.qco.SimulationQCOXmlManager;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: concrete implementation of <i>CorrectorStrategy</i> interface
 * for simulation XML tests with multiple weighted right actions.
 * </p>
 * 
 */
public class CorrectorStrategyMultiAnsSimulationImpl extends CorrectorStrategy {

	/**
	 * Logger.
	 */
	private static Logger logger =
		Logger.getLogger(CorrectorStrategyMultiAnsSimulationImpl.class);

	/**
	 * The {@link SimulationQCOXmlManager SimulationQCOXmlManager} representing the
	 * QCO XML to evaluate.
	 */
	private SimulationQCOXmlManager qco;

	/**
	 * The {@link MultiAnsSimulationRQCOXmlManager MultiAnsSimulationRQCOXmlManager} representing
	 * the RQCO XML used for the evaluation of the QCO XML.
	 */
	private MultiAnsSimulationRQCOXmlManager rqco;

	/**
	 * The score is the weight of the first RQCO action whose value matches the last action of the
	 * QCO. It is 0.00 when the QCO is not confirmed, there is no action, or nothing matches.
	 */
	public Result evaluate(String qcoXml, String rqcoXml)
			throws CorrectorStrategyException {

		logger
				.debug("evaluate. qcoPath: " + qcoXml + ", rqcoPath: "
						+ rqcoXml);

		try {

            /**
             * If a qcoKey is present, it will be used in order to decrypt the QCO XML.
             */
            if (qcoKey != null) {
                qco = new SimulationQCOXmlManager(qcoXml, qcoKey);
            } else {
                qco = new SimulationQCOXmlManager(qcoXml);
            }

            /**
             * The same take place for the RQCO XML.
             */
            if (rqcoKey != null) {
                rqco = new MultiAnsSimulationRQCOXmlManager(rqcoXml, rqcoKey);
            } else {
                rqco = new MultiAnsSimulationRQCOXmlManager(rqcoXml);
            }

			/**
			 * Process only if the QCO is "confirmed".
			 */
			if (qco.getStatus().equalsIgnoreCase("confirmed")) {

				// A null QCO id throws a NullPointerException, which is wrapped below.
				if (qco.getId().equals(rqco.getId()))
					;
				else
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_INCOMPATIBLE);

				/**
				 * If the "current-action" value is empty, assign score zero
				 * (and log a warning message).
				 */
				String action = qco.getLastTrialLastActionValue();

				// Only null counts as missing. A blank action goes on to the matching loop.
				if (action != null) {
					;
				} else {
					logger
							.warn("Nothing to evaluate, 'action' is empty, assigned score 0");
					Result result = new Result();
					result.setValue(new BigDecimal("0.00"));
					return result;
				}

				/**
				 * Get the right "action" IDs.
				 */
				String[] rightActionIds = rqco.getActionIds();

				/**
				 * Check if that information is present in the RQCO.
				 */
				if (rightActionIds != null) {
					;
				} else {
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_WITHIN_XML);
				}

				// All whitespace is removed, not just trimmed, and the match ignores case. For
				// example, "Open File" matches "openfile".
				action = action.replaceAll("\\s+", "");

				// Do the correction

				int i = 0;
				Result result = new Result();
				result.setValue(new BigDecimal("0.00"));
				boolean found = false;

				// The loop stops at the first match. When two actions have equal values, the
				// earlier id in getActionIds decides the weight.
				while (i < rightActionIds.length && !found) {
					String id = rightActionIds[i];

					/**
					 * Get the right "action" value from the RQCO.
					 */
					String rightAction = rqco.getActionValue(id);

					/**
					 * Check if that information is present in the RQCO.
					 */
					if (rightAction != null) {
						;
					} else {
						throw new CorrectorStrategyException(
								CorrectorStrategyException.ERROR_WITHIN_XML);
					}

					rightAction = rightAction.replaceAll("\\s+", "");

					/**
					 * Do the match; the first matching action gives its weight
					 * as score.
					 */
					if (action.equalsIgnoreCase(rightAction)) {
						found = true;
						// A weight that is not numeric throws a NumberFormatException, which is
						// wrapped below. The weight's scale is kept, so "0.5" gives 0.5 rather
						// than 0.50.
						result.setValue(new BigDecimal(rqco
								.getActionWeight(id)));
					}

					i++;
				}

				/**
				 * Return the result of the evaluated QCO.
				 */
				return result;
			} else {
				logger.debug("Not confirmed question");
				Result result = new Result();
				result.setValue(new BigDecimal("0.00"));
				return result;
			}
		} catch (Exception e) {
			// This also rewraps the ERROR_INCOMPATIBLE and ERROR_WITHIN_XML exceptions thrown
			// above.
			throw new CorrectorStrategyException(
					CorrectorStrategyException.ERROR_CREATING_XML_MANAGER, e);
		}
	}
}
