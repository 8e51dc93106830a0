/*
 * Holds the fixed WS-Addressing action URIs that WS-Management requests use for transfer, rename,
 * enumeration and eventing operations. Each constant is a full URI, and callers compare or send
 * the whole string.
 */
package com.teltavex.wbem.client.adapter.wsman;

public class WSManagementActionConstants {
	//=============================================================================
    // WS-Transfer action strings
    //=============================================================================
    
	public static final String WSMAN_TRANSFER_GET = "http://schemas.xmlsoap.org/ws/2004/09/transfer/Get";
	public static final String WSMAN_TRANSFER_PUT = "http://schemas.xmlsoap.org/ws/2004/09/transfer/Put";
	public static final String WSMAN_TRANSFER_CREATE = "http://schemas.xmlsoap.org/ws/2004/09/transfer/Create";
	public static final String WSMAN_TRANSFER_DELETE = "http://schemas.xmlsoap.org/ws/2004/09/transfer/Delete";
	/**
	 * Rename sits under the 2005/02 management namespace, unlike the WS-Transfer actions above it.
	 */
	public static final String WSMAN_MANAGEMENT_RENAME = "http://schemas.xmlsoap.org/ws/2005/02/management/Rename";
    
    //=============================================================================
    // Enumeration action strings
    //=============================================================================
    
    public static final String WSMAN_ENUMERATION_ENUMERATE = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/Enumerate";
    /**
     * Pull, Renew, GetStatus and Release act on an enumeration that an Enumerate response opened.
     */
    public static final String WSMAN_ENUMERATION_PULL  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/Pull";
    public static final String WSMAN_ENUMERATION_RENEW  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/Renew";
    public static final String WSMAN_ENUMERATION_GETSTATUS  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/GetStatus";
    public static final String WSMAN_ENUMERATION_RELEASE  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/Release";

    //=============================================================================
    // Eventing action strings
    //=============================================================================
    
    public static final String WSMAN_EVENTING_SUBSCRIBE = "http://schemas.xmlsoap.org/ws/2004/08/eventing/Subscribe";
    /**
     * Enumeration and eventing both define Renew and GetStatus; only the path part before the name
     * tells them apart, so compare the full URI.
     */
    public static final String WSMAN_EVENTING_RENEW = "http://schemas.xmlsoap.org/ws/2004/08/eventing/Renew";
    public static final String WSMAN_EVENTING_GETSTATUS = "http://schemas.xmlsoap.org/ws/2004/08/eventing/GetStatus";
    public static final String WSMAN_EVENTING_UNSUBSCRIBE = "http://schemas.xmlsoap.org/ws/2004/08/eventing/Unsubscribe";

}
