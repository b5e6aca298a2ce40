package unnamed;

import android.content.Context;

import com.parse.Parse;

/**
 * The Parse Android SDK's com.parse.Parse under the runtime's name. initialize builds the SDK's
 * configuration so that the server address comes from a setting: the system property
 * {@value #SERVER_PROPERTY} (for example http://127.0.0.1:1337/parse/); without it the SDK keeps
 * its own default server.
 */
public class InternalParse {

	public static final String SERVER_PROPERTY = "parse.server";

	/**
	 * Set by enableLocalDatastore and carried into the configuration, as the SDK's own
	 * initialize(Context, String, String) does with its package-private flag.
	 */
	static boolean localDatastoreEnabled;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.Configuration.Builder builder = new Parse.Configuration.Builder(context)
				.applicationId(applicationId).clientKey(clientKey);
		String server = System.getProperty(SERVER_PROPERTY);
		if (server != null && !server.isEmpty()) {
			builder.server(server);
		}
		if (localDatastoreEnabled) {
			builder.enableLocalDataStore();
		}
		Parse.initialize(builder.build());
	}

	/**
	 * Must come before initialize: afterwards the SDK throws IllegalStateException.
	 */
	public static void enableLocalDatastore(Context context) {
		Parse.enableLocalDatastore(context);
		localDatastoreEnabled = true;
	}

	public static int getLogLevel() {
		return Parse.getLogLevel();
	}

	public static void setLogLevel(int logLevel) {
		Parse.setLogLevel(logLevel);
	}
}
