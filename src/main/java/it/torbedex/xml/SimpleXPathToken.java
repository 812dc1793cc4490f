/*
 * Classifies one path step by regular expression as a bare element name, an @attribute name, or an
 * element with one [@attr='value'] predicate, and extracts the parts of each. The type is
 * recomputed from the text on every call, and each getter throws IllegalArgumentException when the
 * type does not match.
 */
package it.torbedex.xml;

public class SimpleXPathToken {
	private String _value=null;
	public static final int TYPE_ELEMENT=1;
	public static final int TYPE_SELECT=2;
	public static final int TYPE_ATTRIBUTE=3;
	public static final int TYPE_NOT_MANAGED=-1;
	/**
	 * The star admits an empty name, so an empty step, such as the one between two slashes, counts
	 * as an element.
	 */
	private static final String REG_EXP_ELEMENT_NAME="[A-Za-z]*";
	private static final String REG_EXP_ATTRIBUTE_VALUE="[A-Za-z0-9]*";
	private static final String REG_EXP_ATTRIBUTE_NAME="@[A-Za-z]*";
	private static final String REG_EXP_SELECT="[A-Za-z]*\\[@[A-Za-z]*=(['\"])"+REG_EXP_ATTRIBUTE_VALUE+"\\1\\]";

	
	public SimpleXPathToken(String value) {
		_value=value;
		// Because unknown steps are rejected here, every constructed token has one of the three
		// managed types.
		if (isNotManagedType())
			throw new IllegalArgumentException("This token type is not managed");
	}
	
	public String getValue() {
		return _value;
	}
	
	public boolean isSelectType() {
		return getType()==SimpleXPathToken.TYPE_SELECT;
	}
	
	public boolean isElementType() {
		return getType()==SimpleXPathToken.TYPE_ELEMENT;
	}
	
	public boolean isAttributeType() {
		return getType()==SimpleXPathToken.TYPE_ATTRIBUTE;
	}
	
	public int getType() {
		if (_value.matches(REG_EXP_ELEMENT_NAME))
			return SimpleXPathToken.TYPE_ELEMENT;
		if (_value.matches(REG_EXP_ATTRIBUTE_NAME))
			return SimpleXPathToken.TYPE_ATTRIBUTE;
		if (_value.matches(REG_EXP_SELECT))
			return SimpleXPathToken.TYPE_SELECT;
		
		return SimpleXPathToken.TYPE_NOT_MANAGED;
	}
	
	public String getSelectElementName() {
		if (!isSelectType())
			throw new IllegalArgumentException("Not a select type token");
		int bi=_value.indexOf('[');
		return _value.substring(0,bi);
	}
	
	public String getSelectAttributeName() {
		if (!isSelectType())
			throw new IllegalArgumentException("Not a select type token");
		int ai=_value.indexOf('@');
		int ei=_value.indexOf('=');
		return _value.substring(ai+1,ei);
	}
	
	public String getElementName() {
		if (!isElementType())
			throw new IllegalArgumentException("Not an element type token");
		
		return _value;
	}
	
	public String getAttributeName() {
		if (!isAttributeType())
			throw new IllegalArgumentException("Not an attribute type token");
		int ai=_value.indexOf('@');
		return _value.substring(ai+1,_value.length());
	}
	
	public String getSelectAttributeValue() {
		if (!isSelectType())
			throw new IllegalArgumentException("Not a select type token");
		int fi=_value.indexOf('=')+1;
		// fi points at the opening quote, and the last occurrence of that quote character is the
		// closing one, so item[@id="a1"] yields a1.
		int li=_value.lastIndexOf(_value.charAt(fi));
		return _value.substring(fi+1,li);
	}
	
	public boolean isNotManagedType() {
		return getType()==SimpleXPathToken.TYPE_NOT_MANAGED;
	}
}
