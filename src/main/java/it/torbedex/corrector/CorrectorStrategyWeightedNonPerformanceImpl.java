package it.torbedex.corrector;

import it.torbedex.xml.qco.NonPerformanceQCOXmlManager;
import it.torbedex.xml.qco.WeightedNonPerformanceRQCOXmlManager;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: concrete implementation of <i>CorrectorStrategy</i> interface for
 * "multiple choices" non performance XML tests.
 * </p>
 * 
 */
public class CorrectorStrategyWeightedNonPerformanceImpl extends CorrectorStrategy {

	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logger
			.getLogger(CorrectorStrategyWeightedNonPerformanceImpl.class);

	/**
	 * The {@link NonPerformanceQCOXmlManager NonPerformanceQCOXmlManager} representing the
	 * QCO XML to evaluate.
	 */
	private NonPerformanceQCOXmlManager qco;

	/**
	 * The {@link WeightedNonPerformanceRQCOXmlManager WeightedNonPerformanceRQCOXmlManager}
	 * representing the RQCO XML used for the evaluation of the QCO XML.
	 */
	private WeightedNonPerformanceRQCOXmlManager rqco;

	/**
	 * The score is the sum of the weights of the matching answers, raised to zero if negative.
	 * Weights may be negative, and no upper bound is set on the sum.
	 */
	public Result evaluate(String qcoXml, String rqcoXml)
			throws CorrectorStrategyException {

		logger
				.debug("evaluate. qcoPath: " + qcoXml + ", rqoPath: "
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
                rqco = new WeightedNonPerformanceRQCOXmlManager(rqcoXml, rqcoKey);
            } else {
                rqco = new WeightedNonPerformanceRQCOXmlManager(rqcoXml);
            }

			
			
			/**
			 * Process only if the QCO is 'confirmed'.
			 */
			if (qco.getStatus().equalsIgnoreCase("confirmed")) {

				if (qco.getId().equals(rqco.getId()))
					;
				else
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_INCOMPATIBLE);

				/**
				 * Get the given 'answer' ID's.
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

				/**
				 * Get the correct 'answer' ID's.
				 */
				String[] rightAnswerIds = rqco.getAnswerIds();

				// A null rightAnswerIds throws a NullPointerException here, and that exception is
				// wrapped.
				if (answerIds.length != 0 && rightAnswerIds.length != 0)
					;
				else
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_WITHIN_XML);

				/**
				 * The number of answers must be the same between qco and rqco.
				 */
				if (answerIds.length != rightAnswerIds.length)
					throw new CorrectorStrategyException(
							CorrectorStrategyException.ERROR_INCOMPATIBLE);

				/**
				 * Do the correction.
				 */
				Result result = new Result();
				// Example with weights 0.5, 0.5 and -0.25. Matching the first and third answers
				// gives 0.25. Matching only the third gives -0.25, which the floor below turns
				// into 0.00.
				BigDecimal score = new BigDecimal("0.00");

				for (int i = 0; i < answerIds.length; i++) {
					/**
					 * Get the correct 'answer'.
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
					 * Get the given 'answer' value.
					 */
					String answerValue = qco
							.getLastTrialAnswerValue(answerIds[i]);

					/**
					 * If the 'answer' value is empty, assign score zero (and
					 * log a warning message) and then exit the correction
					 * directly.
					 */
					if (answerValue == null) {
						// A single missing answer discards any weight already summed and returns
						// zero.
						logger.warn("Nothing to evaluate, 'answer' is empty, assigned score 0");
						result = new Result();
						result.setValue(new BigDecimal("0.00"));
						return result;
					}

					/**
					 * Clear white space characters.
					 */
					rightAnswerValue = rightAnswerValue.replaceAll("\\s+", "");
					answerValue = answerValue.replaceAll("\\s+", "");

					/**
					 * Match. The correction is true only if the given answer
					 * exactly match the right answer.
					 */
					if (answerValue.equalsIgnoreCase(rightAnswerValue)) {
						/**
						 * Get the weight of this 'answer' and sum it to the
						 * current 'score' value.
						 */
						BigDecimal answerWeight = new BigDecimal(rqco
								.getAnswerWeight(answerIds[i]));
						// The sum takes the larger scale of the two values, so 0.00 plus 0.5 gives
						// 0.50. A weight that is not numeric throws a NumberFormatException, which
						// is wrapped.
						score = score.add(answerWeight);
					}
				}

				/**
				 * Deny negative values by set them to zero.
				 */
				if (score.compareTo(new BigDecimal("0.00")) == -1)
					score = new BigDecimal("0.00");

				/**
				 * Set result value and return the result of the evaluation in
				 * the form of a corrector Result object.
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
