/*
 * Runs HttpClient's GET and POST against a local JDK HttpServer and checks what reaches the server
 * and what comes back. Each handler calls answer, which stores the request's method, headers and
 * body in fields the tests read after the call returns. Shared static state, the cached
 * preferences, the cookie manager and the gzip flag, is reset around every test so one test's
 * settings cannot leak into the next.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.net.settings.Signal;
import app.support.storage.CookieConfig;
import net.zennora.signal.SharedPrefs;
import net.zennora.signal.SignalException;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server writes them on its own handler thread while the test thread
     * reads them.
     */
    private volatile Headers lastHeaders;
    private volatile String lastMethod;
    private volatile String lastBody;

    @Before
    public void startServer() throws IOException {
        // Clears the cached preferences so values stored by an earlier test are not read.
        SharedPrefs.prefs = null;
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "session=7");
            answer(exchange, 200, "ad body");
        });
        server.createContext("/missing", exchange -> answer(exchange, 404, "no such ad"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange, int code, String body) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        lastMethod = exchange.getRequestMethod();
        // The body is read before replying so POST tests can compare the exact text sent.
        lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length passed is the exact byte count, so the client reads a fixed-length body.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
        CookieConfig.cookieManager = null;
        Signal.instance.gzip = false;
    }

    @Test
    public void sendGetReturnsTheBodyAndSendsBackTheCookies() throws Exception {
        CookieConfig.cookieManager = new CookieManager();
        StringBuilder response = new StringBuilder("old");
        // The builder's old text is replaced by the body, not appended to.
        assertTrue(HttpClient.sendGet(context, base + "/ad", null, response));
        assertEquals("ad body", response.toString());
        assertEquals("GET", lastMethod);
        assertEquals("no-cache", lastHeaders.getFirst("Cache-Control"));

        // With a cookie manager installed, the cookie set by the first reply is sent on the next
        // request; a null builder is accepted when the body is not wanted.
        HttpClient.sendGet(context, base + "/ad", null, null);
        assertEquals("session=7", lastHeaders.getFirst("Cookie"));
    }

    @Test
    public void sendGetThrowsTheStatusAndTheErrorBody() {
        StringBuilder response = new StringBuilder("old");
        try {
            HttpClient.sendGet(context, base + "/missing", null, response);
            fail();
        } catch (SignalException e) {
            assertEquals(404, e.errorCode);
            assertTrue(e.fatal);
            assertTrue(e.getMessage(), e.getMessage().contains("code = [404]no such ad"));
        }
        assertEquals("old", response.toString());
    }

    @Test
    public void sendPostWritesTheJsonBodyWithTheStoredUserAgentAndGzipLabel() throws Exception {
        HttpClient.sendPost(context, base + "/ad", new byte[0], null);
        // Before a User-Agent is stored some other agent is sent, and no Content-Encoding header
        // goes out while gzip is off.
        assertNotEquals("FontsApp/1", lastHeaders.getFirst("User-Agent"));
        assertFalse(lastHeaders.containsKey("Content-Encoding"));

        SharedPrefs.putString(context, "User-Agent", "FontsApp/1");
        Signal.instance.gzip = true;

        assertNull(HttpClient.sendPost(context, base + "/ad", "{\"id\":1}".getBytes(StandardCharsets.UTF_8), null));
        assertEquals("POST", lastMethod);
        // Even with the gzip flag on, the server reads the plain JSON text, so the flag shows up
        // here only as the Content-Encoding header.
        assertEquals("{\"id\":1}", lastBody);
        assertEquals("application/json", lastHeaders.getFirst("Content-Type"));
        assertEquals("gzip", lastHeaders.getFirst("Content-Encoding"));
        assertEquals("FontsApp/1", lastHeaders.getFirst("User-Agent"));
    }

    @Test
    public void sendPostFailsWithCodeZeroWhenNothingAnswers() {
        // Stopping the server first makes the connection fail; that surfaces as a non-fatal
        // SignalException with code 0, since no HTTP status was received.
        server.stop(0);
        try {
            HttpClient.sendPost(context, base + "/ad", new byte[] {1}, null);
            fail();
        } catch (SignalException e) {
            assertEquals(0, e.errorCode);
            assertFalse(e.fatal);
        }
    }
}
