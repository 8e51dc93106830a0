package com.teltavex.wbem.client.adapter.wsman;

/**
 * Constants for the WS-Man implementation.
 * 
 */
public class WSManagementNamespaceConstants {
	/**
	 * This is a wildcard resource URI: the "*" stands where a single class name after "wscim/1/"
	 * would go.
	 */
	final public static String NS_ALLCLASSES = "http://schemas.dmtf.org/wbem/wscim/1/*";

	/** Namespace necessary for creating a filter for association requests. */
	final static public String ASSOCIATIONFILTER = "http://schemas.dmtf.org/wbem/wsman/1/cimbinding/associationFilter";

	/** Namespace for anonymous replyTo. */
	final static public String NS_ANONYMOUS = "http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous";
}
