/*
 * Checks that the message of WSManagementException joins the code and subcode with colons and that
 * the six-argument form appends its last three arguments as well.
 */
package com.teltavex.wbem.client.adapter.wsman;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WSManagementExceptionTest {

	@Test
	void messageJoinsThePartsGiven() {
		// The reason argument never appears in either message.
		assertEquals("Sender:AccessDenied", new WSManagementException("Sender", "AccessDenied", "reason").getMessage());
		assertEquals("Receiver:InternalError:42:host1:disk full",
				new WSManagementException("Receiver", "InternalError", "reason", "42", "host1", "disk full").getMessage());
	}
}
