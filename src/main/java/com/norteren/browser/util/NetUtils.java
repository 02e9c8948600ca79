/*
 * Mixes network, UI and device helpers. Each HTTP method builds a new Apache client per call and
 * returns the response body stream only for a 200 status with a body, otherwise null;
 * streamToString then reads and closes such a stream. Other methods show toasts through the
 * application instance, change window flags, copy text to the clipboard, pass strings to a_2.a,
 * check for an emulator, and take file names and extensions from URLs.
 */
package com.norteren.browser.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.R;
import com.umeng.a.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class NetUtils
{
	public static String userAgent = null;
	private static long lastTimestamp = 0;
	private static int retryCount = 0;

	public static InputStream httpGetStream(String url, String ua, int timeOut) throws IOException
	{
		InputStream content = null;

		HttpGet get = new HttpGet(url.toString());
		get.addHeader("User-Agent", ua);

		HttpParams httpParams = new BasicHttpParams();

		// A timeout of zero or less leaves the client's default connect and read timeouts; a
		// positive value, in milliseconds, sets both.
		if (timeOut > 0)
		{
			HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
			HttpConnectionParams.setSoTimeout(httpParams, timeOut);
		}

		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpResponse response = httpClient.execute(get);
		HttpEntity entity = response.getEntity();
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{
			// A body of unknown length (-1) is still returned; only a known zero length gives
			// null. The caller owns the returned stream and must close it.
			if (entity != null && entity.getContentLength() != 0)
				return entity.getContent();
		}
		return content;
	}

	public static InputStream httpPostStream(String url, Map map) throws IOException
	{
		HttpPost post = new HttpPost(url);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// Each entry is cast to a String key and value and sent as a UTF-8 form body; no timeouts
		// are set here.
		Set keys = map.entrySet();
		for (Iterator i = keys.iterator(); i.hasNext();)
		{
			Map.Entry<String, String> pair = (Map.Entry) (i.next());
			nvps.add(new BasicNameValuePair(pair.getKey(), pair.getValue()));
		}
		post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpResponse response = httpClient.execute(post);
		HttpEntity entity = response.getEntity();
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{
			if (entity != null && entity.getContentLength() != 0)
				return entity.getContent();
		}
		return null;
	}

	public static String streamToString(InputStream stream)
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 8192);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try
		{
			while ((line = reader.readLine()) != null)
			{
				// Every line, including the last, gets a "\n", so "a\r\nb" becomes "a\nb\n".
				sb.append(line + "\n");
			}
		}
		catch (IOException e)
		{
			Log.e("JKBrowser", "Caught IOException in convertStreamToString()", e);
			return null;
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				Log.e("JKBrowser", "Caught IOException in convertStreamToString()", e);
				// A return inside finally overrides the normal result, so a failed close yields
				// null even after a full read.
				return null;
			}
		}
		return sb.toString();
	}
	public static final void showToast(int resId)
	{
		// Using the application instance means no activity is needed, but like any Toast it must
		// be shown from a thread with a Looper.
		Toast.makeText(JKBrowserApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}
	// Passing true clears the fullscreen flag, false sets it.
	public static void setFullscreen(Activity browser, boolean showStatusBar)
	{
		int flag = showStatusBar ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// The mask limits the change to FLAG_FULLSCREEN and leaves other window flags as they
		// were.
		browser.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void copyToClipboard(Context context, String url)
	{
		final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the current clipboard text.
		clipboard.setText(url);
		Toast.makeText(context, R.string.copy_toast_msg, Toast.LENGTH_SHORT).show();
	}
	public static void trackEvent(String param)
	{
		a_2.a(JKBrowserApplication.getInstance(), param);
	}

	public static void trackEventWithLabel(String param1, String param2)
	{
		a_2.a(JKBrowserApplication.getInstance(), param1, param2);
	}
	public static boolean isEmulator()
	{
		TelephonyManager telphoneManager = (TelephonyManager) JKBrowserApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// equalsIgnoreCase returns false for a null id, so a device without one falls through to
		// the operator-name check.
		boolean emulator = "000000000000000".equalsIgnoreCase(telphoneManager.getDeviceId());
		if (!emulator)
		{
			String operatorName = telphoneManager.getNetworkOperatorName();
			emulator = operatorName != null && operatorName.equalsIgnoreCase("Android");
		}
		return emulator;
	}

	public static final void showToastText(String text)
	{
		Toast.makeText(JKBrowserApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}

	public static InputStream httpGetStreamDefault(String url) throws IOException
	{
		// Uses an empty User-Agent and a 30,000 ms timeout for both connect and read.
		return httpGetStream(url, "", (int) TimeUnit.SECONDS.toMillis(30));
	}
	public static String getFileNameFromUrl(String url)
	{
		if(url==null)
			return "";
		String fileName = null;
		fileName = url.substring(url.lastIndexOf("/") + 1);
		Log.i("download url", fileName);
		String[] uri = fileName.split("\\?");
		
		fileName = uri[0];
		// Decoding runs only when a "%" is present, so a "+" in a name without one stays as it is.
		if(fileName.contains("%")){
			try {
				fileName = URLDecoder.decode(fileName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return fileName;
	}
	public static boolean isMediaFile(String fileName)
	{
		// With no dot, the whole name is treated as the extension; "Song.MP3" lowercases to "mp3"
		// and matches.
		String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
		return (ext.equals("m4a") || ext.equals("mp3") || ext.equals("mid") || ext.equals("xmf") || ext.equals("ogg") || ext.equals("wav") || ext.equals("3gp")
				|| ext.equals("mp4") || ext.equals("jpg") || ext.equals("gif") || ext.equals("png") || ext.equals("jpeg") || ext.equals("bmp") || ext.equals("apk"));
	}
}
