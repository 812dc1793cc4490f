/*
 * Loads an XML file into an XmlPanel as pretty-printed text and writes the panel's edited text
 * back to a file. When a key has been set through setKey, loading first decrypts the file bytes
 * into memory with WSecMain.hDecrypt and saving encrypts them with WSecMain.hEncrypt. With no key,
 * the file is read and written as plain XML. The constructor creates the panel once and getPanel
 * hands it to callers, and the key must be set before loadDocument or saveDocument runs for it to
 * apply.
 */
package it.torbedex.simulatlas.util.xmlnotepad;

import genUtils.wSecLib.WSecMain;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XmlController {

	private Logger logger = Logger.getLogger(XmlController.class);
	
	private XmlPanel panel;
	
	private Document xmlDocument;
	
	private byte[] key;
	
	private XMLOutputter xmlOutputter;

	public XmlController() {
		this.panel = new XmlPanel();
		this.xmlOutputter = new XMLOutputter();
	}
	
	public void loadDocument(final File docFile) throws Exception {
		logger.debug("loadDocument, file:" + docFile.getAbsolutePath());
		
		SAXBuilder builder = new SAXBuilder(); 
		// External entities are not resolved.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		if (this.key != null) {
			// Key is loaded ==> decryption.
			logger.debug("Using key");
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			FileInputStream fis = new FileInputStream(docFile);
			try {
				WSecMain.hDecrypt(fis, baos, this.key);
			} finally {
				fis.close();
			}
			// The parser reads the decrypted bytes from memory, so the decrypted XML goes straight
			// to the builder without a temporary file.
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			baos.close();
			this.xmlDocument = builder.build(bais);
			bais.close();
			
		} else {
			// Key is not loaded ==> no decryption.
			this.xmlDocument = builder.build(docFile);
			
		}
		
		// Each load replaces the outputter with a pretty format, so the panel shows indented text,
		// and a later save writes that layout rather than the source file's.
		this.xmlOutputter = new XMLOutputter(Format.getPrettyFormat());
		panel.showDocument(this.xmlOutputter.outputString(this.xmlDocument));
	}
	
	public void saveDocument(final File file) throws Exception {
		String text = this.panel.getTextPane().getText();
		// Empty text skips the write entirely, so an existing file is left unchanged rather than
		// truncated.
		if (text.length() != 0) {
			logger.debug("Saving documet to: " + file.getAbsolutePath());
			
			if (this.key != null) {
				// Key is loaded ==> document will be encrypted.
				logger.debug("Saving document (encrypted)...");
				
				// Both branches write UTF-8, the encoding the shown text declares.
				ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes("UTF-8"));
				FileOutputStream fos = new FileOutputStream(file);
				
				try {
					WSecMain.hEncrypt(bais, fos, this.key);
					fos.flush();
				} finally {
					fos.close();
				}
				bais.close();
				
			} else {
				// Key is not loaded ==> no encryption.
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
				try {
					bw.write(text);
				} finally {
					bw.close();
				}
			}
		}
	}
	
	public XmlPanel getPanel() {
		return this.panel;
	}
	
	public byte[] getKey() {
		return this.key;
	}

	public void setKey(final byte[] k) {
		this.key = k;
	}
}
