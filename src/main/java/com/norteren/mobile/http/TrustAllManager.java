/*
 * Trust manager that passes every check to the platform's default X509 trust manager. That manager
 * comes from a TrustManagerFactory initialised with a null KeyStore, which selects the system
 * trust store. Client chains, server chains and the accepted issuers all come from that delegate,
 * so a chain fails wherever the system would fail it.
 */
package com.norteren.mobile.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager{
	
	final TrustAllSocketFactory factory;
	/** The system's trusted certificates, which every chain is checked against. */
	private final X509TrustManager system;
	TrustAllManager(TrustAllSocketFactory facotry) throws NoSuchAlgorithmException, KeyStoreException{
		this.factory = facotry;
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init((KeyStore) null);
		// Takes the first manager the factory returns; the cast throws ClassCastException if that
		// manager is not an X509TrustManager.
		system = (X509TrustManager) trustManagers.getTrustManagers()[0];
	}
	
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { system.checkClientTrusted(chain, authType); }

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException { system.checkServerTrusted(chain, authType); }

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return system.getAcceptedIssuers();
	}

}
