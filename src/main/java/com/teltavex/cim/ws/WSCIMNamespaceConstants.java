/*
 * Maps the short prefixes used when building WS-Management XML to their namespace URIs, so every
 * element builder pairs a prefix with its namespace from one place.
 */
package com.teltavex.cim.ws;

/**
 * Namespace URIs of the prefixes used in the WS-Management and WS-CIM XML.
 */
public class WSCIMNamespaceConstants {

	/**
	 * Gives the namespace URI that a prefix stands for.
	 * 
	 * @param prefix
	 *            One of xsi, wsa, wsman or s (the SOAP 1.2 envelope).
	 * 
	 * @return The namespace URI, or null for an unknown prefix.
	 */
	public static String getNamespace(String prefix) {
		// A switch on a String throws NullPointerException for a null prefix; any other unknown
		// prefix falls to default and yields null.
		switch (prefix) {
			case "xsi":
				return "http://www.w3.org/2001/XMLSchema-instance";
			case "wsa":
				return "http://schemas.xmlsoap.org/ws/2004/08/addressing";
			case "wsman":
				return "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd";
			case "s":
				return "http://www.w3.org/2003/05/soap-envelope";
			default:
				return null;
		}
	}
}
