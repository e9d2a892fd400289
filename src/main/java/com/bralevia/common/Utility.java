package com.bralevia.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Patterns;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Static helpers: the quiz service request, input checks, the request hash, dates and the
 * values kept in the default SharedPreferences.
 */
public class Utility {

	private static final float DEFAULT_TEXT_SIZE = 16.0f;

	/**
	 * One GET over "http" or "https"; returns the body as UTF-8 text. The android-all jar's own
	 * org.apache.http classes break httpclient's SSL set-up, so "https" uses TlsSocketFactory. A
	 * refused connection raises HttpHostConnectException, a ConnectException.
	 */
	public static String getResponse(String url) throws Exception {
		CloseableHttpClient client = HttpClients.custom()
				.setConnectionManager(new BasicHttpClientConnectionManager(
						RegistryBuilder.<ConnectionSocketFactory>create()
								.register("http", PlainConnectionSocketFactory.getSocketFactory())
								.register("https", new TlsSocketFactory())
								.build()))
				.build();
		try {
			CloseableHttpResponse response = client.execute(new HttpGet(url));
			try {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} finally {
				response.close();
			}
		} finally {
			client.close();
		}
	}

	/** TLS on the platform's default socket factory: its certificate checks and the https host check. */
	private static class TlsSocketFactory implements LayeredConnectionSocketFactory {
		public Socket createSocket(HttpContext context) {
			return new Socket();
		}

		public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remote,
				InetSocketAddress local, HttpContext context) throws IOException {
			if (local != null) {
				socket.bind(local);
			}
			socket.connect(remote, timeout);
			return createLayeredSocket(socket, host.getHostName(), remote.getPort(), context);
		}

		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
					.createSocket(socket, target, port, true);
			SSLParameters parameters = ssl.getSSLParameters();
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(parameters);
			ssl.startHandshake();
			return ssl;
		}
	}

	public static boolean isNotEmpty(String value) {
		return value != null && value.trim().length() > 0;
	}

	public static boolean isEmpty(String value) {
		return !isNotEmpty(value);
	}

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** Ten digits. */
	public static boolean isValidMobile(String mobile) {
		return mobile.matches("[0-9]{10}");
	}

	/** MD5 of the UTF-8 text, as 32 lower-case hex digits. */
	public static String createHashKey(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// MD5 and UTF-8 are always there.
			throw new IllegalStateException(e);
		}
	}

	/** Parses the service's "yyyy-MM-dd HH:mm:ss"; null when the text does not parse. */
	public static Date parseDate(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Today as "yyyy-MM-dd", so two launches on one day store equal dates. */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getLastDate1(Context context) {
		return getPreferences(context).getString("last_date1", "");
	}

	public static void setLastDate1(Context context, String date) {
		getPreferences(context).edit().putString("last_date1", date).commit();
	}

	public static String getLastDate2(Context context) {
		return getPreferences(context).getString("last_date2", "");
	}

	public static void setLastDate2(Context context, String date) {
		getPreferences(context).edit().putString("last_date2", date).commit();
	}

	public static void saveTextSize(Context context, float size) {
		getPreferences(context).edit().putFloat("text_size", size).commit();
	}

	/** The saved question text size in sp, 16 until one is saved. */
	public static float getTextSize(Context context) {
		return getPreferences(context).getFloat("text_size", DEFAULT_TEXT_SIZE);
	}

	/** Sends the push service's registration id to the quiz service. */
	public static void handlePushKey(String pushKey) throws Exception {
		getResponse(RestApi.pushNotificationUri(pushKey).toString());
	}

	/** The "page" extra values the app passes between screens. */
	public static class ScreenType {

		/** MainActivity opens the score of the test just submitted. */
		public static final int SCORE = 4;
		/** SignInActivity after a sign-up. */
		public static final int SIGNED_UP = 6;

		public static boolean isScreenPage(int page) {
			return page == SCORE || page == SIGNED_UP;
		}

		/** After a sign-up the sign-in screen hides its card and the new-user text. */
		public static boolean hidesCard(int page) {
			return page == SIGNED_UP;
		}
	}
}
