/*
 * Checks CopyUtils.copyObjectAndSetParent: Copyable children, bare or inside a JAXBElement, come
 * back as copies carrying the new parent while originals keep theirs. A copy listener sees source,
 * copy and parent until cleared. Other values come back unchanged.
 */
package org.docx4j.copy;

import static org.junit.Assert.*;

import java.util.*;
import javax.xml.namespace.QName;

import jakarta.xml.bind.JAXBElement;
import org.jvnet.jaxb.lang.Child;
import org.junit.Test;

public class CopyUtilsTest {

	/**
	 * copy returns a fresh Node with no parent, so any parent on a copy was set by CopyUtils.
	 */
	static class Node implements Copyable, Child {
		Object parent;
		public Object copy() { return new Node(); }
		public Object getParent() { return parent; }
		public void setParent(Object p) { parent = p; }
	}

	QName q = new QName("q");

	@Test
	public void copiesIntoNewParent() {
		Node n = new Node();
		n.parent = "old";
		JAXBElement<?> e = (JAXBElement<?>) CopyUtils.copyObjectAndSetParent(new JAXBElement<>(q, Node.class, Integer.class, n), "new");
		for (Object c : List.of(CopyUtils.copyObjectAndSetParent(n, "new"), e.getValue()))
			assertTrue(c != n && ((Node) c).parent == "new" && n.parent == "old");
		assertEquals(List.of(q, Node.class, Integer.class), List.of(e.getName(), e.getDeclaredType(), e.getScope()));
	}

	@Test
	public void listenerSeesParentedCopy() {
		List<Object> seen = new ArrayList<>();
		// The listener is shared state; resetting it to null stops notification, so only the first
		// copy is recorded.
		CopyUtils.setCopyListener((s, c) -> seen.addAll(List.of(s, c, ((Node) c).parent)));
		Node n = new Node();
		Object c = CopyUtils.copyObjectAndSetParent(n, "p");
		CopyUtils.setCopyListener(null);
		CopyUtils.copyObjectAndSetParent(n, "p");
		assertEquals(List.of(n, c, "p"), seen);
	}

	@Test
	public void othersComeBackAsIs() {
		Object o = new Object(), e = new JAXBElement<>(q, String.class, "s");
		assertSame(o, CopyUtils.copyObjectAndSetParent(o, "p"));
		assertSame(e, CopyUtils.copyObjectAndSetParent(e, "p"));
		assertNull(CopyUtils.copyObjectAndSetParent(null, "p"));
		// A Copyable that isn't a Child still yields its copy.
		assertEquals("copy", CopyUtils.copyObjectAndSetParent((Copyable) () -> "copy", "p"));
	}
}
