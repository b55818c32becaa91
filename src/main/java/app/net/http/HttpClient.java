/*
 * Performs HTTP requests with HttpURLConnection and shares cookies through a static CookieManager
 * when one is configured. Both request methods build their connection with openConnection. sendGet
 * then stores the response cookies and copies the UTF-8 body into the caller's builder. sendPost
 * writes the body and waits only for the status code. Failures surface as SignalException, and
 * every connection is disconnected in a finally block.
 */
package app.net.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.support.storage.CookieConfig;
import net.zennora.signal.SharedPrefs;
import net.zennora.signal.SignalException;
import app.net.settings.Signal;

public class HttpClient {
    /**
     * Returns true only on HTTP 200; any other status or I/O failure ends in a SignalException, so
     * the return value never signals failure. The caller's builder is replaced, not appended to,
     * and stays untouched when null or on error.
     */
    public static boolean sendGet(Context context, String url, Map<String, String> map, StringBuilder response) throws SignalException {
        InputStream inputStream = null;
        // Stays 0 if the connection fails before a status arrives, so the exception then carries
        // code 0.
        int httpCode = 0;
        HttpURLConnection conn = null;
        try {
            try {
                // A null body makes openConnection issue a GET.
                conn = openConnection(context, url, null);
                httpCode = conn.getResponseCode();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    // Response cookies are stored only after a 200, so cookies sent with error
                    // responses are not kept.
                    CookieManager cookieManager = CookieConfig.cookieManager;
                    if (cookieManager != null) {
                        cookieManager.put(URI.create(url), conn.getHeaderFields());
                    }
                    inputStream = conn.getInputStream();
                    if (response != null && inputStream != null) {
                        StringWriter sw = new StringWriter();
                        char[] buf = new char[1024];
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        // Reads chunks of up to 1024 chars until -1; for example, a 2500-char body
                        // needs at least three reads, such as 1024, 1024 and 452.
                        while (true) {
                            int n = reader.read(buf);
                            if (n != -1) {
                                sw.write(buf, 0, n);
                            } else {
                                // Clearing first leaves the builder holding only this body, even
                                // if the caller reused it.
                                response.setLength(0);
                                response.append(sw.toString());
                                break;
                            }
                        }
                    }
                } else {
                    // Non-200: the error body is appended to the exception message
                    inputStream = conn.getErrorStream();
                    StringBuilder errmsg = new StringBuilder();
                    errmsg.append("Error sendGetWithResponse code = [");
                    errmsg.append(httpCode);
                    errmsg.append(']');
                    if (inputStream != null) {
                        StringWriter sw = new StringWriter();
                        char[] buf = new char[1024];
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        while (true) {
                            int n = reader.read(buf);
                            if (n == -1) {
                                break;
                            }
                            sw.write(buf, 0, n);
                        }
                        errmsg.append(sw.toString());
                    }
                    throw new SignalException(errmsg.toString(), null, true, httpCode);
                }
            } catch (Exception e) {
                throw new SignalException("Error execute Exception " + e.getMessage(), e, true, httpCode);
            }
        } finally {
            // Close failures are ignored so an exception from cleanup cannot replace the result or
            // exception of the try block.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return true;
    }

    /**
     * Configures the request without connecting; it is sent when a caller asks for a stream or the
     * status. A non-null body, even an empty one, selects POST with a fixed streaming length of
     * body.length, so exactly that many bytes must be written.
     */
    public static HttpURLConnection openConnection(Context context, String url, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.addRequestProperty("Cache-Control", "no-cache");
        CookieManager cookieManager = CookieConfig.cookieManager;
        if (cookieManager != null) {
            // Matches stored cookies against this URL and joins them into one Cookie header
            // separated by "; ".
            Map<String, List<String>> heads = cookieManager.get(URI.create(url), conn.getRequestProperties());
            if (heads != null && heads.size() > 0 && heads.get("Cookie").size() > 0) {
                conn.addRequestProperty("Cookie", TextUtils.join("; ", heads.get("Cookie")));
            }
        }
        // "-1" is the fallback when no User-Agent is saved, and the header is then left unset.
        String userAgent = SharedPrefs.getString(context, "User-Agent", "-1");
        if (userAgent.compareTo("-1") != 0) {
            conn.addRequestProperty("User-Agent", userAgent);
        }
        if (body != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(body.length);
            conn.setRequestProperty("Content-Type", "application/json");
            if (Signal.instance.gzip) {
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
        } else {
            conn.setRequestMethod("GET");
        }
        conn.setRequestProperty("Accept", "application/json;text/html;text/plain");
        // Connect and read limits are each 10000 ms (10 seconds).
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        return conn;
    }

    public static String sendPost(Context context, String url, byte[] body, Map<String, String> map) throws SignalException {
        HttpURLConnection conn = null;
        try {
            try {
                conn = openConnection(context, url, body);
                // An empty body is not written, which matches the fixed length of 0 set in
                // openConnection.
                if (body != null && body.length > 0) {
                    OutputStream outs = null;
                    try {
                        outs = conn.getOutputStream();
                        outs.write(body);
                    } finally {
                        if (outs != null) {
                            try {
                                outs.flush();
                                outs.close();
                            } catch (IOException unused) {
                            }
                        }
                    }
                }
                // Reading the status forces the request to complete, but neither the status nor
                // the response is examined, so any HTTP code counts as success.
                conn.getResponseCode();
                return null;
            } catch (Exception e) {
                // Uses code 0 because the status is not kept here.
                throw new SignalException("Error execute Exception " + e.getMessage(), e, 0);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
