package it.torbedex.corrector;

import it.torbedex.xml.qco.SimulationQCOXmlManager;
import it.torbedex.xml.qco.SimulationRQCOXmlManager;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: Torbedex - Corrector
 * </p>
 * <p>
 * Description: concrete implementation of <i>CorrectorStrategy</i> interface for
 * simulation XML tests.
 * </p>
 * 
 */
public class CorrectorStrategySimulationImpl extends CorrectorStrategy
{

    /**
     * Logger for this class.
     */
    private static Logger logger = Logger
            .getLogger(CorrectorStrategySimulationImpl.class);

    /**
     * The {@link SimulationQCOXmlManager SimulationQCOXmlManager} representing the
     * QCO XML.
     */
    private SimulationQCOXmlManager simQcoXmlMgr;

    /**
     * The {@link SimulationRQCOXmlManager SimulationRQCOXmlManager} representing the
     * RQCO XML.
     */
    private SimulationRQCOXmlManager simRqcoXmlMgr;


    /**
     * Evaluate a given QCO by using its correlative RQCO and set the right
     * evaluation for it.
     * 
     * @param qcoPath
     *            the path of the QCO file.
     * @param rqcoPath
     *            the path of the RQCO file used for the evaluation.
     * @return a {@link Result Result} object representing the value of the
     *         evaluated qco.
     * @throws CorrectorStrategyException
     *             if any exception occurs.
     */
    public Result evaluate(String qcoPath, String rqcoPath)
            throws CorrectorStrategyException
    {

        /**
         * The ready result to return (initialize it to zero).
         */
        Result result = new Result();
        // The result starts at 0.00 so that a value mismatch falls through to return zero without
        // another assignment.
        result.setValue(new BigDecimal("0.00"));


        try
        {

            /**
             * If a qcoKey is present, it will be used in order to decrypt the QCO XML.
             */
            if (qcoKey != null) {
                // The QCO key is chosen independently of the RQCO key, so either file may be
                // encrypted on its own.
                simQcoXmlMgr = new SimulationQCOXmlManager(qcoPath, qcoKey);
            } else {
                simQcoXmlMgr = new SimulationQCOXmlManager(qcoPath);
            }

            /**
             * The same take place for the RQCO XML.
             */
            if (rqcoKey != null) {
                simRqcoXmlMgr = new SimulationRQCOXmlManager(rqcoPath, rqcoKey);
            } else {
                simRqcoXmlMgr = new SimulationRQCOXmlManager(rqcoPath);
            }

            // If the QCO is "confirmed".
            if (simQcoXmlMgr.getStatus().equalsIgnoreCase("confirmed"))
            {
                // Check that the two questions are correlated by comparing their IDs.
                if (simQcoXmlMgr.getId().equals(simRqcoXmlMgr.getId()))
                    ;
                else
                    throw new CorrectorStrategyException(
                            CorrectorStrategyException.ERROR_INCOMPATIBLE);

                /**
                 * Get the "current-action" value from QCO. Note that this value
                 * represents the action set by the user on the last trial. If
                 * the QCO is "confirmed" it's reasonable to take it back as the
                 * one the user has set as final answer for the question.
                 */
                String qcosLastActionValue = simQcoXmlMgr.getLastTrialLastActionValue();

                /**
                 * If the "current-action" value is empty, assign score zero
                 * (and log a warning message) and then exit the correction
                 * directly.
                 */
                if (qcosLastActionValue != null)
                {
                    ;
                } else
                {
                    logger
                            .warn("Nothing to evaluate, 'action' is empty, assigned score 0");
                    // This replaces the result with a new zero value, the same value as the preset
                    // one.
                    result = new Result();
                    result.setValue(new BigDecimal("0.00"));
                    return result;
                }

                /**
                 * Get the "action" ID continuing the search on the RQCO.
                 */
                String id = simRqcoXmlMgr.getActionIds()[0];

                // Only the first action id of the RQCO is ever compared; any further actions are
                // ignored. An empty id array throws an ArrayIndexOutOfBoundsException, which is
                // wrapped below.
                String rqcosActionValue = simRqcoXmlMgr.getActionValue(id);

                /**
                 * Check if the information about the RQCO is present.
                 */
                if (qcosLastActionValue != null && rqcosActionValue != null)
                {
                    // The QCO value is already known to be non-null at this point, so only a
                    // missing RQCO value reaches the exception.
                    ;
                } else
                {
                    throw new CorrectorStrategyException(
                            CorrectorStrategyException.ERROR_WITHIN_XML);
                }

                /**
                 * Clear white space characters.
                 */
                qcosLastActionValue = qcosLastActionValue.replaceAll("\\s+", "");
                // All whitespace is removed from both values and case is ignored in the match, so
                // "Click OK" matches "clickok".
                rqcosActionValue = rqcosActionValue.replaceAll("\\s+", "");

                // Do the match.
                if (qcosLastActionValue.equalsIgnoreCase(rqcosActionValue))
                    result.setValue(new BigDecimal("1.00"));

                // The result is 1.00 on a match and otherwise keeps the preset 0.00.
                return result;
            } else
            {
                // Any status other than "confirmed", compared ignoring case, scores zero without
                // comparing ids. A null status throws a NullPointerException, which is wrapped
                // below.
                logger.debug("Not confirmed question");
                result = new Result();
                result.setValue(new BigDecimal("0.00"));
                return result;
            }
        } catch (Exception e)
        {
            // Every exception above, including ERROR_INCOMPATIBLE and ERROR_WITHIN_XML, is
            // rethrown with ERROR_CREATING_XML_MANAGER and kept as the cause.
            throw new CorrectorStrategyException(
                    CorrectorStrategyException.ERROR_CREATING_XML_MANAGER, e);
        }

    }
}
