/*
 * Fluent builder that collects an XML document in one StringBuilder, starting with a windows-1252
 * declaration. Each call appends to it and returns the same builder, so calls chain.
 */
package commons.mapper;

public class XMLBuilder {
	private StringBuilder buffer;

	public XMLBuilder() {
		this.buffer = new StringBuilder(4096);
		buffer.append("<?xml version=\"1.0\" encoding=\"windows-1252\" ?>\n");
	}

	public XMLBuilder open(String tagName) {
		buffer.append("<").append(tagName).append(">\n");
		return this;
	}

	public XMLBuilder close(String tagName) {
		buffer.append("</").append(tagName).append(">\n");
		return this;
	}
	
	/**
	 * Text is appended as is, with no escaping of markup characters.
	 */
	public XMLBuilder append(String text, String tagName) {
		open(tagName).append(text).close(tagName);
		return this;
	}

	public XMLBuilder append(String text) {
		buffer.append(text);
		return this;
	}

	public XMLBuilder append(StringBuilder sb, String tagName) {
		open(tagName).append(sb).close(tagName);
		return this;
	}	
	
	public XMLBuilder append(StringBuilder sb) {
		buffer.append(sb);
		return this;
	}	
	
	public XMLBuilder append(Object value, String tagName) {
		open(tagName).append(value).close(tagName);
		return this;
	}	

	/**
	 * A null value appends nothing, which yields an empty element in the tagged overload.
	 */
	public XMLBuilder append(Object value) {
		if (value != null)
			buffer.append(value.toString());
		
		return this;
	}
	
	/**
	 * Returns the live buffer rather than a copy, so changes made through it show up in this
	 * builder.
	 */
	public StringBuilder getStringBuilder() {
		return buffer;
	}
	 
	public String toString() {
		return buffer.toString();
	}
}
