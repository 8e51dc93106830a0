/*
 * Builds SOAP 1.2 fault documents as fresh namespace-aware DOM trees. Each call makes a new
 * Document through newDocument and assembles Envelope, then Header, then Body and Fault, appending
 * every element through addElement, which looks up the namespace for the element's prefix.
 * Elements appear in the order the calls are made, so the sequence of steps in faultException is
 * the element order of the fault. No state is shared between calls.
 */
package com.teltavex.wbem.client.adapter.wsman;

import com.teltavex.cim.ws.WSCIMNamespaceConstants;

import javax.wbem.WBEMException;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds WS-Management response documents: SOAP 1.2 envelopes as namespace-aware DOM Documents.
 */
public class WSManagementResponses {

    /** Prefix bound to the fault URI, the namespace of the fault subcode. */
    private static final String FAULT_PREFIX = "f";

    /**
     * Builds a SOAP 1.2 fault with no fault detail URI.
     */
    public static Document faultException(String resourceURI, String faultURI, String code, String subcode,
            String reason, String detail, String messageID, String to, WBEMException e) {
        // Passes null as faultDetailURI, so the fault never gets a wsman:FaultDetail element.
        return faultException(resourceURI, faultURI, code, subcode, reason, detail, null, messageID, to, e);
    }

    /**
     * Builds a SOAP 1.2 fault. The header holds wsa:Action (the fault URI), wsa:MessageID, wsa:To
     * and, when resourceURI is not null, wsman:ResourceURI. The subcode is qualified by the fault
     * URI. s:Detail holds the detail text, wsman:FaultDetail when faultDetailURI is not null, and
     * wsman:CIMStatusCode with e.getID() when e is not null.
     */
    public static Document faultException(String resourceURI, String faultURI, String code, String subcode,
            String reason, String detail, String faultDetailURI, String messageID, String to, WBEMException e) {
        Document doc = newDocument();

        Element envelope = addElement(doc, doc, "s", "Envelope", null);
        // Declaring wsa and wsman on the root puts both prefixes in scope for every header and
        // detail element below it.
        envelope.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsa", WSCIMNamespaceConstants.getNamespace("wsa"));
        envelope.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsman", WSCIMNamespaceConstants.getNamespace("wsman"));

        Element header = addElement(doc, envelope, "s", "Header", null);
        addElement(doc, header, "wsa", "Action", faultURI);
        // A null messageID or to still yields the element, just with no text, because addElement
        // appends it either way.
        addElement(doc, header, "wsa", "MessageID", messageID);
        addElement(doc, header, "wsa", "To", to);
        if (resourceURI != null) {
            addElement(doc, header, "wsman", "ResourceURI", resourceURI);
        }

        Element fault = addElement(doc, addElement(doc, envelope, "s", "Body", null), "s", "Fault", null);
        Element faultCode = addElement(doc, fault, "s", "Code", null);
        // The code is written as a qualified name in the envelope's own prefix, so a code of
        // Sender becomes the text s:Sender.
        addElement(doc, faultCode, "s", "Value", "s:" + code);
        Element subcodeValue = addElement(doc, addElement(doc, faultCode, "s", "Subcode", null), "s", "Value",
                FAULT_PREFIX + ":" + subcode);
        // The subcode text is also a qualified name, and its prefix f is declared only here, on
        // the Value element, bound to faultURI; resolving the prefix on this element therefore
        // gives {faultURI}subcode.
        subcodeValue.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + FAULT_PREFIX, faultURI);

        Element text = addElement(doc, addElement(doc, fault, "s", "Reason", null), "s", "Text", reason);
        // xml:lang lives in the built-in XML namespace, whose xml prefix needs no declaration.
        text.setAttributeNS(XMLConstants.XML_NS_URI, "xml:lang", "en");

        // s:Detail is always present and stays empty when detail, faultDetailURI and e are all
        // null.
        Element faultDetail = addElement(doc, fault, "s", "Detail", null);
        if (detail != null) {
            // The detail text is appended before any child element, so when FaultDetail or
            // CIMStatusCode follow, Detail has mixed content and the text is its first child.
            faultDetail.appendChild(doc.createTextNode(detail));
        }
        if (faultDetailURI != null) {
            addElement(doc, faultDetail, "wsman", "FaultDetail", faultDetailURI);
        }
        if (e != null) {
            addElement(doc, faultDetail, "wsman", "CIMStatusCode", Integer.toString(e.getID()));
        }
        return doc;
    }

    /**
     * Appends prefix:name, in the namespace that WSCIMNamespaceConstants gives the prefix, to
     * parent, with text as its content when text is not null.
     */
    private static Element addElement(Document doc, Node parent, String prefix, String name, String text) {
        // The prefix must be one WSCIMNamespaceConstants knows: for an unknown prefix the
        // namespace is null, and DOM rejects a prefixed name with a null namespace with a
        // NAMESPACE_ERR.
        Element element = doc.createElementNS(WSCIMNamespaceConstants.getNamespace(prefix), prefix + ":" + name);
        if (text != null) {
            element.setTextContent(text);
        }
        parent.appendChild(element);
        return element;
    }

    private static Document newDocument() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException pce) {
            // The checked configuration exception is wrapped in an unchecked one, so
            // faultException declares no checked exception.
            throw new IllegalStateException(pce);
        }
    }
}
