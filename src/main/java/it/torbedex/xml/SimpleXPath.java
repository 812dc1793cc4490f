/*
 * Splits a slash-separated path into SimpleXPathToken objects after dropping the first slash, and
 * keeps the path and tokens for indexed access and for rebuilding partial paths.
 */
package it.torbedex.xml;

public class SimpleXPath {
	SimpleXPathToken[] _spta=null;
	String _xPath=null;
	
	public SimpleXPath(String xPath) {
		// Removing the first slash makes "/a/b" yield the tokens a and b; each token constructor
		// throws IllegalArgumentException for a step it does not manage.
		xPath=xPath.replaceFirst("/","");
		String[] tokens=xPath.split("/");
		_xPath=xPath;
		_spta=new SimpleXPathToken[tokens.length];
		for (int i=0;i<tokens.length;i++) {
			_spta[i]=new SimpleXPathToken(tokens[i]);
		}
	}
	
	public SimpleXPathToken getLastToken() {
		return _spta[_spta.length-1];
	}
	
	public String getXPath() {
		return _xPath;
	}
	
	public int getTokenCount() {
		return _spta.length;
	}
	
	public SimpleXPathToken[] getTokens() {
		return _spta;
	}
	
	/**
	 * Covers startIndex inclusive to endIndex exclusive, each step prefixed by a slash; range 0 to
	 * 2 of a/b/c gives "/a/b".
	 */
	public String getXPath(int startIndex,int endIndex) {
		StringBuffer sb=new StringBuffer();
		for (int i=startIndex;i<endIndex;i++) {
			sb.append("/"+_spta[i].getValue());
		}
		return sb.toString();
	}
	
	public SimpleXPathToken getToken(int index) {
		return _spta[index];
	}
}
