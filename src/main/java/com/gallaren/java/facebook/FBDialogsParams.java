package com.gallaren.java.facebook;

/**
 * The base of the parameter sets a Facebook dialog is presented with (FBLinkShareParams).
 */
public class FBDialogsParams {
}
