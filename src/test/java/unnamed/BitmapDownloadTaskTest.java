/*
 * Starts a local HTTP server before each test, serving a 2x2 red PNG at /red.png and a bodiless
 * 404 at /gone.png, and stops it after each test. The tests check three things: that
 * BitmapDownloadTask decodes the image through execute and get; that downloadBitmap returns null
 * and logs under the tag ImageDownloader on a 404 or a refused connection; and that over HTTPS a
 * self-signed certificate fails until the JVM-wide default socket factory trusts it. The red
 * handler is shared with the HTTPS server so both serve the same bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Bitmaps downloaded with Apache HttpClient from a server on 127.0.0.1 that the test starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapDownloadTaskTest {

    private HttpServer server;

    private String base;

    /**
     * Kept as a field so the HTTPS test can mount the same handler without encoding the image
     * again.
     */
    private HttpHandler red;

    @Before
    public void startServer() throws Exception {
        // The PNG is encoded once here and the same body bytes go to every request, so the
        // expected size (2x2) and colour (red) are fixed.
        Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        // Port 0 lets the system choose a free port, which avoids clashes between runs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        red = exchange -> {
            // Passing the exact body length sends a fixed Content-Length instead of chunked
            // output.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
        server.createContext("/red.png", red);
        server.createContext("/gone.png", exchange -> {
            // A length of -1 means no body, so the exchange is closed directly instead of through
            // a response stream.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void taskDownloadsTheBitmap() throws Exception {
        // The 10-second timeout on get makes a stuck download fail the test instead of hanging it;
        // both dimensions and a pixel are checked so decoding must keep size and colour.
        Bitmap b = new BitmapDownloadTask().execute(new URL(base + "/red.png")).get(10, TimeUnit.SECONDS);
        assertEquals(2, b.getWidth());
        assertEquals(2, b.getHeight());
        assertEquals(Color.RED, b.getPixel(1, 1));
    }

    @Test
    public void failuresGiveNullAndAreLogged() {
        // Clearing the log first makes the count below include only entries from this test.
        ShadowLog.clear();
        assertNull(BitmapDownloadTask.downloadBitmap(base + "/gone.png"));
        // Stopping the server makes the next request fail to connect, which exercises the second
        // failure path.
        server.stop(0);
        assertNull(BitmapDownloadTask.downloadBitmap(base + "/red.png"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ImageDownloader");
        // The expected entries are a WARN for the 404 status and then an ERROR for the refused
        // connection, in the order of the two calls.
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("Error 404 while retrieving"));
        assertEquals(Log.ERROR, logs.get(1).type);
    }

    @Test
    public void httpsWorksDespiteAndroidsOlderSslSocketFactory() throws Exception {
        char[] password = "secret".toCharArray();
        // The nanoTime suffix gives keytool a fresh keystore file on each run.
        File keys = new File(System.getProperty("java.io.tmpdir"), "bitmap-test-" + System.nanoTime() + ".p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "s",
                "-keyalg", "RSA", "-dname", "CN=test", "-ext", "san=ip:127.0.0.1", "-validity", "1",
                "-keystore", keys.getPath(), "-storepass", "secret").redirectErrorStream(true).start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, password);
        }
        keys.delete();
        // The same store serves as both key material and trust anchors, so a client using this
        // context trusts exactly this one self-signed certificate.
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(store, password);
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/red.png", red);
        https.start();
        // The JVM-wide default is saved here because setting it affects every later
        // HttpsURLConnection.
        SSLSocketFactory platform = HttpsURLConnection.getDefaultSSLSocketFactory();
        String url = "https://127.0.0.1:" + https.getAddress().getPort() + "/red.png";
        try {
            // not trusted yet: the handshake fails and the download gives null
            assertNull(BitmapDownloadTask.downloadBitmap(url));
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            assertEquals(Color.RED, BitmapDownloadTask.downloadBitmap(url).getPixel(0, 0));
        } finally {
            // Restoring in finally keeps the trusting factory from leaking into other tests even
            // when an assertion fails.
            HttpsURLConnection.setDefaultSSLSocketFactory(platform);
            https.stop(0);
        }
    }
}
