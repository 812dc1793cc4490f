package it.torbedex.xml.qco;

import it.torbedex.xml.SimpleXPath;
import it.torbedex.xml.SimpleXPathToken;
import it.torbedex.xml.XmlManager;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Si occupa di gestire i file .xml che definiscono una domanda e ne registrano lo stato.
 */
public class QCOXmlManager extends XmlManager {
	
	/** Path xPath per l'id della QCO */
	public static final String QCO_PATH_QCO_ID = "/qco/id";
	/** Path xPath per lo stato della QCO */
	public static final String QCO_PATH_QCO_STATUS = "/qco/status";
	/** Path xPath per il numero di tentativi della QCO */
	public static final String QCO_PATH_QCO_ATTEMPTS_COUNT = "/qco/attempts/@count";
	/** Path xPath per il tentativo della QCO */
	public static final String QCO_PATH_QCO_ATTEMPTS_ATTEMPT = "/qco/attempts/attempt";
	/** Path xPath per il testo della QCO */
	public static final String QCO_PATH_QCO_TEXT = "/qco/text";
	/** Path xPath per il tipo della QCO */
	public static final String QCO_PATH_QCO_TYPE = "/qco/type";
	/** Path xPath per il sotto-tipo della QCO */
	public static final String QCO_PATH_QCO_SUBTYPE = "/qco/subtype";
	/** Path xPath per il tempo della QCO */
	public static final String QCO_PATH_QCO_TIME = "/qco/time";
	/** Path xPath per il tasto di conferma della QCO */
	public static final String QCO_PATH_QCO_CONFIRM_BUTTON = "/qco/confirmbutton";
	/** Path xPath per l'abilitazione del log della QCO */
	public static final String QCO_PATH_QCO_LOG = "/qco/log";
	/** Path xPath per il titolo SVG della QCO */
	public static final String QCO_PATH_QCO_SVG_TITLE = "/qco/svgtitle";
	
	/**
	 * Imposta un valore all'interno di un elemento xml selezionato con path xPath-like
	 * @param xPath Il path dell'elemento a cui assegnare il valore
	 * @param value Il valore da inserire
	 */
	public void setNodeValue(String xPath, String value) {
		Object n = null;
		try {
			// A missing node is created, so setting a value also builds any absent parents along
			// the path.
			n = buildPath(xPath);
		} catch(Exception ex) {
			logger.error("Error building path. Can't set value: " + value + ", at path: " + xPath, ex);
			return;
		}
		if(n instanceof Element || n instanceof Attribute) {
			// buildPath itself only creates Element or Attribute nodes. An existing node of another
			// kind, such as text, gets the warning below.
			if(n instanceof Element)
				((Element)n).setText(value);
			else
				((Attribute)n).setValue(value);
		} else {
			// buildPath returns null when the parent cannot be built, as when the first step is not
			// the root element. The value is then dropped with a warning.
			logger.warn("No path builded. Can't set value: " + value + ", at path: " + xPath);
		}
	}

	/**
	 * Incrementa l'attributo count dell'elemento, creandolo se assente
	 * @param e L'Elemento di cui incrementare il conteggio
	 * @return Il nuovo valore del conteggio
	 * @throws DataConversionException Eccezione lanciata per errori di conversione
	 */
	private int incCollectionElementCountAttribute(Element e) throws DataConversionException {
		Attribute ca = e.getAttribute("count");
		if(ca == null) {
			// A missing count starts at "0", so the first call stores and returns 1.
			ca = new Attribute("count", "0");
			e.setAttribute(ca);
		}
		// A non-integer count makes getIntValue throw DataConversionException before anything is
		// written.
		int c = ca.getIntValue() + 1;
		ca.setValue(String.valueOf(c));
		return c;
	}
	
	/**
	 * Costruisce il path xPath specificato
	 * @param xPath Il path xPath-like da costruire
	 * @return Il nodo corrispondente al path specificato
	 */
	private Object buildPath(String xPath) throws Exception {
		// Recursion stops at the first prefix that already exists, or when no step is left (the
		// root can't be added), and parents are built before children. For example, with only
		// /qco present, /qco/attempts/@count first creates attempts, then the count attribute on it.
		Object n = getNode(xPath);
		if(n != null) return n;
		else {
			SimpleXPath sxp = new SimpleXPath(xPath);
			// parentXPath is the same path minus its last token.
			String parentXPath = sxp.getXPath(0, sxp.getTokenCount()-1);
			Object parent = parentXPath.length() == 0 ? null : buildPath(parentXPath);
			if(parent != null) {
				SimpleXPathToken sxpt = sxp.getLastToken();
				if(sxpt.isAttributeType()) {
					Attribute at = new Attribute(sxpt.getAttributeName(), "");
					((Element)parent).setAttribute(at);
					return at;
				} else if(sxpt.isElementType()) {
					Element ne = new Element(sxpt.getElementName());
					((Element)parent).addContent(ne);
					return ne;
				} else if(sxpt.isSelectType()) {
					// For a selection step, the parent's count is raised before the new child is
					// added, so count grows by one for each child created this way.
					incCollectionElementCountAttribute((Element)parent);
					Element ne = new Element(sxpt.getSelectElementName());
					// The new child's id attribute is the selection's value.
					ne.setAttribute("id", sxpt.getSelectAttributeValue());
					((Element)parent).addContent(ne);
					return ne;
				}
			}
		}
		return null;
	}
	
	/**
	 * Ottieni il testo della domanda
	 * @return Il testo della QCO associate
	 */
	public String getQuestionText(){
		return getNodeValue(QCO_PATH_QCO_TEXT);
	}
	
	/**
	 * Ottieni il testo visualizzato all'interno del documento SVG
	 * @return Il testo di titolo del documento SVG
	 */
	public String getQuestionSvgText() {
		return getNodeValue(QCO_PATH_QCO_SVG_TITLE);
	}
	
	/**
	 * Ottieni il tipo di QCO
	 * @return Il tipo di QCO
	 */
	public String getType(){
		return getNodeValue(QCO_PATH_QCO_TYPE);
	}
	
	/**
	 * Ottieni il sotto-tipo di QCO
	 * @return Il sotto-tipo di QCO
	 */
	public String getSubType(){
		return getNodeValue(QCO_PATH_QCO_SUBTYPE);
	}
	
	/**
	 * Ottieni il tempo disponibile per la QCO
	 * @return Il tempo disponibile per la QCO
	 */
	public String getTime(){
		return getNodeValue(QCO_PATH_QCO_TIME);
	}
	
	/**
	 * Imposta il tempo disponibile per la QCO
	 * @param value Il tempo disponibile per la QCO
	 */
	public void setTime(String value) {
		setElementText(QCO_PATH_QCO_TIME, value);
	}
	
	/**
	 * Ottieni se il tasto di conferma delle risposte deve essere visualizzato
	 * @return Se il tasto di conferma delle risposte deve essere visualizzato
	 */
	public boolean isConfirmButtonEnabled(){
		// Only "true", ignoring case, shows the button. An absent value or any other text hides
		// it.
		return Boolean.valueOf(getNodeValue(QCO_PATH_QCO_CONFIRM_BUTTON));
	}
	
	/**
	 * Determina se abilitare o meno il log della pagina.
	 * @return True se abilitato, false altrimenti.
	 */
	public boolean isLogEnabled() {
		return Boolean.valueOf(getNodeValue(QCO_PATH_QCO_LOG));
	}
	
	/**
	 * Ottieni l'id della QCO definita nel file Qco
	 * @return L'id della QCO definito nel file Qco
	 */
	public String getId() {
		return getNodeValue(QCO_PATH_QCO_ID);
	}
	
	/**
	 * Imposta l'id della QCO
	 * @param value L'id da impostare per la QCO
	 */
	public void setId(String value) {
		setElementText(QCO_PATH_QCO_ID, value);
	}
	
	/**
	 * Ottieni lo stato della QCO
	 * 
	 * @return Lo stato della QCO
	 */
	public String getStatus(){
		return getNodeValue(QCO_PATH_QCO_STATUS);
	}
	
	/**
	 * Setta lo stato della QCO
	 * 
	 * @param status Stato della QCO
	 */
	public void setStatus(String status){
		setElementText(QCO_PATH_QCO_STATUS, status);
	}
	
	public int getAttemptsCount(){
		// The count attribute must hold an integer, otherwise Integer.parseInt throws
		// NumberFormatException.
		return Integer.parseInt(getNodeValue(QCO_PATH_QCO_ATTEMPTS_COUNT));
	}
	
	public int getAttempt(){
		// The attempt holds its trials; its number is the id attribute.
		return Integer.parseInt(getNodeValue(QCO_PATH_QCO_ATTEMPTS_ATTEMPT + "/@id"));
	}
}
