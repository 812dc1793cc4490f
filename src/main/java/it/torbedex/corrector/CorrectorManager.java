package it.torbedex.corrector;

import it.torbedex.corrector.cm.CorrectorManagerResult;

import java.util.Collection;

/**
 * <p>
 * Title: Torbedex Corrector 
 * </p>
 * <p>
 * Description: Corrector Manager interface.
 * </p>
 * 
 *
 */
public interface CorrectorManager {

	/**
	 * Default evaluation method. Pick QCOs and RQCOs from configured
	 * directories and evaluates every pair QCO, RQCO found.
	 * 
	 * @return a collection containing the results for each correction.
	 * @throws CorrectorManagerException
	 */
	public Collection evaluate() throws CorrectorManagerException;

	/**
	 * Selective (single) evaluation method. Pick specified QCO and RQCO from
	 * specified directories and evaluates them.
	 * 
	 * @param choiceId
	 *            the ID of the choice whose QCO and RQCO must be evaluated.
	 * @return a CorrectorManagerResult representing the result of the
	 *         corrector's evaluation process.
	 * @throws CorrectorManagerException
	 */
	public CorrectorManagerResult evaluate(final String choiceId)
			throws CorrectorManagerException;

}
