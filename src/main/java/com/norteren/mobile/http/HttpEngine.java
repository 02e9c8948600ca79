/*
 * Sends GET, DELETE and form-encoded POST requests through one shared instance built on Apache
 * HttpClient. get, post and postSecure all go through request, which builds the request, copies
 * the shared header map onto it, runs it on one of two clients and retries with a fixed sleep
 * between tries. Each client takes its timeouts, charset and any proxy from createParams when it
 * is created. After a successful loop the header map is reset to the defaults.
 */
package com.norteren.mobile.http;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

final class HttpEngine {

	/**
	 * Each request gets retryCount + 1 attempts, so a value of 2 gives three tries.
	 */
	private int retryCount = HttpConfig.getRetryCount();
	/**
	 * The config gives seconds and Thread.sleep takes milliseconds, so 3 becomes 3000.
	 */
	private int retryDelayMs = HttpConfig.getRetryIntervalSecs() * 1000;
	private int connectTimeout = HttpConfig.getConnectionTimeout();
	private int socketTimeout = HttpConfig.getSocketTimeout();
	private static HttpEngine instance = null;
	private Context appContext;
	private Map headers = new HashMap();
	private DefaultHttpClient httpClient;
	private DefaultHttpClient secureClient;
	protected long lastRequestTime = 0;

	/**
	 * Creates the instance on the first call only; later calls return it and ignore their context.
	 */
	public static HttpEngine getInstance(Context c) {
		if (instance == null) {
			instance = new HttpEngine(c);
		}
		return instance;
	}

	private HttpEngine(Context c){
		this.appContext = c;
		addDefaultHeaders();
		// Both clients are built the same way by createClient, so useSSLClient only chooses which
		// one runs the request.
		this.httpClient = createClient();
		this.secureClient = createClient();
	}

	private HttpResponse2 request(String url , PostParameter[] params, String type, boolean useSSLClient) {
		HttpResponse2 ret = null;
		final int attemptMax = retryCount + 1;
		for (int cnt = 0; cnt < attemptMax; cnt++) {
			int statuCode = -1;
			try {
				HttpUriRequest httpRequest = null;
				// Non-null params turn any type into a POST. With null params, DELETE gives a
				// DELETE and anything else gives a GET.
				if (params == null && !("POST".equals(type))) {
					if ("DELETE".equals(type))
						httpRequest = new HttpDelete(url);
					else
						httpRequest = new HttpGet(url);
				}
				else {
					httpRequest = new HttpPost(url);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					for (PostParameter p : params) {
							nvps.add(new BasicNameValuePair(p.getName(), p.getValue()));
					}
					((HttpPost) httpRequest).setEntity(new UrlEncodedFormEntity((List<? extends NameValuePair>) nvps,"UTF-8"));
				}
				
				if (headers != null && headers.size() > 0) {
					Set<Map.Entry> entries = headers.entrySet();
					for (Map.Entry<String, String> entry : entries) {
						String val = entry.getKey();
						String item = entry.getValue();
						if(val != null && item != null){
							((HttpRequestBase) httpRequest).addHeader(val, item);
						}
					}
				}
				
				HttpResponse response = null;
				if(useSSLClient){
					if(secureClient == null)
						secureClient =  createClient();
					response = secureClient.execute(httpRequest);
				}
				else{
					if(httpClient == null)
						httpClient = createClient();
					response = httpClient.execute(httpRequest);
				}
				
				statuCode = response.getStatusLine().getStatusCode();
				ret = new HttpResponse2(response, statuCode);

				// A 200 or 206 ends the loop, and ret keeps that response.
				if (statuCode == 200 || statuCode == 206) {
					// success
					break;
				}

				// HttpException is not an IOException, so this throw leaves the method instead of
				// reaching the catch. Any other status below 500, such as 201 or 404, fails at
				// once, while 5xx is retried until the last try. With retryCount 2, three 503
				// responses sleep after tries 0 and 1 and throw on try 2.
				if (statuCode < 500 || cnt == retryCount) {
					// http error as it is
					throw sneakyThrow(new HttpException("\n" + statuCode + " : " + url + "\n" + ret.asString(), statuCode));
				}

			} catch (IOException ioe) {
				// I/O failures are retried. The status passed on stays -1 when execute failed
				// before a status line was read.
				if (cnt == retryCount) {
					throw sneakyThrow(new HttpException(ioe.getMessage(), ioe , statuCode));
				}
			}
			// retry after delay
			try {
				Thread.sleep(retryDelayMs);
			} catch (InterruptedException ie) {
			}
		}// end for
		// This is reached only after a 200 or 206, because every failure path throws out of the
		// loop first.
		if(headers != null) {
			headers.clear();
			addDefaultHeaders();
		}
		return ret;
	}

	private HttpParams createParams() {
		HttpParams params = new BasicHttpParams();
		// getNetworkType also refreshes the proxy host and port read on the next line, so it must
		// run first. The route is fixed when the client is built and does not follow later network
		// changes.
		if (NetworkUtils.getNetworkType(appContext) == NetworkUtils.NET_2_G) {
			HttpHost proxy = new HttpHost(NetworkUtils.getProxyHost(), NetworkUtils.getProxyPort());
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, socketTimeout);

		HttpConnectionParams.setSocketBufferSize(params, 8192);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		HttpClientParams.setRedirecting(params, true);

		// The User-Agent is sent from the header map on each request instead.
		HttpProtocolParams.setUserAgent(params, null);

		return params;
	}

	private void addHeader(String name, String value) {
		headers.put(name, value);
	}

	private void addDefaultHeaders() {
		addHeader("User-Agent", HttpConfig.getUserAgent());
		addHeader("Accept-Encoding", "gzip");
	}
	
	private DefaultHttpClient createClient() {
		HttpParams params = createParams();
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ClientConnectionManager mgr= new ThreadSafeClientConnManager(params, registry);
		return new DefaultHttpClient(mgr, params);
    }
	
	public final HttpResponse2 get(String url){
		return request(url, null, "GET", false);
	}
	
	public final HttpResponse2 post(String url, PostParameter[] params){
		return postSecure(url, params, false);
	}
	
	public final HttpResponse2 postSecure(String url, PostParameter[] params , boolean useSSLClient){
		return request(url, params, "POST", useSSLClient);
	}

	/** throws a checked exception without declaring it */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Declaring a RuntimeException return lets callers write throw sneakyThrow(...), so the
		// compiler treats that branch as ending.
		throw (T) thrown;
	}
    
}
