/*
 * Turns a javax.wbem WBEMException into a WS-Management SOAP fault Document. It picks a fault
 * action URI, a Sender or Receiver code, a subcode name and a reason text from the exception's CIM
 * status code, then hands them to WSManagementResponses.faultException. Each fault also gets the
 * caller's resource URI and "to" address, plus a fresh "uuid:" message identifier from getUUID.
 * The static entry point checks for null before calling the full mapping overload, while
 * getInstanceFault maps only two codes and forwards just the message. A missing or unlisted
 * exception becomes a Receiver InternalError fault.
 */
package com.teltavex.wbem.client.adapter.wsman;

import java.util.UUID;

import javax.wbem.WBEMException;

import org.w3c.dom.Document;

public class WSManagementWBEMExceptionFaults {
    
    
    /**
     * Used as the fault detail text in both null-exception branches, where no exception message
     * exists.
     */
    private static final String UNKNOWN_ERROR = "Unknown Exception";
    
    /**
     * Null-safe entry point; the overload below dereferences e at once, so calling it directly
     * with null would throw NullPointerException. Both overloads take the same three types in a
     * different order, so Java picks the target from argument positions alone.
     */
    public static Document getWBEMExceptionFault(WBEMException e, String resourceURI, String to) {
        
        Document fault = null;

        if (e != null) {
            // Argument order (resourceURI, to, e) selects the mapping overload, not this method
            // again.
            fault = WSManagementWBEMExceptionFaults.getWBEMExceptionFault(resourceURI, to, e);
        } else {
            //ToDo find more context information about exception to send back to the client.
            fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Receiver", "InternalError",
                    "The service cannot comply with the request due to internal processing errors",
                    WSManagementWBEMExceptionFaults.UNKNOWN_ERROR, getUUID(), to, null);
                    
        }
        return fault;
    }
    /**
     * Expects a non-null e. Several CIM codes share one fault: INVALID_NAMESPACE, NO_SUCH_PROPERTY
     * and NOT_FOUND all become InvalidSelectors, while NOT_SUPPORTED and METHOD_NOT_FOUND both
     * become ActionNotSupported. The exception object is passed through as the last argument in
     * every branch.
     */
    public static Document getWBEMExceptionFault(String resourceURI, String to, WBEMException e ) {
        
        Document fault = null;
        // case labels are CIM status codes as returned by WBEMException.getID()
        switch (e.getID()) {
            // Produces exactly the same fault as the default branch below.
            case WBEMException.CIM_ERR_FAILED:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Receiver", "InternalError",
                    "The service cannot comply with the request due to internal processing errors",
                    e.getMessage(), getUUID(), to, e);
                 break;
            case WBEMException.CIM_ERR_ACCESS_DENIED:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Sender", "AccessDenied",
                    "The sender was not authorized to access the resource",
                    e.getMessage(), getUUID(), to, e);
                 break;
            case WBEMException.CIM_ERR_INVALID_PARAMETER:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Sender", "InvalidParameter",
                    "An operation parameter is not valid",
                    e.getMessage(), getUUID(), to, e);              
                 break;
            case WBEMException.CIM_ERR_NOT_SUPPORTED:
                 // Uses the WS-Addressing fault URI rather than the WS-Management one, as do the
                 // INVALID_CLASS, METHOD_NOT_AVAILABLE and METHOD_NOT_FOUND branches.
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault",
                    "Sender", "ActionNotSupported",
                    "The action is not supported by the service",
                    e.getMessage(), getUUID(), to, e);
                 break;
            case WBEMException.CIM_ERR_INVALID_CLASS:
                 // An unknown CIM class is reported as an unreachable destination, meaning the
                 // resource URI and selectors cannot be resolved.
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault",
                    "Sender", "DestinationUnreachable",
                    "The service cannot process the request. The service cannot find the resource identified by the resource URI and selectors",
                    e.getMessage(), getUUID(), to, e);
                 break;
            case WBEMException.CIM_ERR_INVALID_NAMESPACE:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Sender", "InvalidSelectors",
                    "The Selectors for the resource are not valid",
                    e.getMessage(), getUUID(), to, e);
                 break;
            case WBEMException.CIM_ERR_NO_SUCH_PROPERTY:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Sender", "InvalidSelectors",
                    "The Selectors for the resource are not valid",
                    e.getMessage(), getUUID(), to, e);
                 break;
            case WBEMException.CIM_ERR_NOT_FOUND:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Sender", "InvalidSelectors",
                    "The Selectors for the resource are not valid",
                    e.getMessage(), getUUID(), to, e);
                 break;
            case WBEMException.CIM_ERR_ALREADY_EXISTS:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Sender", "AlreadyExists",
                    "The sender attempted to create a resource which already exists",
                    e.getMessage(), getUUID(), to, e);
                 break;
            // This uses the faultException overload with a fault detail URI, which follows the
            // message.
            case WBEMException.CIM_ERR_METHOD_NOT_AVAILABLE:
                // Only this branch adds a fault detail URI; it reports an unavailable method as an
                // invalid XML representation with the InvalidFragment detail.
                fault = WSManagementResponses.faultException(resourceURI, "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault",
                    "Sender", "InvalidRepresentation",
                    "The XML content is not valid",
                    e.getMessage(), "http://schemas.dmtf.org/wbem/wsman/1/wsman/faultDetail/InvalidFragment", getUUID(), to, e);
                 break;
             case WBEMException.CIM_ERR_METHOD_NOT_FOUND:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault",
                    "Sender", "ActionNotSupported",
                    "The action is not supported by the service",
                    e.getMessage(), getUUID(), to, e);
                 break;
            // Any code not listed above lands here as a Receiver InternalError that still carries
            // the exception's message.
            default:
                 fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Receiver", "InternalError",
                    "The service cannot comply with the request due to internal processing errors",
                    e.getMessage(), getUUID(), to, e);               
                break;
        }        
        return fault;
        
    }
    
    /**
     * Unlike the static methods, this one needs an instance of the class. It explicitly maps only
     * CIM_ERR_FAILED and CIM_ERR_ACCESS_DENIED, and it always passes null as the last argument, so
     * only the message text reaches the fault.
     */
    public Document getInstanceFault(WBEMException e, String resourceURI, String to) {

        Document fault = null;
        if (e != null) {
            // The status code is read once and then used for the switch.
            int exeptionCode = e.getID();
            String msg = e.getMessage();

            switch (exeptionCode) {
                case WBEMException.CIM_ERR_FAILED:
                     fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                        "Receiver", "InternalError",
                        "The service cannot comply with the request due to internal processing errors",
                        msg, getUUID(), to, null);
                     break;

                case WBEMException.CIM_ERR_ACCESS_DENIED:
                     fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                        "Sender", "AccessDenied",
                        "The sender was not authorized to access the resource",
                        msg, getUUID(), to, null);
                     break;
                default:
                        // Same fault as the CIM_ERR_FAILED case, built from the saved message.
                        fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                            "Receiver", "InternalError",
                            "The service cannot comply with the request due to internal processing errors",
                            msg, getUUID(), to, null);
                        break;
            }
        }
        
        // Every switch branch assigns fault, so it can only still be null here when e was null.
        if (fault == null) {
            //ToDo find more context information about exception to send back to the client.
            fault = WSManagementResponses.faultException(resourceURI, "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault",
                    "Receiver", "InternalError",
                    "The service cannot comply with the request due to internal processing errors",
                    WSManagementWBEMExceptionFaults.UNKNOWN_ERROR, getUUID(), to, null);
                    
        }
        return fault;
    } 
    
    /**
     * Builds a message identifier such as "uuid:" followed by the 36-character form of a random
     * UUID. It is called once per fault, so each fault Document gets a distinct identifier.
     */
    private static String getUUID(){
        UUID uuid = UUID.randomUUID();
        String retVal = "uuid:"+ uuid.toString();
        return retVal;
    }
}
