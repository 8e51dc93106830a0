/*
 * Verifies the fault documents from WSManagementWBEMExceptionFaults. Elements are looked up by
 * namespace URI and local name, so the tests depend on namespaces rather than prefixes. subcode
 * resolves the qualified name in the subcode text against the declarations in scope. The cases
 * cover a mapped status, a null exception, the invalid-representation overload, an unmapped status
 * and the instance fault method.
 */
package com.teltavex.wbem.client.adapter.wsman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.wbem.WBEMException;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class WSManagementWBEMExceptionFaultsTest {

	private static final String SOAP = "http://www.w3.org/2003/05/soap-envelope";
	private static final String WSA = "http://schemas.xmlsoap.org/ws/2004/08/addressing";
	private static final String WSMAN = "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd";
	private static final String RESOURCE = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_Foo";
	private static final String TO = "http://localhost:5985/wsman";

	private static Element first(Document fDoc, String fNs, String fName) {
		return (Element) fDoc.getElementsByTagNameNS(fNs, fName).item(0);
	}

	private static String text(Document fDoc, String fNs, String fName) {
		Element lElement = first(fDoc, fNs, fName);
		// Yields null for an absent element so a lookup by text can also stand for absence.
		return lElement == null ? null : lElement.getTextContent();
	}

	/** The subcode as {namespace}localName, its prefix resolved on the s:Value element. */
	private static String subcode(Document fDoc) {
		Element lSubcode = first(fDoc, SOAP, "Subcode");
		Element lValue = (Element) lSubcode.getElementsByTagNameNS(SOAP, "Value").item(0);
		// A subcode of f:AccessDenied splits into f and AccessDenied, and f is looked up on the
		// Value element itself, where it is declared.
		String[] lParts = lValue.getTextContent().split(":");
		return "{" + lValue.lookupNamespaceURI(lParts[0]) + "}" + lParts[1];
	}

	private static String code(Document fDoc) {
		// The first Value under Code is the code's own; the subcode's Value comes later in
		// document order.
		return ((Element) first(fDoc, SOAP, "Code").getElementsByTagNameNS(SOAP, "Value").item(0)).getTextContent();
	}

	@Test
	void mappedStatusGivesItsFault() {
		// Static form with the arguments in the order exception, resource URI, address.
		Document lDoc = WSManagementWBEMExceptionFaults.getWBEMExceptionFault(
				new WBEMException(WBEMException.CIM_ERR_ACCESS_DENIED, "no access"), RESOURCE, TO);

		assertEquals(WSManagementFaultConstants.FAULT_URI_DMTF, text(lDoc, WSA, "Action"));
		assertEquals(TO, text(lDoc, WSA, "To"));
		assertEquals(RESOURCE, text(lDoc, WSMAN, "ResourceURI"));
		assertEquals("s:Sender", code(lDoc));
		assertEquals("{" + WSManagementFaultConstants.FAULT_URI_DMTF + "}AccessDenied", subcode(lDoc));
		assertEquals(WSManagementFaultConstants.FR_ACCESS_DENIED, text(lDoc, SOAP, "Text"));
		// Read as the first child node because Detail also holds CIMStatusCode, whose digits
		// getTextContent would append.
		assertEquals("no access", first(lDoc, SOAP, "Detail").getFirstChild().getNodeValue());
		// The status element holds e.getID(), 2 for access denied as asserted here.
		assertEquals("2", text(lDoc, WSMAN, "CIMStatusCode"));
	}

	@Test
	void nullExceptionGivesUnknownInternalError() {
		// A null exception gives Receiver and InternalError with detail Unknown Exception and no
		// CIMStatusCode element.
		Document lDoc = WSManagementWBEMExceptionFaults.getWBEMExceptionFault(null, RESOURCE, TO);

		assertEquals("s:Receiver", code(lDoc));
		assertEquals("{" + WSManagementFaultConstants.FAULT_URI_DMTF + "}InternalError", subcode(lDoc));
		// getTextContent works here because Detail holds no child elements.
		assertEquals("Unknown Exception", text(lDoc, SOAP, "Detail"));
		assertNull(first(lDoc, WSMAN, "CIMStatusCode"));
	}

	@Test
	void invalidRepresentationCarriesResourceAndFaultDetail() {
		// The other overload, taking resource URI, address and then exception, uses the addressing
		// fault URI and adds a FaultDetail.
		Document lDoc = WSManagementWBEMExceptionFaults.getWBEMExceptionFault(RESOURCE, TO,
				new WBEMException(WBEMException.CIM_ERR_METHOD_NOT_AVAILABLE, "bad fragment"));

		assertEquals(WSManagementFaultConstants.FAULT_URI_ADDRESSING, text(lDoc, WSA, "Action"));
		assertEquals(RESOURCE, text(lDoc, WSMAN, "ResourceURI"));
		assertEquals(TO, text(lDoc, WSA, "To"));
		assertEquals("{" + WSManagementFaultConstants.FAULT_URI_ADDRESSING + "}InvalidRepresentation", subcode(lDoc));
		// FaultDetail is FAULTDETAILURI with FAULT_TYPE_INVALID_FRAGMENT appended directly.
		assertEquals(WSManagementFaultConstants.FAULTDETAILURI + WSManagementFaultConstants.FAULT_TYPE_INVALID_FRAGMENT,
				text(lDoc, WSMAN, "FaultDetail"));
		assertEquals("16", text(lDoc, WSMAN, "CIMStatusCode"));
	}

	@Test
	void unmappedStatusGivesInternalError() {
		// A status with no mapping falls back to InternalError but still carries its status code,
		// 8.
		Document lDoc = WSManagementWBEMExceptionFaults.getWBEMExceptionFault(RESOURCE, TO,
				new WBEMException(WBEMException.CIM_ERR_CLASS_HAS_CHILDREN, "has children"));

		assertEquals("s:Receiver", code(lDoc));
		assertEquals("{" + WSManagementFaultConstants.FAULT_URI_DMTF + "}InternalError", subcode(lDoc));
		assertEquals("8", text(lDoc, WSMAN, "CIMStatusCode"));
	}

	@Test
	void instanceFaultTellsAccessDeniedApart() {
		// Instance method; access denied keeps its own subcode, yet no CIMStatusCode element is
		// written.
		Document lDoc = new WSManagementWBEMExceptionFaults().getInstanceFault(
				new WBEMException(WBEMException.CIM_ERR_ACCESS_DENIED, "no access"), RESOURCE, TO);

		assertEquals("{" + WSManagementFaultConstants.FAULT_URI_DMTF + "}AccessDenied", subcode(lDoc));
		assertEquals("no access", text(lDoc, SOAP, "Detail"));
		assertEquals(RESOURCE, text(lDoc, WSMAN, "ResourceURI"));
		assertNull(first(lDoc, WSMAN, "CIMStatusCode"));
	}
}
