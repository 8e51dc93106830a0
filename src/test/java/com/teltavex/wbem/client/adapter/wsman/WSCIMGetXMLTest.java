/*
 * Pins down how WSCIMGetXML turns CIM instances, references, method arguments and datetimes into
 * DOM elements. Each test gets a fresh Document. The fixture CIM_Foo covers a key, a string array
 * with a null entry, a null string, a datetime scalar and array, and a reference. Elements are
 * looked up by qualified tag name, so the assertions depend on the exact prefixes the code writes,
 * such as i, p, p1, wsa and wsman.
 */
package com.teltavex.wbem.client.adapter.wsman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class WSCIMGetXMLTest {

	private static final String SCHEMA = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/";
	private static final String ADDRESS = "http://localhost:5985/wsman";

	private Document fDoc;

	@BeforeEach
	void newDocument() throws Exception {
		// Runs before every test, so nodes built in one test never show up in another.
		fDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	private static CIMProperty<String> key(String fName, String fValue) {
		// The true flags the property as a key, which puts it into the selectors when its path is
		// turned into a reference.
		return new CIMProperty<String>(fName, CIMDataType.STRING_T, fValue, true, false, null);
	}

	private static CIMObjectPath path(String fClass, CIMProperty<?>... fKeys) {
		// Scheme, host and port stay null; the namespace root/cimv2 later appears as the
		// __cimnamespace selector.
		return new CIMObjectPath(null, null, null, "root/cimv2", fClass, fKeys);
	}

	private static CIMInstance foo() {
		CIMProperty<String> lKey = key("Name", "foo-1");
		return new CIMInstance(path("CIM_Foo", lKey), new CIMProperty<?>[] { lKey,
				new CIMProperty<String[]>("Tags", CIMDataType.STRING_ARRAY_T, new String[] { "a", null, "b" }),
				new CIMProperty<String>("Caption", CIMDataType.STRING_T, null),
				new CIMProperty<CIMDateTime>("InstallDate", CIMDataType.DATETIME_T,
						new CIMDateTimeAbsolute("20240115083005.000000+000")),
				new CIMProperty<CIMDateTime[]>("Stamps", new CIMDataType(CIMDataType.DATETIME, 1),
						new CIMDateTime[] { new CIMDateTimeAbsolute("20240115083005.000000+000") }),
				new CIMProperty<CIMObjectPath>("Bar", new CIMDataType("CIM_Bar"), path("CIM_Bar", key("Id", "bar-1"))) });
	}

	private static NodeList all(Node fNode, String fName) {
		// getElementsByTagName matches the full qualified name across all descendants, so nested
		// matches count too.
		return ((Element) fNode).getElementsByTagName(fName);
	}

	private static String text(Node fNode, String fName) {
		// Takes the first match and throws NullPointerException when there is none.
		return all(fNode, fName).item(0).getTextContent();
	}

	@Test
	void instanceBecomesRootElementWithOneChildPerProperty() {
		Element lRoot = WSCIMGetXML.getCIMInstance(fDoc, foo(), ADDRESS, SCHEMA + "CIM_Foo");

		assertEquals("i:CIM_Foo", lRoot.getNodeName());
		assertEquals(SCHEMA + "CIM_Foo", lRoot.getNamespaceURI());
		assertEquals("foo-1", text(lRoot, "i:Name"));
		NodeList lTags = all(lRoot, "i:Tags");
		assertEquals(3, lTags.getLength());
		assertEquals("a", lTags.item(0).getTextContent());
		// The null middle entry of Tags still produces an element, only with empty text, so three
		// entries give three sibling elements.
		assertEquals("", lTags.item(1).getTextContent());
		assertEquals("b", lTags.item(2).getTextContent());
		// A null scalar still produces its element, but with no child nodes at all.
		assertEquals(0, all(lRoot, "i:Caption").item(0).getChildNodes().getLength());
		// A datetime is wrapped in an i:Datetime child; the +000 offset is written as Z and six
		// zero microsecond digits shrink to .0.
		assertEquals("2024-01-15T08:30:05.0Z", text(all(lRoot, "i:InstallDate").item(0), "i:Datetime"));
		Node lBar = all(lRoot, "i:Bar").item(0);
		assertEquals(ADDRESS, text(lBar, "wsa:Address"));
		assertEquals(SCHEMA + "CIM_Bar", text(lBar, "wsman:ResourceURI"));
		// Index 1 rather than 0, because the first selector is the __cimnamespace one, as the
		// reference test confirms.
		assertEquals("bar-1", ((Element) all(lBar, "wsman:Selector").item(1)).getTextContent());
	}

	@Test
	void namedPropertiesGoUnderXmlFragment() {
		// Only the listed names are written, without a prefix; Missing names no property and
		// produces nothing.
		Element lFragment = WSCIMGetXML.getCIMInstance(fDoc, foo(), new String[] { "Name", "Missing", "Tags", "Stamps" }, ADDRESS,
				SCHEMA + "CIM_Foo", "i", null);

		assertEquals("wsman:XmlFragment", lFragment.getNodeName());
		assertEquals("foo-1", text(lFragment, "Name"));
		assertEquals(3, all(lFragment, "Tags").getLength());
		assertEquals("2024-01-15T08:30:05.0Z", text(all(lFragment, "Stamps").item(0), "i:Datetime"));
		// Five children is 1 for Name, 3 for the Tags entries and 1 for Stamps, which shows that
		// array entries become siblings and that Missing adds nothing.
		assertEquals(5, lFragment.getChildNodes().getLength());
	}

	@Test
	void embeddedInstanceGoesUnderItsOwnPrefix() {
		Element lParent = fDoc.createElement("p:Parent");
		HashMap<String, String> lNameSpaces = new HashMap<String, String>();

		// The embedded instance gets the parent prefix with 1 appended, p1, and its resource URI
		// is recorded in lNameSpaces under that prefix.
		WSCIMGetXML.getValuedElement(fDoc, "Embedded", CIMDataType.OBJECT_T, foo(), "p", ADDRESS, null, lParent,
				lNameSpaces);

		Node lEmbedded = all(lParent, "p:Embedded").item(0);
		assertEquals("foo-1", text(lEmbedded, "p1:Name"));
		assertEquals(SCHEMA + "CIM_Foo", lNameSpaces.get("p1"));
	}

	@Test
	void endpointReferenceHasNamespaceSelectorAndNestedReferenceKey() {
		// CIM_Assoc has a reference as one of its keys, so its selector set must hold a nested
		// endpoint reference.
		CIMObjectPath lAssoc = path("CIM_Assoc", key("Tag", "t1"),
				new CIMProperty<CIMObjectPath>("Bar", new CIMDataType("CIM_Bar"), path("CIM_Bar", key("Id", "bar-1")),
						true, false, null));

		Element lEPR = WSCIMGetXML.getEPRFromObjectPath(fDoc, ADDRESS, null, lAssoc);

		assertEquals("wsa:EndpointReference", lEPR.getNodeName());
		assertEquals(ADDRESS, lEPR.getFirstChild().getTextContent());
		assertEquals(SCHEMA + "CIM_Assoc", text(lEPR, "wsman:ResourceURI"));
		Element lSelectorSet = (Element) all(lEPR, "wsman:SelectorSet").item(0);
		NodeList lSelectors = lSelectorSet.getChildNodes();
		// Selector order as asserted: the namespace selector first, then Bar, then Tag.
		assertEquals(3, lSelectors.getLength());
		assertEquals("__cimnamespace", ((Element) lSelectors.item(0)).getAttribute("Name"));
		assertEquals("root/cimv2", lSelectors.item(0).getTextContent());
		Element lBarSelector = (Element) lSelectors.item(1);
		assertEquals("Bar", lBarSelector.getAttribute("Name"));
		Node lNested = lBarSelector.getFirstChild();
		assertEquals("wsa:EndpointReference", lNested.getNodeName());
		// The nested reference uses the WS-Addressing anonymous role as its address instead of
		// ADDRESS.
		assertEquals("http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous", text(lNested, "wsa:Address"));
		assertEquals(SCHEMA + "CIM_Bar", text(lNested, "wsman:ResourceURI"));
		assertEquals("t1", lSelectors.item(2).getTextContent());
	}

	@Test
	void referenceArrayArgumentHoldsOnlyEndpointParts() {
		Element lRoot = fDoc.createElement("p:Input");
		// The null entry checks that a missing reference still yields an element.
		CIMObjectPath[] lRefs = { path("CIM_Bar", key("Id", "bar-1")), null };

		WSCIMGetXML.setCIMArgument(fDoc, lRoot, ADDRESS,
				new CIMArgument<CIMObjectPath[]>("Bars", new CIMDataType("CIM_Bar", 0), lRefs), null, "p");

		NodeList lBars = all(lRoot, "p:Bars");
		assertEquals(2, lBars.getLength());
		Node lFirst = lBars.item(0);
		assertEquals("wsa:Address", lFirst.getFirstChild().getNodeName());
		// No wsa:EndpointReference wrapper: the argument element holds the address directly plus
		// one more child, and the resource URI is found below them.
		assertEquals(2, lFirst.getChildNodes().getLength());
		assertEquals(SCHEMA + "CIM_Bar", text(lFirst, "wsman:ResourceURI"));
		// The null reference gives an empty p:Bars element.
		assertNull(lBars.item(1).getFirstChild());
	}

	/**
	 * Returns the typed child of p:When as name=text, so one string shows both the chosen datetime
	 * form and its rendering; a null namespace map is passed.
	 */
	private String datetime(CIMDateTime fValue) {
		Element lParent = fDoc.createElement("p:Parent");
		WSCIMGetXML.getValuedElement(fDoc, "When", CIMDataType.DATETIME_T, fValue, "p", ADDRESS, null, lParent, null);
		Node lTyped = lParent.getFirstChild().getFirstChild();
		return lTyped.getNodeName() + "=" + lTyped.getTextContent();
	}

	@Test
	void datetimesTakeTheirSchemaForm() {
		// Traces the forms: an offset of +090 minutes becomes +01:30 and -090 becomes -01:30;
		// .500000 becomes .5 and .000100 becomes .00010; wildcard time fields give a Date,
		// wildcard date fields give a Time; the interval 00000001 days 12:30:45.5 becomes
		// P1DT12H30M45.500000S; a partly wildcarded date is copied raw into CIM_DateTimeString.
		assertEquals("p:Datetime=2024-01-15T08:30:05.0+01:30",
				datetime(new CIMDateTimeAbsolute("20240115083005.000000+090")));
		assertEquals("p:Datetime=2024-01-15T08:30:45.5-01:30",
				datetime(new CIMDateTimeAbsolute("20240115083045.500000-090")));
		assertEquals("p:Datetime=2024-01-15T08:30:00.00010Z",
				datetime(new CIMDateTimeAbsolute("20240115083000.000100+000")));
		assertEquals("p:Date=2024-01-15Z", datetime(new CIMDateTimeAbsolute("20240115******.******+000")));
		assertEquals("p:Time=08:30:05.0Z", datetime(new CIMDateTimeAbsolute("********083005.000000+000")));
		assertEquals("p:Interval=P1DT12H30M45.500000S",
				datetime(new CIMDateTimeInterval("00000001123045.500000:000")));
		assertEquals("p:CIM_DateTimeString=2024**15083005.000000+000",
				datetime(new CIMDateTimeAbsolute("2024**15083005.000000+000")));
	}
}
