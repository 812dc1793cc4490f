package it.torbedex.xml.manifest;

import it.torbedex.xml.XmlManager;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Questa classe gestisce il manifest del Correttore
 */
public class CorrectorManifestXmlManager extends XmlManager {
	
	private static Logger logger = Logger.getLogger(CorrectorManifestXmlManager.class);
	
	private final String MANIFEST_PATH_QCOS = "//qcos";
	
	/**
	 * Costruttore
	 * @param path Il file di manifest da caricare
	 */
	public CorrectorManifestXmlManager(final String path) throws JDOMException, Exception {
		super.load(new File(path));
	}
	
	/**
	 * Costruttore
	 * @param path Il file di manifest da caricare
	 * @param encryptionKey La chiave di cifratura di path
	 */
	public CorrectorManifestXmlManager(final String path, final byte[] encryptionKey) throws JDOMException, Exception {
		// Encryption is switched on and keyed before load, so these settings are in place when the
		// file is read.
		super.setEncryptionEnabled(true);
		super.setEncryptionKey(encryptionKey);
		super.load(new File(path));
	}
	
	/**
	 * Ottieni le ids delle QCO a partire dal manifest
	 * @return Un array con tutte le ids presenti nel manifest
	 */
	public String[] getQcoIds() {
		logger.debug("getQcoIds");
		
		String[] toReturn = null;
		
		// Assumes the manifest has a qcos element. Every direct child counts as a QCO, whatever
		// its element name.
		Element qcos = getElement(MANIFEST_PATH_QCOS);
		List qcosChildren = qcos.getChildren();
		if(qcosChildren != null) {
			// Ids keep document order. A child without an id attribute leaves null in its slot.
			toReturn = new String[qcosChildren.size()];
			for(int i=0; i<qcosChildren.size(); i++)
				toReturn[i] = ((Element)qcosChildren.get(i)).getAttributeValue("id");
		}
		
		logger.debug("Id list length: " + toReturn.length);
		return toReturn;
	}
	
	/**
	 * Ottieni il valore di punteggio di una determinata QCO
	 * @param id Id della QCO
	 * @return Il valore di punteggio della QCO corrispondente all'id in ingresso
	 */
	public String getValue(String id){
		// The id goes between single quotes, so it is matched as the literal text of the qco's id
		// attribute.
		return super.getNodeValue("//qco[@id='"+id+"']/@value");
	}
	
	/**
	 * Ottieni il path della QCO
	 * @param id L'id della question
	 * @return Il path della QCO
	 */
	public String getQcoPath(String id) {
		return super.getNodeValue("//qco[@id='"+id+"']/path");
	}
	
	/**
	 * Ottieni il nome del file Rqco
	 * @param id L'id della question
	 * @return Il nome del file Rqco
	 */
	public String getRqcoFile(String id) {
		return super.getNodeValue("//qco[@id='"+id+"']/rqcofile");
	}
	
	/**
	 * Ottieni il nome del file Qco
	 * @param id L'id della question
	 * @return Il nome del file Qco
	 */
	public String getQcoFile(String id) {
		return super.getNodeValue("//qco[@id='"+id+"']/qcofile");
	}
	
	/**
	 * Ottieni la strategia di correzione da utilizzare
	 * @param id L'id della question
	 * @return La stringa corrispondente alla strategia di correzione da utilizzare
	 */
	public String getCorrectorStrategy(String id) {
		// This lookup only tests whether corrector-strategy exists. Its text is read by the
		// separate query in the else branch.
		Element qco = super.getElement("//qco[@id='"+id+"']/corrector-strategy");
		if (qco == null) {
			// Se non ho l'elemento 'corrector-strategy' allora devo cercare di capire
			// attraverso il file xsl, quale strategia di correzione utilizzare.
			String xsl = super.getNodeValue("//qco[@id='"+id+"']/xslfile");
			// The fallback maps the xsl file name to a strategy class name. Each test is a
			// whole-name, case-insensitive match, so branch order does not matter. For example,
			// "SimulationCorrector.xsl" picks the simulation strategy and never the multi-answer
			// one.
			if ("nonperformancecorrector.xsl".equalsIgnoreCase(xsl)) {
				return "it.torbedex.corrector.CorrectorStrategyNonPerformanceImpl";
			} else if ("multianssimulationcorrector.xsl".equalsIgnoreCase(xsl)) {
				return "it.torbedex.corrector.CorrectorStrategyMultiAnsSimulationImpl";
			} else if ("simulationcorrector.xsl".equalsIgnoreCase(xsl)) {
				return "it.torbedex.corrector.CorrectorStrategySimulationImpl";
			} else if ("weightednonperformancecorrector.xsl".equalsIgnoreCase(xsl)) {
				return "it.torbedex.corrector.CorrectorStrategyWeightedNonPerformanceImpl";
			} else {
				// A missing or unrecognised xsl name gives an empty string, not null.
				return "";
			}
		} else {
			return super.getNodeValue("//qco[@id='"+id+"']/corrector-strategy");
		}
	}

}
