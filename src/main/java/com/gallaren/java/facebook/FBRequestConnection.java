package com.gallaren.java.facebook;

import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIImage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends queued Graph requests through the Facebook SDK as one batch and calls each request's
 * handler with the result (an FBGraphObject) or the error, in the order the requests were added,
 * on the main thread.
 */
public class FBRequestConnection {

    /**
     * The domain of the errors a Graph request gives; the code is Graph's error code.
     */
    public static final NSString FacebookSDKDomain = new NSString("com.facebook.sdk");

    public interface FBRequestConnectionBlock {
        interface FBRequestHandler {
            void perform(FBRequestConnection connection, FBGraphObject result, NSError error);
        }
    }

    /**
     * A Graph error: besides code and message, the subcode and the title and message Graph meant
     * for the user, which FBErrorUtility reads.
     */
    static final class FBGraphError extends NSError {
        final int subcode;
        final NSString userTitle;
        final NSString userMessage;

        FBGraphError(FacebookRequestError error) {
            super(FacebookSDKDomain, error.getErrorCode(), new NSString(error.getErrorMessage()));
            subcode = error.getSubErrorCode();
            userTitle = error.getErrorUserTitle() == null ? null : new NSString(error.getErrorUserTitle());
            userMessage = error.getErrorUserMessage() == null ? null : new NSString(error.getErrorUserMessage());
        }
    }

    private final List<FBRequest> requests = new ArrayList<FBRequest>();
    private final List<FBRequestConnectionBlock.FBRequestHandler> handlers = new ArrayList<FBRequestConnectionBlock.FBRequestHandler>();

    public FBRequestConnection() {
    }

    /**
     * handler may be null for a request whose result is not wanted.
     */
    public void addRequest(FBRequest request, FBRequestConnectionBlock.FBRequestHandler handler) {
        requests.add(request);
        handlers.add(handler);
    }

    public void start() {
        List<Request> batch = new ArrayList<Request>();
        for (int i = 0; i < requests.size(); i++) {
            final FBRequest request = requests.get(i);
            final FBRequestConnectionBlock.FBRequestHandler handler = handlers.get(i);
            batch.add(new Request(request.session == null ? null : request.session.getWrappedSession(),
                    request.graphPath == null ? null : request.graphPath.getWrappedString(),
                    parametersOf(request), methodOf(request.HTTPMethod), new Request.Callback() {
                        @Override
                        public void onCompleted(Response response) {
                            if (handler == null) {
                                return;
                            }
                            if (response.getError() != null) {
                                handler.perform(FBRequestConnection.this, null, new FBGraphError(response.getError()));
                            } else {
                                handler.perform(FBRequestConnection.this,
                                        FBGraphObject.graphObjectWithJSON(response.getGraphObject().getInnerJSONObject()), null);
                            }
                        }
                    }));
        }
        Request.executeBatchAsync(batch);
    }

    private static HttpMethod methodOf(NSString method) {
        return method == null ? HttpMethod.GET : HttpMethod.valueOf(method.getWrappedString().toUpperCase());
    }

    /**
     * The request's parameters, then the fields of its graph object, as the SDK sends them: texts
     * as strings, an image as its bitmap, data as bytes, a nested dictionary as JSON.
     */
    static Bundle parametersOf(FBRequest request) {
        Bundle bundle = new Bundle();
        put(bundle, request._parameters);
        put(bundle, request.graphObject);
        return bundle;
    }

    @SuppressWarnings("rawtypes")
    private static void put(Bundle bundle, NSDictionary dictionary) {
        if (dictionary == null) {
            return;
        }
        for (Object o : dictionary.getWrappedDictionary().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = entry.getKey().toString();
            Object value = entry.getValue();
            if (value instanceof UIImage) {
                bundle.putParcelable(key, ((UIImage) value).getWrappedImage());
            } else if (value instanceof NSData) {
                bundle.putByteArray(key, ((NSData) value).getWrappedData());
            } else if (value instanceof NSDictionary) {
                bundle.putString(key, json((NSDictionary) value).toString());
            } else if (value != null) {
                bundle.putString(key, value.toString());
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private static JSONObject json(NSDictionary dictionary) {
        JSONObject json = new JSONObject();
        for (Object o : dictionary.getWrappedDictionary().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            try {
                json.put(entry.getKey().toString(), entry.getValue() instanceof NSDictionary
                        ? json((NSDictionary) entry.getValue()) : String.valueOf(entry.getValue()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }
}
