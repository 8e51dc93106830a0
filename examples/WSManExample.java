/*
 * Builds a small CIM_Foo instance with a key, a string array, a datetime and a reference to a
 * CIM_Bar, renders it as WS-Management XML through WSCIMGetXML, and prints it with toXml. It then
 * turns a not-found WBEMException into a SOAP fault document and prints that too. Finally it hands
 * a Subject holding a UserPrincipal and a PasswordCredential to WSManagementAuthenticator and
 * prints the user name the authenticator answers with. The three steps share only the address
 * string and are independent of each other.
 */
import java.io.StringWriter;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.security.auth.Subject;
import javax.wbem.WBEMException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.teltavex.wbem.client.adapter.wsman.WSCIMGetXML;
import com.teltavex.wbem.client.adapter.wsman.WSManagementAuthenticator;
import com.teltavex.wbem.client.adapter.wsman.WSManagementWBEMExceptionFaults;

/**
 * Renders a CIM instance as WS-Management XML, a WBEMException as a SOAP fault, and shows the user
 * name that WSManagementAuthenticator answers for a Subject.
 */
public class WSManExample {

	public static void main(String[] args) throws Exception {
		String lAddress = "http://localhost:5985/wsman";

		// An instance of CIM_Foo with a key, a string array, a datetime and a reference to a CIM_Bar
		CIMProperty<?> lBarKey = new CIMProperty<String>("Id", CIMDataType.STRING_T, "bar-1", true, false, null);
		// lBar is only a path: it becomes the value of the Bar reference property, and its single
		// key Id is what identifies the referenced CIM_Bar.
		CIMObjectPath lBar = new CIMObjectPath(null, null, null, "root/cimv2", "CIM_Bar", new CIMProperty<?>[] { lBarKey });
		// The same lKey object serves as the key of lFooPath and as the first listed property, so
		// the path and the property list agree on Name.
		CIMProperty<?> lKey = new CIMProperty<String>("Name", CIMDataType.STRING_T, "foo-1", true, false, null);
		CIMObjectPath lFooPath = new CIMObjectPath(null, null, null, "root/cimv2", "CIM_Foo", new CIMProperty<?>[] { lKey });
		CIMInstance lFoo = new CIMInstance(lFooPath, new CIMProperty<?>[] {
				lKey,
				new CIMProperty<String[]>("Tags", CIMDataType.STRING_ARRAY_T, new String[] { "red", "green" }),
				new CIMProperty<CIMDateTimeAbsolute>("InstallDate", CIMDataType.DATETIME_T,
						new CIMDateTimeAbsolute("20240115083005.000000+000")),
				new CIMProperty<CIMObjectPath>("Bar", new CIMDataType("CIM_Bar"), lBar) });

		// The document is used only to create nodes, and toXml is given the returned element
		// rather than lDoc.
		Document lDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		System.out.println("Instance:");
		// The last argument is the resource URI of the instance; the tests show it becomes the
		// namespace of the root element.
		System.out.println(toXml(WSCIMGetXML.getCIMInstance(lDoc, lFoo, lAddress,
				"http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_Foo")));

		System.out.println("Fault for status 6:");
		System.out.println(toXml(WSManagementWBEMExceptionFaults.getWBEMExceptionFault(
				new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "CIM_Foo foo-2 not found"),
				"http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_Foo", lAddress)));

		Subject lSubject = new Subject();
		lSubject.getPrincipals().add(new UserPrincipal("admin"));
		lSubject.getPrivateCredentials().add(new PasswordCredential("secret"));
		// Host, port, scheme and prompt are the values a basic-auth server challenge would carry;
		// the user name in the answer comes from the Subject's UserPrincipal.
		PasswordAuthentication lAuth = new WSManagementAuthenticator(lSubject).requestPasswordAuthenticationInstance(
				"localhost", null, 5985, "http", "wsman", "basic", null, Authenticator.RequestorType.SERVER);
		System.out.println("Authenticator user name: " + lAuth.getUserName());
	}

	/**
	 * Serializes any Node, whether a whole Document or a detached Element, with an identity
	 * Transformer; it omits the XML declaration so the output starts at the node and indents it
	 * for reading.
	 */
	private static String toXml(Node fNode) throws Exception {
		javax.xml.transform.Transformer lTransformer = TransformerFactory.newInstance().newTransformer();
		lTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		lTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter lOut = new StringWriter();
		lTransformer.transform(new DOMSource(fNode), new StreamResult(lOut));
		return lOut.toString();
	}
}
