/*
 * Loads an XML file into a JDOM document, optionally decrypting it with WSecMain first, then reads
 * and writes element text and attribute values addressed by XPath and writes the document back to
 * the same file, encrypting it when enabled. The file and parsed document are shared state set by
 * load, so load must run before any getter, setter or save. Most lookup failures are logged and
 * turned into null or a warning rather than thrown. SimpleXPath serves only to name the last step
 * of a path that matched nothing.
 */
package it.torbedex.xml;

import genUtils.wSecLib.WSecMain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class XmlManager implements XmlManagerInterface {
    /**
     * Passed to WSecMain for decryption in load and encryption in save; read only while enc is
     * true.
     */
    private byte[] key;
    /**
     * load and save each check this flag when they run, so changing it between them changes the
     * format written.
     */
    private boolean enc = false;
    /**
     * Set by load and reused as the target of save, getDocumentFilePath and verifyWithSchema.
     */
    private File _xmlDocumentFile;
    private Document _xmlDocument;
    protected Logger logger = Logger.getLogger(getClass());
    private XMLOutputter _xmlOutPutter = new XMLOutputter();

    /**
     * The file reference is replaced before parsing, so after a failure it points at the new file
     * while _xmlDocument still holds the previous document.
     */
    public void load(final File xmlDocumentFile) throws JDOMException, Exception {
        _xmlDocumentFile = xmlDocumentFile;

        if (enc) {
            try {
                logger.debug("Reading document (encrypted)..");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                FileInputStream fis = new FileInputStream(_xmlDocumentFile);
                try {
                    // Decrypts the whole file into memory, so the plain XML is parsed from a byte
                    // array rather than from disk.
                    WSecMain.hDecrypt(fis, baos, key);
                } finally {
                    fis.close();
                }
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                baos.close();
                SAXBuilder builder = new SAXBuilder();
                // external entities are not resolved
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                _xmlDocument = builder.build(bais);
                bais.close();
            } catch (JDOMException jde) {
                logger.error("Xml parsing error.", jde);
                throw jde;
            } catch (Exception e) {
                logger.error("Xml file loading error using WSecMain.", e);
                throw e;
            }
        } else {
            try {
                logger.debug("Reading document...");
                SAXBuilder builder = new SAXBuilder();
                // external entities are not resolved
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                _xmlDocument = builder.build(_xmlDocumentFile);
            } catch (JDOMException jde) {
                logger.error("Xml parsing erorr.");
                throw jde;
            }
        }
    }

    /**
     * Overwrites the file given to load; IO and WSecMain errors are logged and swallowed, so save
     * returns normally either way.
     */
    public void save() {
        if (enc) {
            try {
                logger.debug("Saving document (encrypted)...");
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // Serializes to memory first so that encryption works on the complete XML bytes.
                _xmlOutPutter.output(_xmlDocument, os);
                ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
                os.close();
                FileOutputStream out = new FileOutputStream(_xmlDocumentFile);
                try {
                    WSecMain.hEncrypt(is, out, key);
                } finally {
                    out.close();
                }
                is.close();
            } catch (IOException ioe) {
                logger.error("Error saving xml file.", ioe);
            } catch (Exception e) {
                logger.error("Error saving xml file using WSecMain.", e);
            }
        } else {
            try {
                logger.debug("Saving document...");
                FileOutputStream fos = new FileOutputStream(_xmlDocumentFile);
                try {
                    _xmlOutPutter.output(_xmlDocument, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException ioe) {
                logger.error("Error saving xml file.", ioe);
            }
        }
    }

    /**
     * Goes through getElement, so no match and a non-element match both end in the warning.
     */
    public void setElementText(final String xPath, final String value) {
        Element n = getElement(xPath);
        if (n != null) {
            n.setText(value);
        } else
            logger.warn("Can't set value: " + value + ", at path: " + xPath);
    }

    public void setAttributeValue(final String xPath, final String value) {
        Attribute n = getAttribute(xPath);
        if (n != null) {
            n.setValue(value);
        } else
            logger.warn("Can't set value: " + value + ", at path: " + xPath);
    }

    public void setNodeValue(final String xPath, final String value) {
        Object n = getNode(xPath);
        // Accepts either node kind; anything else, including null or a text node, is only logged.
        if (n instanceof Element || n instanceof Attribute) {
            if (n instanceof Element)
                ((Element) n).setText(value);
            else
                ((Attribute) n).setValue(value);
        } else
            logger.warn("Can't set value: " + value + ", at path: " + xPath);
    }

    public String getDocumentFilePath() {
        return _xmlDocumentFile.getAbsolutePath();
    }

    public File getDocumentFile() {
        return _xmlDocumentFile;
    }

    /**
     * Joins the serialized form of each direct child element, leaving out the parent's own tag and
     * any text between children.
     */
    private String serializeChildren(final Element e) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < e.getChildren().size(); i++)
            sb.append(_xmlOutPutter.outputString((Element) e.getChildren().get(i)));
        return sb.toString();
    }

    /**
     * The cast sits outside the try, so a path that selects an attribute throws ClassCastException
     * to the caller instead of returning null.
     */
    public String getElementText(final String xPath) {
        Object o = null;

        try {
            o = XPath.selectSingleNode(_xmlDocument, xPath);
        } catch (Exception e) {
            logger.error("Can't get value at path: " + xPath, e);
            return null;
        }

        if (o != null)
            return ((Element) o).getText();
        return null;
    }

    public String getAttributeValue(final String xPath) {
        Object o = null;

        try {
            o = XPath.selectSingleNode(_xmlDocument, xPath);
        } catch (Exception e) {
            logger.error("Can't get value at path: " + xPath, e);
            return null;
        }

        if (o != null)
            return ((Attribute) o).getValue();
        return null;
    }

    /**
     * Returns trimmed element text, or the serialized child elements when that text is empty;
     * attribute values come back untrimmed.
     */
    public String getNodeValue(final String xPath) {
        Object o = null;

        try {
            o = XPath.selectSingleNode(_xmlDocument, xPath);
        } catch (Exception e) {
            logger.error("Can't get value at path: " + xPath, e);
            return null;
        }


        if ((o != null) && (o instanceof Element)) {
            Element e = (Element) o;
            String s = e.getTextTrim();
            // Example: for <a><b>1</b></a> at /a the trimmed text is empty and there is one child,
            // so the result is "<b>1</b>".
            if (s.equals("") && (e.getChildren().size() > 0))
                return serializeChildren(e);
            else
                return s;
        } else if ((o != null) && (o instanceof Attribute)) {
            return ((Attribute) o).getValue();
        } else if ("count".equals(getLastNodeName(xPath))) return "0";

        return null;
    }

    /**
     * Returns whatever JDOM selects, so callers must test the type themselves.
     */
    public Object getNode(final String xPath) {
        try {
            return XPath.selectSingleNode(_xmlDocument, xPath);
        } catch (Exception e) {
            logger.error("Can't get node at path: " + xPath, e);
            return null;
        }
    }

    public Element getElement(final String xPath) {
        try {
            // The cast is inside the try, so a non-element match is logged and yields null.
            return (Element) XPath.selectSingleNode(_xmlDocument, xPath);
        } catch (Exception e) {
            logger.error("Can't get element at path: " + xPath, e);
            return null;
        }
    }

    public Attribute getAttribute(final String xPath) {
        try {
            return (Attribute) XPath.selectSingleNode(_xmlDocument, xPath);
        } catch (Exception e) {
            logger.error("Can't get attribute at path: " + xPath, e);
            return null;
        }
    }

    public void setEncryptionEnabled(final boolean enabled) {
        enc = enabled;
    }

    public void setEncryptionKey(final byte[] key) {
        this.key = key;
    }

    /**
     * Gives the attribute name without '@', the plain element name, or the element name before a
     * predicate.
     */
    private String getLastNodeName(String xPath) {
        SimpleXPath sxp = null;
        try {
            sxp = new SimpleXPath(xPath);
        } catch (IllegalArgumentException iae) {
            // A step outside the simple grammar, such as attempt[position()=last()], names no node.
            return null;
        }
        SimpleXPathToken sxpt = sxp.getLastToken();

        if (sxpt.isAttributeType())
            return sxpt.getAttributeName();
        else if (sxpt.isElementType())
            return sxpt.getElementName();
        else if (sxpt.isSelectType())
            return sxpt.getSelectElementName();

        return null;

    }

    /**
     * Unlike getLastNodeName, these let IllegalArgumentException escape when a step or the last
     * token does not fit.
     */
    private String getLastAttributeName(String xPath) {
        SimpleXPath sxp = new SimpleXPath(xPath);
        return sxp.getLastToken().getAttributeName();
    }

    private String getLastElementName(String xPath) {
        SimpleXPath sxp = new SimpleXPath(xPath);
        return sxp.getLastToken().getElementName();
    }

    /**
     * Validates the file on disk, not the in-memory document, so unsaved edits are not checked;
     * returns false for a missing xsd, no loaded file or a non-JDOM error, and rethrows
     * JDOMException.
     */
    public boolean verifyWithSchema(final String xsdFilePath) throws JDOMException {
        try {
            File xsd = new File(xsdFilePath);
            if (!xsd.exists()) throw new Exception("Can't find xsd document.");
            if (_xmlDocumentFile == null) return false;
            // Backslashes become forward slashes so a Windows-style path can serve as the schema
            // location URI.
            String correctURI = xsdFilePath.replaceAll("\\\\", "/");
            logger.debug("Validating XML: " + getDocumentFilePath() + " with xsd: " + correctURI);
            // The second argument turns on validation for the Xerces parser, and the schema
            // feature extends it to XSD.
            SAXBuilder saxbuilder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);
            saxbuilder.setFeature("http://apache.org/xml/features/validation/schema", true);
            saxbuilder.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
                    correctURI);
            saxbuilder.build(_xmlDocumentFile);
            logger.debug("XML validated.");
            return true;
        } catch (JDOMException jde) {
            logger.error("An error occurred while verifying XML", jde);
            throw jde;
        } catch (Exception e) {
            logger.error("An error occurred while verifying XML", e);
            return false;
        }
    }
}
