/*
 * Copies Copyable objects, bare or inside a JAXBElement, sets the given parent on copies that are
 * Child instances, and reports each copy to one optional shared listener.
 */
package org.docx4j.copy;

import jakarta.xml.bind.JAXBElement;

import org.jvnet.jaxb.lang.Child;

public class CopyUtils {

	/** Optional callback invoked whenever copyObjectAndSetParent copies an object. */
	public interface CopyListener {
		void copied(Object source, Object copy);
	}

	private static volatile CopyListener copyListener;

	public static void setCopyListener(CopyListener listener) {
		copyListener = listener;
	}

	public static CopyListener getCopyListener() {
		return copyListener;
	}

	private static void notifyCopied(Object source, Object copy) {
		// Reading the volatile field once keeps the null check and the call on the same listener
		// if another thread changes it.
		CopyListener l = copyListener;
		if (l != null) {
			l.copied(source, copy);
		}
	}

	public static Object copyObjectAndSetParent(Object o, Object parent) {

		if (o instanceof Copyable) {
			Object copy = ((Copyable) o).copy();
			setParentIfObjectIsChild(copy, parent);
			notifyCopied(o, copy);
			return copy;
		} else if (o instanceof JAXBElement) {
			JAXBElement jaxbElement = (JAXBElement) o;
			if (jaxbElement.getValue() instanceof Copyable) {
				Object copy = ((Copyable) jaxbElement.getValue()).copy();
				setParentIfObjectIsChild(copy, parent);
				notifyCopied(jaxbElement.getValue(), copy);
				// The wrapper is rebuilt with the original name, declared type and scope; only the
				// inner value gets the parent.
				return new JAXBElement(jaxbElement.getName(),
						jaxbElement.getDeclaredType(), jaxbElement.getScope(),
						copy);
			}
		}

		// Other objects, and null, come back as the same instance.
		return o;
	}

	private static Object setParentIfObjectIsChild(Object o, Object parent) {

		if (o instanceof Child) {
			((Child) o).setParent(parent);
		}

		return o;
	}

}
