package com.gallaren.java.facebook;

/**
 * An Open Graph object (type, title, url, image, description and custom data) to be posted; a
 * graph object whose fields are those.
 */
public class FBOpenGraphObject extends FBGraphObject {
}
