package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Stands in for the Facebook SDK 3.x Response: the graph object a request returned, or its error.
 */
public class Response {

    private final GraphObject graphObject;
    private final FacebookRequestError error;

    Response(GraphObject graphObject, FacebookRequestError error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    public GraphObject getGraphObject() {
        return graphObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
