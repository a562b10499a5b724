import org.docx4j.copy.*;
import org.jvnet.jaxb.lang.Child;
import jakarta.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

class Part implements Copyable, Child {
	String name; Object parent;
	Part(String n) { name = n; }
	public Object copy() { return new Part(name + " copy"); }
	public Object getParent() { return parent; }
	public void setParent(Object p) { parent = p; }
}

CopyUtils.setCopyListener((s, c) -> System.out.println(((Part) c).name + " in " + ((Part) c).parent));
CopyUtils.copyObjectAndSetParent(new Part("a"), "body");
CopyUtils.copyObjectAndSetParent(new JAXBElement<>(new QName("p"), Part.class, new Part("b")), "body");
/exit
