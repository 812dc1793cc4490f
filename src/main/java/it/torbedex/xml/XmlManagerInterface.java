/*
 * Declares the XPath-based reads and writes, encryption settings and load/save lifecycle that
 * XmlManager implements against one loaded document.
 */
package it.torbedex.xml;

import java.io.File;
import java.io.IOException;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;

public interface XmlManagerInterface {
    public String getNodeValue(String xPath);

    public void setNodeValue(String xPath, String value);

    public String getElementText(String xPath);

    public void setElementText(String xPath, String value);

    public String getAttributeValue(String xPath);

    public void setAttributeValue(String xPath, String value);

    public Element getElement(String xPath);

    public Attribute getAttribute(String xPath);

    /**
     * Encryption settings take effect only for load and save calls made after them, since both
     * read the flag and key when they run.
     */
    public void setEncryptionEnabled(boolean enabled);
    public void setEncryptionKey(byte[] key);

    public void load(File xmlDocumentFile) throws JDOMException, Exception;

    public void save() throws IOException, Exception;

    public String getDocumentFilePath();
}
