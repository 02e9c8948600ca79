/*
 * Holds one name/value pair for a form POST, and a long value is stored as its decimal string.
 * Ordering compares the name and then the value. Equality and the hash code also include the file
 * field, which no constructor sets, so it stays null and both reduce to name and value.
 */
package com.norteren.mobile.http;

import java.io.File;
import java.io.Serializable;

/**
 * A static container class for HTTP POST parameter.
 * 
 */
public final class PostParameter implements Serializable , Comparable {

	String name;
	String value;
	private File file = null;

	/** initialize parameter with a long value */
	public PostParameter(String name, long value) {
		this.name = name;
		this.value = String.valueOf(value);
	}

	/** initialize parameter with a parameter value */
	public PostParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/** get parameter name */
	public final String getName() {
		return name;
	}

	/**get parameter value*/
	public final String getValue() {
		return value;
	}

	@Override
	public final int compareTo(Object o) {
		PostParameter that = (PostParameter) o;
		// Names decide first, so ("a","2") sorts before ("b","1"), and ("a","1") sorts before
		// ("a","2").
		int result = name.compareTo(that.name);
		if (result == 0) {
			result = value.compareTo(that.value);
		}
		return result;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		} else if (o instanceof PostParameter) {
			PostParameter that = (PostParameter) o;
			return ((null != file) ? file.equals(that.file) : that.file == null)
					&& name.equals(that.name) && value.equals(that.value);
		} else
			return false;

	}

	@Override
	public final int hashCode() {
		int result = name.hashCode();
		result = 31 * result + value.hashCode();
		// A null file contributes 0, so the hash matches for parameters that are equal under
		// equals.
		result = 31 * result + (null != file ? file.hashCode() : 0);
		return result;
	}

	@Override
	public final String toString() {
		return "PostParameter{" + "name='" + name + '\''
				+ ", value='" + value + '\'' + ", file=" + file + '}';
	}
}
