package com.teltavex.wbem.client.adapter.wsman;

/**
 * Exception for the WS-Man implementation.
 * 
 */
public class WSManagementException extends Exception {
	/** Generated serial version UID. */
	static final long	serialVersionUID	= -9043565860796211398L;

	/** Separator between the parts of the message. */
	private static final String COLON = ":";

	/** Fault value. */
	private String	codeValue;

	/** Fault subcode value. */
	private String	codeSubCode;

	/** Fault reason text. */
	private String reason;

	/** Detailed fault code or dmtf error id. */
	private String detailedCode;

	/** Detailed machine name of the fault. */
	private String detailedMachine;

	/** Detailed fault message. */
	private String detailedMessage;

	/**
	 * Constructs an instance of a fault.
	 * 
	 * @param codeValue
	 *            Fault code.
	 * 
	 * @param codeSubCode
	 *            Fault sub code.
	 * 
	 * @param reason
	 *            Fault reason. Human readable explanation of the fault.
	 */
	public WSManagementException(String codeValue, String codeSubCode, String reason) {
		// A fault without details: the detail fields are null, so getMessage leaves them out.
		this(codeValue, codeSubCode, reason, null, null, null);
	}

	/**
	 * Constructs an instance of a fault.
	 * 
	 * @param codeValue
	 *            Fault code.
	 * 
	 * @param codeSubCode
	 *            Fault sub code.
	 * 
	 * @param reason
	 *            Fault reason. Human readable explanation of the fault.
	 * 
	 * @param detailedCode
	 *            Detail code
	 * 
	 * @param detailedMachine
	 *            Detail servers machine
	 * 
	 * @param detailedMessage
	 *            Detail servers message
	 */
	public WSManagementException(String codeValue, String codeSubCode, String reason,
	String detailedCode, String detailedMachine, String detailedMessage) {

		// No argument is checked; null fields are simply left out of getMessage.
		this.codeValue = codeValue;
		this.codeSubCode = codeSubCode;
		this.reason = reason;

		this.detailedCode = detailedCode;
		this.detailedMachine = detailedMachine;
		this.detailedMessage = detailedMessage;
	}

	/**
	 * Fault code.
	 * 
	 * @return Fault code.
	 */
	public String getCodeValue() {
		return codeValue;
	}

	/**
	 * Fault subcode.
	 * 
	 * @return Fault subcode.
	 */
	public String getSubCode() {
		return codeSubCode;
	}

	/**
	 * The code of this detailed part of a fault.
	 * 
	 * @return Detailed code
	 */
	public String getDetailedCode() {
		return detailedCode;
	}

	/**
	 * The machine from the detail part of this fault.
	 * 
	 * @return Detailed machine
	 */
	public String getDetailedMachine() {
		return detailedMachine;
	}

	/**
	 * The message for the detail part of this fault.
	 * 
	 * @return Detailed message
	 */
	public String getDetailedMessage() {
		return detailedMessage;
	}

	/**
	 * Text that explains the fault. Human readable explanation of the fault.
	 * 
	 * @return Fault reason.
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		// Parts are joined in the order code, subcode, detailed code, machine, detailed message.
		// The reason text is never included; use getReason for it.
		StringBuilder sb = new StringBuilder("");

		if (codeValue != null) {
			sb.append(codeValue + COLON);
		}

		if (codeSubCode != null) {
			sb.append(codeSubCode + COLON);
		}

		if (detailedCode != null) {
			sb.append(detailedCode + COLON);
		}

		if (detailedMachine != null) {
			sb.append(detailedMachine + COLON);
		}

		if (detailedMessage != null) {
			sb.append(detailedMessage);
		}

		// Drops one trailing separator. For example, "Sender:AccessDenied:" becomes
		// "Sender:AccessDenied" when all details are null. The length check is needed because on
		// an empty buffer lastIndexOf and length - 1 are both -1, and deleteCharAt(-1) would
		// throw.
		if (sb.length() > 0 && sb.lastIndexOf(COLON) == sb.length() - 1) {
			sb.deleteCharAt(sb.length() - 1);
		}

		return sb.toString();
	}
}
