package it.torbedex.corrector;

import it.torbedex.xml.qco.NonPerformanceQCOXmlManager;
import it.torbedex.xml.qco.NonPerformanceRQCOXmlManager;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: concrete implementation of <i>CorrectorStrategy</i> interface
 * for "single choice" non performance XML tests.
 * </p>
 * 
 */
public class CorrectorStrategyNonPerformanceImpl extends CorrectorStrategy {

	/**
	 * Logger.
	 */
	private static Logger logger = Logger
			.getLogger(CorrectorStrategyNonPerformanceImpl.class);

	/**
	 * The {@link NonPerformanceQCOXmlManager NonPerformanceQCOXmlManager} representing the
	 * QCO XML to evaluate.
	 */
	private NonPerformanceQCOXmlManager qco;

	/**
	 * The {@link NonPerformanceRQCOXmlManager NonPerformanceRQCOXmlManager} representing the
	 * RQCO XML used for the evaluation of the QCO XML.
	 */
	private NonPerformanceRQCOXmlManager rqco;

	/**
	 * Scoring is all or nothing. The result is 1.00 only when every answer given in the last trial
	 * matches the RQCO; otherwise it is 0.00.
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
                qco = new NonPerformanceQCOXmlManager(qcoXml, qcoKey);
            } else {
                qco = new NonPerformanceQCOXmlManager(qcoXml);
            }

            /**
             * The same take place for the RQCO XML.
             */
            if (rqcoKey != null) {
                rqco = new NonPerformanceRQCOXmlManager(rqcoXml, rqcoKey);
            } else {
                rqco = new NonPerformanceRQCOXmlManager(rqcoXml);
            }

            
			/**
			 * If the QCO is "confirmed".
			 */
			if (qco.getStatus().equalsIgnoreCase("confirmed")) {

				if (qco.getId().equals(rqco.getId()))
					;
				else
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_INCOMPATIBLE);

				/**
				 * Get the given "answer" ID's.
				 */
				String[] answerIds = qco.getLastTrialAnswersIds();

				// A null array scores zero, while an empty array fails the check below with
				// ERROR_WITHIN_XML.
				if (answerIds != null) {
					;
				} else {
					logger.warn("Nothing to evaluate, 'answer' is empty, assigned score 0");
					Result result = new Result();
					result.setValue(new BigDecimal("0.00"));
					return result;
				}

				// A null array here throws a NullPointerException on the length check, and that
				// exception is wrapped.
				String[] rightAnswerIds = rqco.getAnswerIds();

				if (answerIds.length != 0 && rightAnswerIds.length != 0)
					;
				else
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_WITHIN_XML);

				/**
				 * The number of answers must be the same between QCO and RQCO.
				 */
				if (answerIds.length != rightAnswerIds.length)
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_INCOMPATIBLE);

				/**
				 * Do the correction...
				 */
				Result result = new Result();
				int correctCounter = 0;

				// Each answer id comes from the QCO and is looked up in the RQCO. An id that the
				// RQCO lacks ends the evaluation with ERROR_WITHIN_XML. Only the counts are
				// compared, not the id sets.
				for (int i = 0; i < answerIds.length; i++) {
					/**
					 * Get the correct "answer" value from the RQCO.
					 */
					String rightAnswerValue = rqco
							.getAnswerValue(answerIds[i]);

					/**
					 * Check if that information is present in the RQCO.
					 */
					if (rightAnswerValue != null) {
						;
					} else {
						throw new CorrectorStrategyException(
								CorrectorStrategyException.ERROR_WITHIN_XML);
					}

					/**
					 * Get the given "answer" value from QCO.
					 */
					String answerValue = qco
							.getLastTrialAnswerValue(answerIds[i]);

					/**
					 * If the "answer" value is empty, assign score zero (and
					 * log a warning message) and then exit the correction
					 * directly.
					 */
					if (answerValue == null) {
						// A single missing answer scores the whole question zero, even if earlier
						// answers matched.
						logger.warn("Nothing to evaluate, 'answer' is empty, assigned score 0");
						result = new Result();
						result.setValue(new BigDecimal("0.00"));
						return result;
					}

					/**
					 * Clear white space characters.
					 */
					rightAnswerValue = rightAnswerValue.replaceAll("\\s+", "");
					// Whitespace is removed entirely and the comparison ignores case, so "A B"
					// matches "ab".
					answerValue = answerValue.replaceAll("\\s+", "");

					/**
					 * Do the match. The correction is true only if the given
					 * answerValue exactly match the rightAnswerValue.
					 */
					if (answerValue.equalsIgnoreCase(rightAnswerValue)) {
						correctCounter++;
					}
				}

				BigDecimal score = null;

				// The counter can reach rightAnswerIds.length only when every answer matched. For
				// example, 3 answers with 2 matches gives 0.00, and with 3 matches gives 1.00.
				if (correctCounter == rightAnswerIds.length)
					score = new BigDecimal("1.00");
				else
					score = new BigDecimal("0.00");

				/**
				 * Set value and return the result of the evaluation in the
				 * form of a Result object.
				 */
				result.setValue(score);

				return result;
			} else {
				logger.debug("Not confirmed question");
				Result result = new Result();
				result.setValue(new BigDecimal("0.00"));
				return result;
			}
		} catch (Exception e) {
			// This also rewraps ERROR_INCOMPATIBLE and ERROR_WITHIN_XML thrown above, so those
			// appear only as the cause.
			throw new CorrectorStrategyException(
					CorrectorStrategyException.ERROR_CREATING_XML_MANAGER, e);
		}
	}
}
