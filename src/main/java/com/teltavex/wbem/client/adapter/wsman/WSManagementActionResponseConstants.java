/*
 * Holds the action URIs that WS-Management replies and notifications carry: the addressing fault,
 * the transfer and rename responses, the enumeration and eventing responses, and event delivery
 * messages. Reading the Action header of a message and comparing it with these strings tells which
 * operation answered or what kind of notification arrived.
 */
package com.teltavex.wbem.client.adapter.wsman;

/**
 * Each response URI is the matching request action from WSManagementActionConstants with
 * "Response" appended, e.g. transfer Get becomes GetResponse.
 */
public class WSManagementActionResponseConstants {
	    
	//=============================================================================
	// WS-Addressing response strings
	//=============================================================================
	    
			public static final String WSMAN_ADDRESSING_FAULT = "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault";


		//=============================================================================
	    // WS-Transfer response strings
	    //=============================================================================
	    
		public static final String WSMAN_TRANSFER_GETRESPONSE = "http://schemas.xmlsoap.org/ws/2004/09/transfer/GetResponse";
		public static final String WSMAN_TRANSFER_PUTRESPONSE = "http://schemas.xmlsoap.org/ws/2004/09/transfer/PutResponse";
		public static final String WSMAN_TRANSFER_CREATERESPONSE = "http://schemas.xmlsoap.org/ws/2004/09/transfer/CreateResponse";
		public static final String WSMAN_TRANSFER_DELETERESPONSE = "http://schemas.xmlsoap.org/ws/2004/09/transfer/DeleteResponse";
		public static final String WSMAN_MANAGEMENT_RENAMERESPONSE = "http://schemas.xmlsoap.org/ws/2005/02/management/RenameResponse";
	    
	    //=============================================================================
	    // Enumeration response strings
	    //=============================================================================
	    
	    public static final String WSMAN_ENUMERATION_ENUMERATERESPONSE = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/EnumerateResponse";
	    public static final String WSMAN_ENUMERATION_PULLRESPONSE  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/PullResponse";
	    public static final String WSMAN_ENUMERATION_RENEWRESPONSE  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/RenewResponse";
	    public static final String WSMAN_ENUMERATION_GETSTATUSRESPONSE  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/GetStatusResponse";
	    public static final String WSMAN_ENUMERATION_RELEASERESPONSE  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/ReleaseResponse";
	    /**
	     * EnumerationEnd is not a reply to a request; the source sends it on its own when an
	     * enumeration ends.
	     */
	    public static final String WSMAN_ENUMERATION_ENUMERATIONEND  = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/EnumerationEnd";
	

	    //=============================================================================
	    // Eventing response strings
	    //=============================================================================
	    
	    public static final String WSMAN_EVENTING_SUBSCRIBERESPONSE = "http://schemas.xmlsoap.org/ws/2004/08/eventing/SubscribeResponse";
	    public static final String WSMAN_EVENTING_RENEWRESPONSE = "http://schemas.xmlsoap.org/ws/2004/08/eventing/RenewResponse";
	    public static final String WSMAN_EVENTING_GETSTATUSRESPONSE = "http://schemas.xmlsoap.org/ws/2004/08/eventing/GetStatusResponse";
	    public static final String WSMAN_EVENTING_UNSUBSCRIBERESPONSE = "http://schemas.xmlsoap.org/ws/2004/08/eventing/UnsubscribeResponse";
	    /**
	     * SubscriptionEnd, like EnumerationEnd, comes from the source when a subscription ends,
	     * not as a reply.
	     */
	    public static final String WSMAN_EVENTING_SUBSCRIPTIONEND = "http://schemas.xmlsoap.org/ws/2004/08/eventing/SubscriptionEnd";


      //=============================================================================
	    // Eventing delivery strings
	    //=============================================================================
	    public static final String WSMAN_MANAGEMENT_EVENTS = "http://schemas.xmlsoap.org/ws/2005/02/management/Events";
	    /**
	     * These delivery actions belong to the 2005/02 management namespace rather than the
	     * eventing one.
	     */
	    public static final String WSMAN_MANAGEMENT_HEARTBEAT = "http://schemas.xmlsoap.org/ws/2005/02/management/Heartbeat";
	    public static final String WSMAN_MANAGEMENT_DROPPEDEVENTS = "http://schemas.xmlsoap.org/ws/2005/02/management/DroppedEvents";
	    public static final String WSMAN_MANAGEMENT_ACK = "http://schemas.xmlsoap.org/ws/2005/02/management/Ack";
	    /**
	     * Event names a single delivered event, while Events above names a batch of them.
	     */
	    public static final String WSMAN_MANAGEMENT_EVENT = "http://schemas.xmlsoap.org/ws/2005/02/management/Event";

}
