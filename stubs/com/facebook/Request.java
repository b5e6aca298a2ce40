package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Facebook SDK 3.x Request, and for the Graph API it talks to: requests are
 * answered on the main thread from a Graph kept in memory, so what is posted can be read back.
 * The Graph holds the stand-in's test user (read as "me" or by id) and the objects posted to its
 * edges: a post to /feed needs a message or link, a post to /photos a picture (Bitmap or bytes).
 * A request without a session fails as Graph does without an access token (104), one whose
 * session was closed as with a logged-out token (190, subcode 467, with a title and message for the
 * user); an unknown id fails with 803.
 */
public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    static final String USER_ID = "100000000000001";

    private static final Map<String, JSONObject> OBJECTS = new HashMap<String, JSONObject>();
    private static final Map<String, List<String>> EDGES = new HashMap<String, List<String>>();
    /**
     * Objects, edges and ids live only as long as the process and are shared by every session,
     * unlike Graph, which keeps them on its servers.
     */
    private static int lastId = 1000;

    static {
        JSONObject user = new JSONObject();
        try {
            user.put("id", USER_ID).put("name", "Test User").put("first_name", "Test")
                    .put("last_name", "User").put("username", "test.user")
                    .put("link", "https://www.facebook.com/test.user").put("birthday", "01/31/1990");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        OBJECTS.put(USER_ID, user);
    }

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(Response response) {
                GraphObject object = response.getGraphObject();
                callback.onCompleted(object == null ? null
                        : GraphObject.Factory.create(object.getInnerJSONObject(), GraphUser.class), response);
            }
        });
    }

    /**
     * Answers the requests in order on the main thread, each through its callback.
     */
    public static void executeBatchAsync(final List<Request> requests) {
        // The whole batch runs in one main-thread task, and each request is answered and called
        // back before the next, while the real SDK sends the batch over the network in the
        // background.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Request request : requests) {
                    Response response = request.executeAndWait();
                    if (request.callback != null) {
                        request.callback.onCompleted(response);
                    }
                }
            }
        });
    }

    /**
     * Answers at once from memory on the calling thread, while the real call blocks on a network
     * round trip.
     */
    public Response executeAndWait() {
        try {
            return new Response(GraphObject.Factory.create(answer()), null);
        } catch (GraphError e) {
            return new Response(null, e.error);
        } catch (JSONException e) {
            return new Response(null, new FacebookRequestError(1, 0, e.getMessage(), null, null));
        }
    }

    private JSONObject answer() throws JSONException, GraphError {
        if (session == null) {
            throw new GraphError(104, "An access token is required to request this resource.");
        }
        if (!session.isOpened()) {
            throw new GraphError(new FacebookRequestError(190, 467,
                    "Error validating access token: The session is invalid because the user logged out.",
                    "Logged out", "You logged out of Facebook. Please log in again."));
        }
        String path = graphPath == null ? "" : graphPath.replaceAll("^/+|/+$", "");
        String[] parts = path.split("/");
        String id = "me".equals(parts[0]) ? USER_ID : parts[0];
        if (!OBJECTS.containsKey(id)) {
            throw new GraphError(803, "(#803) Some of the aliases you requested do not exist: " + parts[0]);
        }
        synchronized (OBJECTS) {
            if (parts.length == 1) {
                if (httpMethod == HttpMethod.DELETE) {
                    OBJECTS.remove(id);
                    return new JSONObject().put("success", true);
                }
                if (httpMethod == HttpMethod.POST) {
                    throw new GraphError(100, "(#100) Unsupported post request.");
                }
                return OBJECTS.get(id);
            }
            String edge = id + "/" + parts[1];
            List<String> ids = EDGES.get(edge);
            if (httpMethod == HttpMethod.GET) {
                JSONArray data = new JSONArray();
                // The edge comes back whole and newest first, with no paging field, where Graph
                // pages long lists.
                for (int i = ids == null ? -1 : ids.size() - 1; i >= 0; i--) {
                    data.put(OBJECTS.get(ids.get(i)));
                }
                return new JSONObject().put("data", data);
            }
            return post(id, parts[1], edge);
        }
    }

    /**
     * No permission is checked before a post or a delete, where Graph requires publish permission
     * for these.
     */
    private JSONObject post(String id, String edge, String path) throws JSONException, GraphError {
        if ("feed".equals(edge) && !parameters.containsKey("message") && !parameters.containsKey("link")) {
            throw new GraphError(100, "(#100) Missing message or attachment");
        }
        Object picture = parameters.get("picture");
        if ("photos".equals(edge) && !(picture instanceof Bitmap) && !(picture instanceof byte[])) {
            throw new GraphError(324, "(#324) Requires upload file");
        }
        String newId = "photos".equals(edge) || !"feed".equals(edge) ? String.valueOf(++lastId)
                : id + "_" + (++lastId);
        JSONObject object = new JSONObject().put("id", newId)
                .put("from", new JSONObject().put("id", id).put("name", OBJECTS.get(id).optString("name")));
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value instanceof Bitmap) {
                object.put("width", ((Bitmap) value).getWidth()).put("height", ((Bitmap) value).getHeight());
            } else if (value instanceof byte[]) {
                object.put("size", ((byte[]) value).length);
            } else if (value != null) {
                object.put("message".equals(key) && "photos".equals(edge) ? "name" : key, value.toString());
            }
        }
        OBJECTS.put(newId, object);
        List<String> ids = EDGES.get(path);
        if (ids == null) {
            ids = new ArrayList<String>();
            EDGES.put(path, ids);
        }
        ids.add(newId);
        JSONObject result = new JSONObject().put("id", newId);
        return "photos".equals(edge) ? result.put("post_id", id + "_" + newId) : result;
    }

    private static final class GraphError extends Exception {
        final FacebookRequestError error;

        GraphError(int code, String message) {
            this(new FacebookRequestError(code, 0, message, null, null));
        }

        GraphError(FacebookRequestError error) {
            super(error.getErrorMessage());
            this.error = error;
        }
    }
}
