package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for Play Games services' GoogleApiClient, ProGuarded to H (H.a is its Builder, H.b its
 * ConnectionCallbacks, H.c its OnConnectionFailedListener). No caller uses ProGuarded member
 * names on H, so its members keep the SDK's own names. connect() signs in later on the main thread as the
 * builder's account (player@example.com unless set) with no account picker; it fails with
 * NETWORK_ERROR (7) when the device has no connected network. No service is reached.
 */
public class H {

    public static final int NETWORK_ERROR = 7;

    public interface b {
        void onConnected(Bundle connectionHint);
    }

    public interface c {
        void onConnectionFailed(int errorCode);
    }

    public static class a {
        private final Context context;
        private String accountName = "player@example.com";
        private b callbacks;
        private c failedListener;

        public a(Context context) {
            this.context = context;
        }

        public a addConnectionCallbacks(b callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public a addOnConnectionFailedListener(c listener) {
            this.failedListener = listener;
            return this;
        }

        public a setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public H build() {
            return new H(this);
        }
    }

    final String accountName;
    private final Context context;
    private final b callbacks;
    private final c failedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingConnect;
    private boolean connected;

    private H(a builder) {
        context = builder.context;
        accountName = builder.accountName;
        callbacks = builder.callbacks;
        failedListener = builder.failedListener;
    }

    public void connect() {
        if (connected || pendingConnect != null) {
            return;
        }
        pendingConnect = new Runnable() {
            @Override
            public void run() {
                pendingConnect = null;
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    if (failedListener != null) {
                        failedListener.onConnectionFailed(NETWORK_ERROR);
                    }
                    return;
                }
                connected = true;
                cQ.signIn(accountName);
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            }
        };
        handler.post(pendingConnect);
    }

    public void disconnect() {
        if (pendingConnect != null) {
            handler.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
