package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The https sockets of the runtime's Apache HttpClient. Android's framework (and so
 * Robolectric's android-all) carries its own, older org.apache.http.conn.ssl.SSLSocketFactory,
 * which is loaded ahead of HttpClient 4.5's and lacks the SchemeSocketFactory interface that
 * DefaultHttpClient's default registry expects: an https request then fails with
 * IncompatibleClassChangeError. This factory is built on javax.net.ssl alone: the platform's default
 * TLS socket factory (the one HttpsURLConnection uses) with https host name checking.
 */
public class HttpsSocketFactory implements SchemeLayeredSocketFactory {

	/**
	 * A connection manager for one client: http through HttpClient's plain sockets, https through
	 * this factory.
	 */
	public static ClientConnectionManager connectionManager() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		registry.register(new Scheme("https", 443, new HttpsSocketFactory()));
		return new BasicClientConnectionManager(registry);
	}

	/**
	 * A plain socket: connectSocket puts TLS over it once it is connected, so the handshake knows
	 * the host it is meant for.
	 */
	@Override
	public Socket createSocket(HttpParams params) {
		return new Socket();
	}

	/**
	 * Connects within the connection timeout of params, sets their socket timeout, and returns the
	 * TLS socket layered over the connection.
	 */
	@Override
	public Socket connectSocket(Socket socket, InetSocketAddress remoteAddress, InetSocketAddress localAddress,
			HttpParams params) throws IOException {
		Socket plain = socket != null ? socket : createSocket(params);
		if (localAddress != null) {
			plain.bind(localAddress);
		}
		try {
			plain.connect(remoteAddress, HttpConnectionParams.getConnectionTimeout(params));
			plain.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
			return createLayeredSocket(plain, remoteAddress.getHostString(), remoteAddress.getPort(), params);
		} catch (IOException e) {
			plain.close();
			throw e;
		}
	}

	/**
	 * Completes the handshake with the platform's default TLS socket factory and checks, as https
	 * does, that the certificate names target; otherwise SSLHandshakeException.
	 */
	@Override
	public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params) throws IOException {
		SSLSocket sslSocket = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(socket, target,
				port, true);
		SSLParameters parameters = sslSocket.getSSLParameters();
		parameters.setEndpointIdentificationAlgorithm("HTTPS");
		sslSocket.setSSLParameters(parameters);
		sslSocket.startHandshake();
		return sslSocket;
	}

	@Override
	public boolean isSecure(Socket socket) {
		return socket instanceof SSLSocket;
	}
}
