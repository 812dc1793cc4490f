package it.torbedex.corrector.cm;

import it.torbedex.corrector.CorrectorManager;
import it.torbedex.corrector.CorrectorManagerException;
import it.torbedex.corrector.CorrectorStrategy;
import it.torbedex.corrector.Result;
import it.torbedex.xml.manifest.CorrectorManifestXmlManager;
import it.torbedex.xml.manifest.SessionManifestXmlManager;
import it.torbedex.xml.qco.QCOXmlManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Evaluates the qcos listed in the corrector manifest. The manifests are parsed lazily by the
 * first evaluate call, so the keys must be set before then. Keys set afterwards do not reach the
 * xml managers or any strategy that has already been cached.
 */
public class CorrectorManagerCMImpl implements CorrectorManager{
	
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(CorrectorManagerCMImpl.class);
	
	/**
	 * Contains the cache of previously used correction strategies. the key is the name of the class,
	 * the value is the strategy instance. The objects are instances of CorrectorStrategy interface
	 */
	private Hashtable strategies = new Hashtable();
	
	/**
	 * The xml manager for session manifest
	 */
	private SessionManifestXmlManager smXmlMgr;
	
	/**
	 * The xml manager for corrector manifest
	 */
	private CorrectorManifestXmlManager cmXmlMgr;
	
	private QCOXmlManager qcoXmlMgr;
	
	private String smPath;
	private String cmPath;
	private String basePath;
	
	/**
	 * Contains all keys needed for evaluation
	 */
	private byte[] qcoKey = null;
	private byte[] rqcoKey = null;
	private byte[] smKey = null;
	private byte[] cmKey = null;
	
	/**
	 * Set only after init finishes without error. If init throws, the next call rebuilds every xml
	 * manager from scratch.
	 */
	boolean initialized = false;
	
	/**
	 * Constructor for this object. It takes as imputs the path
	 * for session manfiest, corrector manifest and the absolute path where
	 * rqco, qco and session directories are located.
	 * @param smPath
	 * @param cmPath
	 * @param basePath
	 */
	public CorrectorManagerCMImpl(String smPath, String cmPath, String basePath){
		super();
		logger.debug("Creating object. smPath: " + smPath + ", cmPath: " + cmPath + ", basePath: " + basePath);
		this.smPath = smPath;
		this.cmPath = cmPath;
		this.basePath = basePath;
	}


	/* (non-Javadoc)
	 * @see it.torbedex.corrector.CorrectorManager#evaluate()
	 */
	
	/**
	 * This is the method thahat evaluate a list of qcos. The list
	 * of qcos is already parsed in the corretor manaifest. The method just calls the evaluate
	 * for each qco in corrector manifest and return a collection of CorrectorManagerResult
	 * objects containing the result for each qco.
	 */
	public Collection evaluate() throws CorrectorManagerException {
		logger.debug("evaluate");
		init();
		
		Vector results = new Vector();
		CorrectorManagerResult currentResult = null;
		String[] qcoIds = cmXmlMgr.getQcoIds();
		
		//check getQcoIds parsing
		if(qcoIds == null)
			throw new CorrectorManagerCMImplException(CorrectorManagerCMImplException.ERROR_PARSING_CORRECTOR_MANIFEST);
		
		//check if qcos in Corrector Manifest
		if(qcoIds.length == 0)
			throw new CorrectorManagerCMImplException(CorrectorManagerCMImplException.CORRECTOR_MANIFEST_WITHOUT_QCOS);
		
		//now for each qco I evaluate that qco
		for(int i = 0; i < qcoIds.length; i++){
			logger.debug("Correction. current qco's id: " + qcoIds[i]);
			// The first qco that fails aborts the whole run. No partial results are returned.
			currentResult = evaluate(qcoIds[i]);
			results.add(currentResult);
		}
		
		return results;
	}

	/**
	 * This method takes as input the id of a qco and return an object
	 * CorrectorManagerResult with the result of correction for this qco. The qco
	 * is a placeholder in session manifest which can have either a single qco
	 * and the corresponding rqco or 2 or more versions of the same qco with many
	 * rqcos corresponding.
	 */
	public CorrectorManagerResult evaluate(String qcoId) throws CorrectorManagerException {
		logger.debug("evaluate, qcoId: " + qcoId);
		init();
		
		CorrectorManagerResult cmResult = new CorrectorManagerResult();
		CorrectorStrategy currentCorrectorStrategy = null;
		BigDecimal currentQcoMaxValue = null;
		Result currentResult = null;
		
		// The id must parse as a long here and as an int on the next line. A non-numeric id throws
		// NumberFormatException, which is not wrapped.
		cmResult.setQcoId(Long.parseLong(qcoId));
		cmResult.setQuestionNumber(smXmlMgr.getQCONumber(Integer.parseInt(qcoId)));
		
		//first set MaxValue
		currentQcoMaxValue = new BigDecimal(cmXmlMgr.getValue(qcoId));
		cmResult.setMaxValue(currentQcoMaxValue);
		
		//create the strategy for this qco
		String correctorStrategyClassName = cmXmlMgr.getCorrectorStrategy(qcoId);
		logger.debug("Reading strategy from CM: " + correctorStrategyClassName);
		currentCorrectorStrategy = createStrategy(correctorStrategyClassName);
					
		//calculate result using the correction strategy
		String currentQcoPath = basePath + File.separator + cmXmlMgr.getQcoPath(qcoId) + File.separator;
		try {
			currentResult = currentCorrectorStrategy.evaluate(currentQcoPath + cmXmlMgr.getQcoFile(qcoId), currentQcoPath + cmXmlMgr.getRqcoFile(qcoId));
			// The strategy result scales the maximum. For example, a max of "2" and a result of
			// "0.5" give "1.0".
			cmResult.setValue(currentQcoMaxValue.multiply(currentResult.getValue()));
		
			//then set Time and questionText
			qcoXmlMgr.load(new File(currentQcoPath+ cmXmlMgr.getQcoFile(qcoId)));
			cmResult.setTime(Integer.parseInt(qcoXmlMgr.getTime()));
			cmResult.setQuestionText(qcoXmlMgr.getQuestionText());
					
		}
		catch(Exception e) {
			throw new CorrectorManagerCMImplException(CorrectorManagerCMImplException.ERROR_DURING_CORRECTION,e);
		}
		return cmResult;
	}
	
	/**
	 * This is the method that initialize the correction startegy of this qco.
	 * It need as parameter the name of Class to use for qco evaluation.
	 * It stores in a hastable a correction strategy for each strategy class so
	 * that the same istance of CorrectorStrategy can be used evaluate many qcos
	 * having the same kind of correction
	 * @param correctorStrategyClassName the class of qco evaluation
	 * @return an object of a class implemeting CorrectorStrategy
	 * @throws CorrectorManagerCMImplException
	 */
	private CorrectorStrategy createStrategy(
			String correctorStrategyClassName)
			throws CorrectorManagerCMImplException {
		logger.debug("createStrategy: " + correctorStrategyClassName);
		
		CorrectorStrategy result = null;
		Object currentCorrectorStrategyObject = null;
		
		// One instance per class name is shared by every qco using that strategy. The keys are
		// passed only when it is first created.
		if(!this.strategies.containsKey(correctorStrategyClassName)){			
			logger.debug("Strategy hasn't been used until now. Creating it");
			
			//create corrector strategy object
			try {
				// The class needs a public no-argument constructor. Any lookup or instantiation
				// failure is wrapped with its cause.
				currentCorrectorStrategyObject = Class.forName(correctorStrategyClassName).newInstance();
			}
			catch (Exception e) {
				throw new CorrectorManagerCMImplException(CorrectorManagerCMImplException.ERROR_CREATING_STRATEGY, e);
			}
			// A class that loads but does not implement CorrectorStrategy is rejected with no
			// cause attached.
			if(!(currentCorrectorStrategyObject instanceof CorrectorStrategy)){
				throw new CorrectorManagerCMImplException(CorrectorManagerCMImplException.ERROR_CREATING_STRATEGY);	
			}
			result = (CorrectorStrategy) currentCorrectorStrategyObject;
			
			//set corrector strategy keys
			logger.debug("Setting startegy keys");
			//startegy could need keys to read encrypted qco files
			if(this.qcoKey != null){
				result.setQcoKey(this.qcoKey);
			}
			
			if(this.rqcoKey != null){
				result.setRqcoKey(this.rqcoKey);
			}
			
			//add strategy to cache
			logger.debug("Storing new strategy into cache");
			this.strategies.put(correctorStrategyClassName, result);
		} else {
			logger.debug("Getting " + correctorStrategyClassName + " from cache");
			result = (CorrectorStrategy) (this.strategies.get(correctorStrategyClassName));
		}
		
		return result;
	}
	
	
	/**
	 * Init file parsing
	 * @throws CorrectorManagerCMImplException
	 */
	private void init() throws CorrectorManagerCMImplException {
		// Runs once per instance. The qco manager is only configured here; it is loaded separately
		// for each qco in evaluate.
		if(!this.initialized) {
			this.smXmlMgr = new SessionManifestXmlManager();
			this.qcoXmlMgr = new QCOXmlManager();
			
			try {
				// Init session manifest xml manager
				if (this.smKey != null) {
					this.smXmlMgr.setEncryptionEnabled(true);
					this.smXmlMgr.setEncryptionKey(this.smKey);
				} else {
					this.smXmlMgr.setEncryptionEnabled(false);
				}
	
				
				// Init corrector manifest xml manager and parse this.cmPath
				if (this.cmKey != null) {
					this.cmXmlMgr = new CorrectorManifestXmlManager(this.cmPath, this.cmKey);
				} else {
					this.cmXmlMgr = new CorrectorManifestXmlManager(this.cmPath);
				}
				
				// Init qco xml manager
				if(this.qcoKey != null) {
					this.qcoXmlMgr.setEncryptionEnabled(true);
					this.qcoXmlMgr.setEncryptionKey(this.qcoKey);
				}
				else {
					this.qcoXmlMgr.setEncryptionEnabled(false);
				}
				
		
				smXmlMgr.load(new File(this.smPath));
				
				
				
			}
			catch(Exception e) {
				throw new CorrectorManagerCMImplException(CorrectorManagerCMImplException.ERROR_CREATING_XML_MANAGER, e);
			}
			
			this.initialized = true;
		}
	}


	/**
	 * @return Returns the cmKey.
	 */
	public byte[] getCmKey() {
		return cmKey;
	}
	
	/**
	 * @param cmKey
	 *            The cmKey to set.
	 */
	public void setCmKey(byte[] cmKey) {
		logger.debug("setCmKey");
		// Read only by the first init, when the corrector manifest manager is built.
		this.cmKey = cmKey;
	}

	/**
	 * @return Returns the qcoKey.
	 */
	public byte[] getQcoKey() {
		return qcoKey;
	}
	
	/**
	 * @param qcoKey
	 *            The qcoKey to set.
	 */
	public void setQcoKey(byte[] qcoKey) {
		logger.debug("setQcoKey");
		// Used by init for the qco manager and by each newly created strategy.
		this.qcoKey = qcoKey;
	}

	/**
	 * @return Returns the rqcoKey.
	 */
	public byte[] getRqcoKey() {
		return rqcoKey;
	}
	
	/**
	 * @param rqcoKey
	 *            The rqcoKey to set.
	 */
	public void setRqcoKey(byte[] rqcoKey) {
		logger.debug("setRqcoKey");
		// Passed only to strategies, and only when they are first created.
		this.rqcoKey = rqcoKey;
	}

	/**
	 * @return Returns the smKey.
	 */
	public byte[] getSmKey() {
		return smKey;
	}
	
	/**
	 * @param smKey
	 *            The smKey to set.
	 */
	public void setSmKey(byte[] smKey) {
		logger.debug("setSmKey");
		this.smKey = smKey;
	}

}
