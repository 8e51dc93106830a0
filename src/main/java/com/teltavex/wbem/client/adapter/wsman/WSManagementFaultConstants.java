/*
 * Holds only public static string constants, with no methods or state, for building and
 * recognising WS-Management SOAP faults. They fall into groups: fault namespace URIs, the detail
 * namespace with its detail labels, the two SOAP fault code values, the fault subcode values,
 * English reason texts and one detail text. Each constant is a plain String, so callers compare
 * them with equals rather than by identity.
 */
package com.teltavex.wbem.client.adapter.wsman;

/**
 * Constants for the WS-Man implementation.
 * 
 */
public class WSManagementFaultConstants {
	// Fault namespace URIs

	final static public String FAULT_URI_DMTF = "http://schemas.dmtf.org/wbem/wsman/1/wsman/fault";
	/**
	 * These four fault namespaces come from the WS-Addressing, WS-Enumeration, WS-Eventing and
	 * WS-Transfer specifications, alongside the DMTF one above, so a subcode can be qualified by
	 * whichever specification defines it.
	 */
	final static public String FAULT_URI_ADDRESSING = "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault";
	final static public String FAULT_URI_ENUMERATION = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/fault";
	final static public String FAULT_URI_EVENTING = "http://schemas.xmlsoap.org/ws/2004/08/eventing/fault";
	final static public String FAULT_URI_TRANSFER = "http://schemas.xmlsoap.org/ws/2004/09/transfer/fault";

	/** Detailed fault namespace. */
	final static public String FAULTDETAILURI = "http://schemas.dmtf.org/wbem/wsman/1/wsman/faultDetail/";

	// Fault Detail Labels
	final public static String FAULT_TYPE_ADDRESSING_MODE = "AddressingMode";
	/**
	 * These labels hold only the final name. Because FAULTDETAILURI ends with a slash, appending a
	 * label to it gives a single URI with no doubled or missing separator: the detail URI plus
	 * "OptionSet" ends in "faultDetail/OptionSet".
	 */
	final public static String FAULT_TYPE_FRAGMENT_LEVEL_ACCESS = "FragmentLevelAccess";
	final public static String FAULT_TYPE_INVALID_FRAGMENT = "InvalidFragment";
	final public static String FAULT_TYPE_MINIMUM_ENVELOPE_LIMIT = "MinimumEnvelopeLimit";
	final public static String FAULT_TYPE_NOT_SUPPORTED = "NotSupported";
	final public static String FAULT_TYPE_OPERATION_TIMEOUT = "OperationTimeout";
	final public static String FAULT_TYPE_OPTIONSET = "OptionSet";

	// SOAP Fault Code Values
	final public static String FC_SENDER = "Sender";
	/**
	 * In SOAP 1.2, Sender puts the fault on the request as sent, and Receiver puts it on the
	 * service that failed to process a well-formed request.
	 */
	final public static String FC_RECEIVER = "Receiver";

	// SOAP Fault Sub Code Values

	final public static String FSC_ACCESS_DENIED = "AccessDenied";
	/**
	 * Subcode values hold only the local name without any namespace prefix, so the namespace that
	 * qualifies each one must come from one of the fault URIs above.
	 */
	final public static String FSC_NO_ACK = "NoAck";

	/**
	 * Apart from the two entries above, the subcodes are listed mostly in alphabetical order.
	 * Order carries no meaning, because each constant is used only by name.
	 */
	final public static String FSC_ACTION_NOT_SUPPORTED = "ActionNotSupported";
	final public static String FSC_CONCURRENCY = "Concurrency";
	final public static String FSC_ALREADY_EXISTS = "AlreadyExists";
	final public static String FSC_CANNOT_PROCESS_FILTER = "CannotProcessFilter";
	final public static String FSC_DELIVERY_MODE_REQUESTED_UNAVAILABLE = "DeliveryModeRequestedUnavailable";
	final public static String FSC_DELIVERY_REFUSED = "DeliveryRefused";
	final public static String FSC_DESTINATION_UNREACHABLE = "DestinationUnreachable";
	final public static String FSC_ENCODING_LIMIT = "EncodingLimit";
	final public static String FSC_ENDPOINT_UNAVAILABLE = "EndpointUnavailable";
	final public static String FSC_EVENT_SOURCE_UNABLE_TO_PROCESS = "EventSourceUnableToProcess";
	final public static String FSC_FILTER_DIALECT_REQUESTED_UNAVAILABLE = "FilterDialectRequestedUnavailable";
	final public static String FSC_FILTERING_NOT_SUPPORTED = "FilteringNotSupported";
	final public static String FSC_FILTERING_REQUESTED_UNAVAILABLE = "FilteringRequestedUnavailable";
	final public static String FSC_INCOMPATIBLE_EPR = "IncompatibleEPR";
	final public static String FSC_INTERNAL_ERROR = "InternalError";
	final public static String FSC_INVALID_BOOKMARK = "InvalidBookmark";
	final public static String FSC_INVALID_ENUMERATION_CONTEXT = "InvalidEnumerationContext";
	final public static String FSC_INVALID_EXPIRATION_TIME = "InvalidExpirationTime";
	final public static String FSC_INVALID_MESSAGE = "InvalidMessage";
	final public static String FSC_INVALID_MESSAGE_INFORMATION_HEADER = "InvalidMessageInformationHeader";
	final public static String FSC_INVALID_OPTIONS = "InvalidOptions";
	final public static String FSC_INVALID_PARAMETER = "InvalidParameter";
	final public static String FSC_INVALID_REPRESENTATION = "InvalidRepresentation";
	final public static String FSC_INVALID_SELECTORS = "InvalidSelectors";
	final public static String FSC_INVALID_SYSTEM = "InvalidSystem";
	final public static String FSC_MESSAGE_INFORMATION_HEADER_REQUIRED = "MessageInformationHeaderRequired";
	final public static String FSC_METADATA_REDIRECT = "MetadataRedirect";
	final public static String FSC_QUOTA_LIMIT = "QuotaLimit";
	final public static String FSC_RENAME_FAILURE = "RenameFailure";
	final public static String FSC_SCHEMA_VALIDATION_ERROR = "SchemaValidationError";
	final public static String FSC_TIMED_OUT = "TimedOut";
	final public static String FSC_UNABLE_TO_RENEW = "UnableToRenew";
	final public static String FSC_UNSUPPORTED_EXPIRATION_TYPE = "UnsupportedExpirationType";
	final public static String FSC_UNSUPPORTED_FEATURE = "UnsupportedFeature";

	// SOAP Fault Reasons -- english only
	final public static String FR_ACCESS_DENIED = "The sender was not authorized to access the resource";
	/**
	 * Reason texts are kept without a final full stop, so a caller can add its own punctuation or
	 * join further text after them.
	 */
	final public static String FR_ALREADY_EXISTS = "The sender attempted to create a resource which already exists";
	final public static String FR_ACTION_NOT_SUPPORTED = "The action is not supported by the service";
	final public static String FR_DESTINATION_UNREACHABLE = "The service cannot process the request. The service cannot find the resource identified by the resource URI and selectors";
	final public static String FR_INTERNAL_ERROR = "The service cannot comply with the request due to internal processing errors";
	final public static String FR_INVALID_SELECTORS = "The Selectors for the resource are not valid";
	final public static String FR_INVALID_REPRESENTATION = "The XML content is not valid";
	final public static String FR_UNSUPPORTED_FEATURE = "The specified feature is not supported";
	final public static String FR_INVALID_PARAMETER = "An operation parameter is not valid";
	/**
	 * This reason goes with FSC_ENCODING_LIMIT. The detailed text FD_ENCODING_LIMIT that follows
	 * ends with "was " and a trailing space so that the requested size can be appended directly.
	 * Appending 4096, for example, gives "...the requested size was 4096".
	 */
	final public static String FR_ENCODING_LIMIT = "An internal encoding limit was exceeded in a request or would be violated if the message were processed";

	// Detailed fault code text's
	final public static String FD_ENCODING_LIMIT = "The WS-Management service cannot process the request because the maximum envelope size requested is too small. The size must be 8192 or larger, the requested size was ";
}
