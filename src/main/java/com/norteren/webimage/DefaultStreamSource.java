package com.norteren.webimage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an image url over HTTP; null when the server does not answer 200.
 */
final class DefaultStreamSource implements ImageStreamSource {

	@Override
	public InputStream openStream(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return null;
			}
			return connection.getInputStream();
		} catch (Exception e) {
			return null;
		}
	}
}
