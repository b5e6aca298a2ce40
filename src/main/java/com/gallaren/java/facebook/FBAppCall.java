package com.gallaren.java.facebook;

/**
 * One call to the Facebook app (a share dialog), as presenting a dialog returns it and its
 * completion handler receives it.
 */
public class FBAppCall {
}
