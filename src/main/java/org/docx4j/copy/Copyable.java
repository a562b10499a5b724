package org.docx4j.copy;

public interface Copyable {

	/** Returns a new copy of this object. */
	Object copy();
}
