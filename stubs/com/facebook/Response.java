package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Stands in for the Facebook SDK 3.x Response: the graph object a request returned, or its error.
 */
public class Response {

    private final Request request;
    private final GraphObject graphObject;
    private final FacebookRequestError error;

    Response(Request request, GraphObject graphObject, FacebookRequestError error) {
        this.request = request;
        this.graphObject = graphObject;
        this.error = error;
    }

    public Request getRequest() {
        return request;
    }

    public GraphObject getGraphObject() {
        return graphObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
