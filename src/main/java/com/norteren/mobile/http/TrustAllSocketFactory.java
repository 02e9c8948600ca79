/*
 * Apache SSLSocketFactory subclass whose sockets come from its own TLS SSLContext, initialised
 * with a TrustAllManager. The superclass still receives the given trust store, but both
 * createSocket overrides use sslContext's socket factory instead. Certificate checks on those
 * sockets therefore follow TrustAllManager, which defers to the system trust store.
 */
package com.norteren.mobile.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 解决一些HTTPS访问的证书错误<br>
 * javax.net.ssl.SSLHandshakeException:
 * java.security.cert.CertificateException:
 * No name matching xxxx.xxx.xxx found
 */
public final class TrustAllSocketFactory extends SSLSocketFactory {

	/**
	 * This initialiser runs after super(truststore) returns and before the constructor body, so
	 * the context exists when init is called below.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);
		
		TrustAllManager myTrustManager = new TrustAllManager(this);
		// Null key managers and a null random source make the installed providers supply the
		// defaults.
		sslContext.init(null, new TrustManager[] { myTrustManager }, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
