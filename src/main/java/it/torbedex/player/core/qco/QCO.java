package it.torbedex.player.core.qco;

import it.torbedex.player.core.qco.log.QCOLogger;
import it.torbedex.xml.qco.QCOXmlManager;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Una qco (un item del test) come la costruisce il QCOFactory: il documento SVG che la mostra,
 * l'xml del resoconto in cui lo script scrive le risposte tramite RTAPI, il model del suo stato
 * e quello del suo stato RT.
 */
public class QCO {

	/**
	 * La qco il cui logger e' aperto: QCOLogger usa un unico logger log4j, quindi con due logger
	 * aperti ogni riga finirebbe in entrambi i file.
	 */
	private static QCO _logging = null;

	private int _number;
	private String _svgUrl;
	private String _logUrl;
	private String _xmlUrl;
	private int _attemptsPossibilities;
	private QCOXmlManager _xmlManager = null;
	private QCOStatusModel _statusModel = null;
	private QCORTStatusModel _rtStatusModel = null;
	private QCOLogger _logger = null;
	/**
	 * Vero se nell'esecuzione corrente le risposte sono state salvate con RTCommit
	 */
	private boolean _committed = false;
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * @param number Il numero di sequenza della qco
	 * @param svgUrl L'URL del documento SVG
	 * @param logUrl Il file di log delle interazioni
	 * @param xmlUrl Il file xml del resoconto
	 * @param attemptsPossibilities Le possibilita' di cambiare risposta (0 = nessun limite)
	 */
	public QCO(int number, String svgUrl, String logUrl, String xmlUrl, int attemptsPossibilities) {
		_number = number;
		_svgUrl = svgUrl;
		_logUrl = logUrl;
		_xmlUrl = xmlUrl;
		_attemptsPossibilities = attemptsPossibilities;
	}

	/**
	 * Carica l'xml del resoconto con il manager configurato dal factory, ne prende lo stato e
	 * crea il model dello stato RT.
	 */
	void init() {
		try {
			_xmlManager.load(new File(_xmlUrl));
		} catch (Exception e) {
			logger.fatal("Can't load QCO xml: " + _xmlUrl, e);
			throw new IllegalArgumentException(e);
		}
		String status = _xmlManager.getStatus();
		_statusModel.init(status != null ? status : QCOStatusModel.QCO_STATUS_NOT_ATTEMPTED);
		_rtStatusModel = new QCORTStatusModel();
		_rtStatusModel.init();
	}

	/**
	 * Rende la qco di nuovo eseguibile.
	 */
	void reset() {
		_rtStatusModel.reset();
	}

	public int getNumber() {
		return _number;
	}

	public String getSVGURL() {
		return _svgUrl;
	}

	public String getLogURL() {
		return _logUrl;
	}

	public QCOXmlManager getXmlManager() {
		return _xmlManager;
	}

	public void setXmlManager(QCOXmlManager xmlManager) {
		_xmlManager = xmlManager;
	}

	public QCOStatusModel getStatusModel() {
		return _statusModel;
	}

	public void setStatusModel(QCOStatusModel statusModel) {
		_statusModel = statusModel;
	}

	public QCORTStatusModel getRTStatusModel() {
		return _rtStatusModel;
	}

	/**
	 * Restituisce il logger della qco, aprendolo se serve; il logger di un'altra qco ancora
	 * aperto viene chiuso.
	 */
	public QCOLogger getLogger() {
		if (_logger == null) {
			if (_logging != null) {
				_logging._logger.destroy();
				_logging._logger = null;
			}
			_logger = new QCOLogger(this);
			_logging = this;
		}
		return _logger;
	}

	/**
	 * Vero se le risposte possono essere cambiate solo un numero limitato di volte.
	 */
	public boolean isChangePossibilitiesEnabled() {
		return _attemptsPossibilities > 0;
	}

	/**
	 * Le possibilita' di cambiare risposta che restano: quelle del manifest meno i tentativi
	 * registrati nell'xml (/qco/attempts/@count).
	 */
	public int getRemainingChangePossibilites() {
		return _attemptsPossibilities - _xmlManager.getAttemptsCount();
	}

	/**
	 * La qco e' inizializzata e, se non e' confermata, tentata.
	 */
	public void RTIntialize() {
		_committed = false;
		_rtStatusModel.setStatus(QCORTStatusModel.RT_STATUS_INITIALIZED);
		if (!_statusModel.isConfirmed()) {
			_statusModel.setStatus(QCOStatusModel.QCO_STATUS_ATTEMPTED);
		}
		if (_xmlManager.isLogEnabled()) {
			getLogger().logRTInitializeCommand();
		}
	}

	/**
	 * Scrive il valore nell'xml del resoconto al path dato dallo script, costruendo i nodi che
	 * mancano.
	 */
	public void RTSetValue(String path, String value) {
		_xmlManager.setNodeValue(path, value);
		if (_xmlManager.isLogEnabled()) {
			getLogger().logRTSetValueCommand(path, value);
		}
	}

	/**
	 * Legge il valore al path dato dallo script.
	 */
	public String RTGetValue(String path) {
		String value = _xmlManager.getNodeValue(path);
		if (_xmlManager.isLogEnabled()) {
			getLogger().logRTGetValueCommand(path, value);
		}
		return value;
	}

	/**
	 * Salva l'xml del resoconto.
	 */
	public void RTCommit() {
		_xmlManager.save();
		_committed = true;
		_rtStatusModel.setStatus(QCORTStatusModel.RT_STATUS_COMMITED);
		if (_xmlManager.isLogEnabled()) {
			getLogger().logRTCommitCommand();
		}
	}

	/**
	 * Termina l'esecuzione; la qco e' completata se nell'esecuzione sono state salvate risposte.
	 */
	public void RTFinish() {
		_rtStatusModel.setStatus(QCORTStatusModel.RT_STATUS_FINISHED);
		if (_xmlManager.isLogEnabled()) {
			getLogger().logRTFinishCommand();
		}
		if (_committed) {
			_statusModel.setStatus(QCOStatusModel.QCO_STATUS_COMPLETED);
		}
	}
}
