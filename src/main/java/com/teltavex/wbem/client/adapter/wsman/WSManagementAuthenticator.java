/*
 * Supplies the Java network Authenticator with one fixed user name and password, taken once from a
 * Subject when the object is built. The constructor takes the first UserPrincipal and the first
 * non-null PasswordCredential, and getPasswordAuthentication returns those same values for every
 * request.
 */
package com.teltavex.wbem.client.adapter.wsman;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Iterator;

import javax.security.auth.Subject;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class WSManagementAuthenticator extends Authenticator {

	private String mUserName = null;
	private char[] mPassword = null;

	@SuppressWarnings("unused")
	private WSManagementAuthenticator() {
	}

	public WSManagementAuthenticator(Subject subject) {
		this();

		// Only the first principal is used; any others in the Subject are ignored.
		Iterator<UserPrincipal> userIt = subject.getPrincipals(UserPrincipal.class).iterator();
		Iterator<PasswordCredential> pwdIt = subject.getPrivateCredentials(PasswordCredential.class).iterator();

		if (userIt.hasNext()) {
			mUserName = userIt.next().getUserName();
		}

		// Takes the first non-null credential and copies its characters into a new array owned by
		// this object.
		while (pwdIt.hasNext()) {
			PasswordCredential pwdCred = pwdIt.next();
			if (pwdCred == null) {
				continue;
			}
			char[] pwd = pwdCred.getUserPassword();
			String strPwd = new String(pwd);
			if (strPwd != null) {

				mPassword = new char[strPwd.length()];
				strPwd.getChars(0, strPwd.length(), mPassword, 0);

				break;
			}
		}
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		// Returns the same stored name and password for every request, whatever host or scheme
		// asks.
		return new PasswordAuthentication(mUserName, mPassword);
	}
}
