package it.torbedex.simulatlas.xml;

import genUtils.wSecLib.WSecMain;

import it.torbedex.xml.XmlManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class ResultXmlManager extends XmlManager{

	private static Logger logger =
		Logger.getLogger(ResultXmlManager.class);

	public String fileName = new String();

	private byte[] key = null;

	/**
	 * Consturttore.<br>
	 * Seleziona il file xml in modo "classico"
	 * @param fileName file da utilizzare
	 */
	public ResultXmlManager(String fileName) throws Exception{
		
		this.fileName = fileName;

		if(!new File(fileName).exists()){
			create();
		}else{
			super.load(new File(fileName));
		}

	}

	/**
	 * Consturttore.<br>
	 * Seleziona il file xml in modo "criptato"
	 * @param fileName file da utilizzare
	 * @param key chiave con la quale il file conrente di criptare o decriptare
	 */
	public ResultXmlManager(String fileName, byte[] key) throws Exception{

		// Encryption is switched on and the key stored before create or load runs. create picks
		// the encrypted write only when the key field is not null, so a file written in plain form
		// would otherwise be loaded with encryption on.
		super.setEncryptionEnabled(true);
		super.setEncryptionKey(key);
		this.key = key;

		this.fileName = fileName;

		if(!new File(fileName).exists()){
			create();
		}else{
			super.load(new File(fileName));
		}

	}

	private void create() throws Exception{

		Document doc = new Document();

		//root
		Element results = new Element("results");
		// These empty attributes must exist, because setDate and setTime call setValue on
		// getAttribute without checking for null.
		results.setAttribute("date", "");
		results.setAttribute("time", "");

		//user
		Element user = new Element("user");

		//activation code
		Element activationCode = new Element("activation-code");

		//upload result
		Element upload = new Element("upload");

		//test type
		Element test = new Element("package");
		// setPackageId needs this attribute to exist for the same reason.
		test.setAttribute("id", "");

		//tests results
		Element qcos = new Element("qcos");

		//costruzione dell'albero
		results.addContent(user);
		results.addContent(activationCode);
		results.addContent(upload);
		results.addContent(test);
		test.addContent(qcos);
		doc.addContent(results);

		File f = new File(fileName);
		if(f.exists()){
			f.delete();
		}

		if(key != null){

			// The document is serialized into memory first, because hEncrypt reads from an input
			// stream.
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			XMLOutputter o = new XMLOutputter();
			o.output(doc, os);

			ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
			os.close();

			FileOutputStream out = new FileOutputStream(f);

			try {
				WSecMain.hEncrypt(is, out, key);
			} finally {
				out.close();
			}
			is.close();

		}else{
			// create a JDOM XMLOutputter that writes document to the file
			FileOutputStream fos = new FileOutputStream(f);

			//opzioni di output. va modificata questa riga nel caso si voglia variare l'uscita.
			XMLOutputter o = new XMLOutputter();

			try {
				o.output(doc, fos);

				fos.flush();
			} finally {
				fos.close();
			}
		}

		// The skeleton just written is reloaded so that the setters work on the document held by
		// the superclass.
		super.load(new File(fileName));

	}

	/**
	 * Imposta la data della generazione dell'xml.<br>
	 * UN po dipende da come la formatti...
	 * @param date
	 */
	public void setDate(String date){
		Element resultsEl = getElement("//results");
		resultsEl.getAttribute("date").setValue(date);

	}

	/**
	 * Imposta l'ora della generazione dell'xml.<br>
	 * @param time
	 */
	public void setTime(String time){
		Element resultsEl = getElement("//results");
		resultsEl.getAttribute("time").setValue(time);
	}

	/**
	 * Imposta l'id (univoco del package)
	 * @param id identificativo del package
	 */
	public void setPackageId(String id){
		Element testEl = getElement("//package");
		testEl.getAttribute("id").setValue(id);
	}
	
	/**
	 * Imposta il nome dell'utente che ha effettuato i test
	 * @param user
	 */
	public void setUser(String user){
		setElementText("//user", user);
	}

	/**
	 * Imposta il codice di attivazione.
	 * @param activationCode
	 */
	public void setActivationCode(String activationCode){
		// A null or empty code is stored as empty text.
		if(activationCode != null && !activationCode.equals("")){
			setElementText("//activation-code", activationCode);
		}else{
			setElementText("//activation-code", "");
		}
	}

	/**
	 * Imposta il tipo di upload.
	 * @param upload
	 */
	public void setUpload(String upload){
		setElementText("//upload", upload);
	}

	/**
	 * Aggiunge un qco al blocco.
	 * @param id
	 * @param number
	 * @param time
	 * @param value
	 * @param maxValue
	 */
	public void addQco(String id, String number, String time, String value, String maxValue){

		// Ids are not checked, so a repeated id adds a second qco.
		Element qcos = getElement("//qcos");

		//elemento padre
		Element qco = new Element("qco");
		qco.setAttribute("id", id);

		//sottoelementi
		Element numberEl = new Element("number");
		Element timeEl = new Element("time");
		Element valueEl = new Element("value");
		Element maxValueEl = new Element("max-value");


		//settaggio dei valori
		numberEl.setText(number);
		timeEl.setText(time);
		valueEl.setText(value);
		maxValueEl.setText(maxValue);

		//aggiunte
		qco.addContent(numberEl);
		qco.addContent(timeEl);
		qco.addContent(valueEl);
		qco.addContent(maxValueEl);

		qcos.addContent(qco);
	}

	/**
	 * Ritorna la data della generazione dell'xml.<br>
	 * UN po dipende da come la formatti...
	 */
	public String getDate(){
		Element results = getElement("//results");
		return results.getAttributeValue("date");
	}

	/**
	 * Ritorna l'ora della generazione dell'xml.<br>
	 */
	public String getTime(){
		Element results = getElement("//results");
		return results.getAttributeValue("time");
	}


	/**
	 * Ritorna l'id (univoco del package)
	 */
	public String getPackageId(){

		Element testEl = getElement("//package");
		return testEl.getAttributeValue("id");

	}

	/**
	 * Ritorna il nome dell'utente
	 */
	public String getUser(){
		return getElementText("//user");
	}

	public String getActivationCode(){
		return getElementText("//activation-code");
	}

	public String getUpload(){
		return getElementText("//upload");
	}

	/**
	 * Ritorna un array con tutti gli id dei qco
	 * @return gli id dei qco, nell'ordine del documento
	 */
	public String[] getAllQcoIds(){

		Element qcos = getElement("//qcos");
		// This returns every child element of qcos. With no qco elements the array is empty.
		List qcoList = qcos.getChildren();

		String[] toReturn = new String[qcoList.size()];

		for(int i=0; i<qcoList.size(); i++){
			Element qco = (Element)qcoList.get(i);
			toReturn[i] = qco.getAttributeValue("id");
		}

		return toReturn;

	}

	/**
	 * Ritorna il numero della domanda.<br>
	 * @param id identificativo della domanda
	 */
	public String getQcoNumber(String id){
		// The id goes through xpathLiteral so that quotes in it cannot end the string in the
		// expression.
		return getElementText("//qcos/qco[@id=" + xpathLiteral(id) + "]/number");
	}

	/**
	 * Ritorna il tempo della domanda.<br>
	 * @param id identificativo della domanda
	 */
	public String getQcoTime(String id){
		return getElementText("//qcos/qco[@id=" + xpathLiteral(id) + "]/time");
	}

	/**
	 * Ritorna il valore della domanda.<br>
	 * @param id identificativo della domanda
	 */
	public String getQcoValue(String id){
		return getElementText("//qcos/qco[@id=" + xpathLiteral(id) + "]/value");
	}

	/**
	 * Ritorna il valore massimo della domanda.<br>
	 * @param id identificativo della domanda
	 */
	public String getQcoMaxValue(String id){
		return getElementText("//qcos/qco[@id=" + xpathLiteral(id) + "]/max-value");
	}

	/**
	 * Costruisce un letterale XPath sicuro per il valore dato,
	 * gestendo apici singoli e doppi.
	 */
	private static String xpathLiteral(String value){
		// A null id becomes the text "null". An id with both quote kinds is split on the single
		// quote, and each piece is joined back with a quoted "'" between them: a'b"c gives
		// concat('a', "'", 'b"c'). The -1 limit keeps trailing empty pieces, so a' gives
		// concat('a', "'", '').
		String s = String.valueOf(value);
		if(s.indexOf('\'') < 0){
			return "'" + s + "'";
		}
		if(s.indexOf('"') < 0){
			return "\"" + s + "\"";
		}
		StringBuffer sb = new StringBuffer("concat(");
		String[] parts = s.split("'", -1);
		for(int i=0; i<parts.length; i++){
			if(i > 0){
				sb.append(", \"'\", ");
			}
			sb.append("'").append(parts[i]).append("'");
		}
		sb.append(")");
		return sb.toString();
	}

}
