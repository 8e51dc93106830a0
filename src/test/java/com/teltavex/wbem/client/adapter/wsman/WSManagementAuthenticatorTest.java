/*
 * Checks that WSManagementAuthenticator answers a basic-scheme server request with the user name
 * from the Subject's UserPrincipal and the characters of its PasswordCredential.
 */
package com.teltavex.wbem.client.adapter.wsman;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javax.security.auth.Subject;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import org.junit.jupiter.api.Test;

class WSManagementAuthenticatorTest {

	@Test
	void answersWithTheSubjectsCredentials() {
		Subject lSubject = new Subject();
		lSubject.getPrincipals().add(new UserPrincipal("admin"));
		lSubject.getPrivateCredentials().add(new PasswordCredential("secret"));

		// The request arguments mimic a server challenge; only the user name and the password
		// characters are asserted.
		PasswordAuthentication lAuth = new WSManagementAuthenticator(lSubject).requestPasswordAuthenticationInstance(
				"localhost", null, 5985, "http", "wsman", "basic", null, Authenticator.RequestorType.SERVER);

		assertEquals("admin", lAuth.getUserName());
		assertArrayEquals("secret".toCharArray(), lAuth.getPassword());
	}
}
