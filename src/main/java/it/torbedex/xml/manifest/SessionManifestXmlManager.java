package it.torbedex.xml.manifest;

import it.torbedex.xml.XmlManager;

/**
 * Gestisce il manifest della sessione d'esame, con le
 * impostazioni correnti della sessione e i tempi rimasti.
 */
public class SessionManifestXmlManager extends XmlManager {
	
	/** Path xPath per lo stato della sessione */
	public static final String MANIFEST_PATH_SESSION_STATUS 	= "/session/status";
	/** Path xPath per il tempo totale della sessione */
	public static final String MANIFEST_PATH_SESSION_DURATION	= "/session/duration";
	/** Path xPath per il tempo rimasto della sessione */
	public static final String MANIFEST_PATH_SESSION_REMAINING_TIME	= "/session/remaining";
	/** Path xPath per il conteggio delle QCO della sessione */
	public static final String MANIFEST_PATH_SESSION_QCOS_COUNT= "/session/qcos/@count";
	/** Path xPath per il conteggio delle QCO confermate della sessione */
	public static final String MANIFEST_PATH_SESSION_CONFIRMED_QCOS = "/session/qcos/@confirmed";
	/** Path xPath per il totale della focus fase della sessione */
	public static final String MANIFEST_PATH_SESSION_FOCUS_TOTALCHANCHE	= "/session/focus/totalchanche";
	/** Path xPath per il rimanente della focus fase della sessione */
	public static final String MANIFEST_PATH_SESSION_FOCUS_REMAINIGCHANCHE	= "/session/focus/remainigchanche";
	/** Path xPath per il conto alla rovescia della focus fase della sessione */
	public static final String MANIFEST_PATH_SESSION_FOCUS_COUNTDOWNTIME = "/session/focus/countdowntime";
	/** Path xPath per il numero della QCO in corso */
	public static final String MANIFEST_PATH_SESSION_CURRENT_QCO_NUMBER	= "/session/currentqconumber";
	/** Path xPath per il nome dell'utente associato alla sessione */
	public static final String MANIFEST_PATH_SESSION_USER_NAME="/session/user/name";
	/** Path xPath per il nome della sessione */
	public static final String MANIFEST_PATH_SESSION_NAME="/session/name";
	/** Path xPath per la skillcard dell'utente associato alla sessione */
	public static final String MANIFEST_PATH_SESSION_USER_SKILLCARD_ID="/session/user/skillcard/id";
	/** Path xPath per l'abilitazione alla navigazione tra le QCO */
	public static final String MANIFEST_PATH_SESSION_QCOS_NAVIGATION="/session/qcos/@navigation";
	/** Path xPath per l'abilitazione della pausa di caricamento */
	public static final String MANIFEST_PATH_SESSION_QCOS_LOADINGPAUSE="/session/qcos/@loadingpause";
	/** Path xPath per il tempo effettivo della sessione */
	public static final String MANIFEST_PATH_SESSION_EFFECTIVE="/session/effective";
	
	/**
	 * Imposta lo stato della sessione
	 * @param status Stringa contenente lo stato della sessione
	 **/
	public void setSessionStatus(String status) {
		setElementText(MANIFEST_PATH_SESSION_STATUS, status);
	}
	
	/**
	 * Ottieni lo stato della sessione
	 * @return Stringa contenente lo stato della sessione
	 **/
	public String getSessionStatus(){
		return getElementText(MANIFEST_PATH_SESSION_STATUS);
	}
	
	/**
	 * Imposta il tempo effettivo della sessione
	 * @param minutes Tempo effettivo della sessione in minuti
	 */
	public void setSessionEffectiveTime(int minutes){
		// Minutes are stored as plain decimal text; for example, 90 becomes "90".
		setElementText(MANIFEST_PATH_SESSION_EFFECTIVE, String.valueOf(minutes));
	}
	
	/**
	 * Ottieni il path della QCO
	 * @param number Il numero di quesito non e' un id. Numero del quesito per l'utente: e.g. Quesito n del testo d'esame
	 * @return il path della QCO da eseguire
	 */
	public String getQCOPath(int number){
		// number is the question's position as shown to the user, not its id. For example, 3
		// selects qco[@number='3'].
		return getElementText(new StringBuffer().append("/session/qcos/qco[@number='").append(number).append("']/path").toString());
	}
	
	/**
	 * Ottieni il nome del file SVG della QCO
	 * @param number Il numero del quesito
	 * @return Il nome del file SVG
	 */
	public String getQCOSVGFileName(int number){
		return getElementText(new StringBuffer().append("/session/qcos/qco[@number='").append(number).append("']/svgfile").toString());
	}
	
	/**
	 * Ottieni il nome del file di log della QCO
	 * @param number Il numero del quesito
	 * @return Il nome del file di log
	 */
	public String getQCOLogFileName(int number){
		return getElementText(new StringBuffer().append("/session/qcos/qco[@number='").append(number).append("']/logfile").toString());
	}
	
	/**
	 * Ottieni il nome del file xml della QCO
	 * @param number Il numero del quesito
	 * @return Il nome del file xml
	 */
	public String getQCOXmlFileName(int number){
		return getElementText(new StringBuffer().append("session/qcos/qco[@number='").append(number).append("']/xmlfile").toString());
	}
	
	/**
	 * Ottieni il numero di tentativi possibili per la QCO
	 * @param number Il numero del quesito
	 * @return Il numero di tentativi possibili
	 */
	public int getQCOAttemptsPossibilities(int number){
		// attemptspos must be present and hold an integer, otherwise Integer.parseInt throws
		// NumberFormatException.
		return Integer.parseInt(getAttributeValue(new StringBuffer().append("/session/qcos/qco[@number='").append(number).append("']/@attemptspos").toString()));
	}
	
	/**
	 * Ottieni il numero del quesito a partire dall'id della QCO
	 * @param id L'id della QCO
	 * @return Il numero del quesito
	 */
	public int getQCONumber(int id){
		// The int id is written as decimal text, so 7 gives qco[@id='7']. The matching qco must
		// carry a numeric number attribute.
		return Integer.parseInt(getAttributeValue(new StringBuffer().append("/session/qcos/qco[@id='").append(id).append("']/@number").toString()));
	}
	
	/**
	 * Ottieni il tempo effettivo della sessione
	 * @return Tempo effettivo della sessione in minuti
	 */
	public int getSessionEffectiveTime(){
		// The effective time is optional. Missing text gives 0, and a non-integer value also gives
		// 0, with a warning.
		String val=getElementText(MANIFEST_PATH_SESSION_EFFECTIVE);
		if(val!=null){
			try{
				return Integer.parseInt(val);
			}catch(NumberFormatException nfe){
				logger.warn("Wrong effective time format",nfe);
				return 0;
			}
		}else{
			return 0;
		}
	}
	
	/**
	 * Imposta il tempo disponibile per la sessione
	 * @param minutes Tempo disponibile per la sessione in minuti
	 */
	public void setSessionDurationTime(int minutes){
		setElementText(MANIFEST_PATH_SESSION_DURATION, String.valueOf(minutes));
	}
	
	/**
	 * Ottieni il tempo disponibile per la sessione
	 * @return Tempo disponibile per la sessione in minuti
	 */
	public int getSessionDurationTime(){
		// Unlike getSessionEffectiveTime, a missing or non-integer duration gets no default, and
		// Integer.parseInt throws NumberFormatException.
		return Integer.parseInt(getElementText(MANIFEST_PATH_SESSION_DURATION));
	}
	
	/**
	 * Imposta il tempo rimasto per lo svolgimento della sessione
	 * @param minutes Tempo rimasto per lo svolgimento della sessione in minuti
	 */
	public void setSessionRemainingTime(int minutes){
		setElementText(MANIFEST_PATH_SESSION_REMAINING_TIME, String.valueOf(minutes));
	}
	
	/**
	 * Ottieni il tempo rimasto per lo svolgimento della sessione
	 * @return Tempo rimasto per lo svolgimento della sessione in minuti
	 */
	public int getSessionRemainingTime(){
		// The remaining time follows the same rule: there is no default, and a failed parse
		// throws.
		return Integer.parseInt(getElementText(MANIFEST_PATH_SESSION_REMAINING_TIME));
	}
	
	/**
	 * Ottieni il numero di QCO associate alla sessione
	 * @return Il numero di QCO associate alla sessione
	 */
	public int getQCOCount(){
		// count and confirmed are attributes of qcos, so they are read with getAttributeValue
		// rather than as element text.
		return Integer.parseInt(getAttributeValue(MANIFEST_PATH_SESSION_QCOS_COUNT));
	}
	
	/**
	 * Ottieni il numero di QCO confermate dall'utente
	 * @return Il numero di QCO confermate dall'utente
	 */
	public int getConfirmedQCOCount(){
		return Integer.parseInt(getAttributeValue(MANIFEST_PATH_SESSION_CONFIRMED_QCOS));
	}
	
	/**
	 * Ottieni il totale della focus fase
	 * @return Il totale della focus fase
	 */
	public int getFocusTotalChance(){
		return Integer.parseInt(getElementText(MANIFEST_PATH_SESSION_FOCUS_TOTALCHANCHE));
	}

	/**
	 * Ottieni il rimanente della focus fase
	 * @return Il rimanente della focus fase
	 */
	public int getFocusReaminingChanche(){
		return Integer.parseInt(getElementText(MANIFEST_PATH_SESSION_FOCUS_REMAINIGCHANCHE));
	}
	
	/**
	 * Imposta il rimanente della focus fase
	 * @param value Il rimanente della focus fase
	 */
	public void setFocusRemainingChanche(int value){
		// Writes the same path that getFocusReaminingChanche parses, as decimal text.
		setElementText(MANIFEST_PATH_SESSION_FOCUS_REMAINIGCHANCHE, String.valueOf(value));
	}
	
	/**
	 * Ottieni il conto alla rovescia corrente della focus fase
	 * @return Il conto alla rovescia corrente della focus fase
	 */
	public int getFocusCountDownTime(){
		return Integer.parseInt(getNodeValue(MANIFEST_PATH_SESSION_FOCUS_COUNTDOWNTIME));
	}
	
	/**
	 * Ottieni il numero della QCO in corso di somministrazione
	 * @return Il numero della QCO in corso di somministrazione
	 */
	public int getCurrentQCONumber(){
		return Integer.parseInt(getElementText(MANIFEST_PATH_SESSION_CURRENT_QCO_NUMBER));
	}

	/**
	 * Imposta la QCO in corso
	 * @param number Numero progressivo della QCO in corso
	 */
	public void setCurrentQCONumber(int number) {
		// Stored as decimal text so getCurrentQCONumber can parse it back.
		setElementText(MANIFEST_PATH_SESSION_CURRENT_QCO_NUMBER,String.valueOf(number));
	}
	
	/**
	 * Ottieni il nome dell'utente
	 * @return nome dell'utente
	 */
	public String getUserName(){
		return getElementText(MANIFEST_PATH_SESSION_USER_NAME);
	}
	
	/**
	 * Ottieni il nome della sessione
	 * @return Il nome della sessione
	 */
	public String getSessionName(){
		return getElementText(MANIFEST_PATH_SESSION_NAME);
	}
	
	/**
	 * Ottieni la skillcard dell'utente associato alla sessione
	 * @return La skillcard dell'utente associato alla sessione
	 */
	public String getUserSkillCardId(){
		return getNodeValue(MANIFEST_PATH_SESSION_USER_SKILLCARD_ID);
	}
	
	/**
	 * Ottieni se e' abilitata la navigazione tra le QCO
	 * @return True se e' abilitata la navigazione tra le QCO, false altrimenti
	 */
	public boolean isNavigationEnabled() {
		// Boolean.valueOf is true only for "true" in any letter case. A missing value or any other
		// text leaves navigation disabled.
		return Boolean.valueOf(getNodeValue(MANIFEST_PATH_SESSION_QCOS_NAVIGATION));
	}
	
	/**
	 * Ottieni se e' abilitata la cifratura della QCO
	 * @param questionNumber Il numero del quesito
	 * @return True se la cifratura non e' disabilitata per il quesito, false altrimenti
	 */
	public boolean isEncryptionEnabled(int questionNumber) {
		// The noenc flag is inverted. Encryption stays on unless the question's noenc is "true" in
		// any case, so an absent attribute means the question is encrypted.
		return !Boolean.valueOf(getAttributeValue("/session/qcos/qco[@number='"+questionNumber+"']/@noenc"));
	}
	
	/**
	 * Ottieni se e' abilitata o meno la pausa di caricamento
	 * @return True se e' abilitata la pausa di caricamento, false altrimenti
	 */
	public boolean isLoadingPauseEnabled(){
		// Same Boolean.valueOf rule: only "true", ignoring case, enables the loading pause.
		return Boolean.valueOf(getAttributeValue(MANIFEST_PATH_SESSION_QCOS_LOADINGPAUSE));
	}
	
	/**
	 * Imposta il numero di risposte confermate di quesiti della sessione
	 * @param n Il numero di confermati della sessione
	 */
	public void setConfirmedQCOCount(int n) {
		// Written as an attribute of qcos, the same place getConfirmedQCOCount reads from.
		setAttributeValue(MANIFEST_PATH_SESSION_CONFIRMED_QCOS, String.valueOf(n));
	}

}
