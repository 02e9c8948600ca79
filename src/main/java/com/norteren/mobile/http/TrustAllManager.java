package com.norteren.mobile.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager{
	
	final TrustAllSocketFactory factory;
	TrustAllManager(TrustAllSocketFactory facotry){
		this.factory = facotry;
	}
	
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType){  }

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) { }

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

}
