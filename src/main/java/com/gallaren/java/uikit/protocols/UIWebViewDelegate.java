/*
 * Web view delegate callbacks: a boolean check before a request loads, with the navigation type as
 * a plain int, and notices of load start, finish or failure with an NSError.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSURLRequest;
import com.gallaren.java.uikit.UIWebView;

public interface UIWebViewDelegate {

	public boolean webViewShouldStartLoadWithRequestNavigationType(UIWebView webView,NSURLRequest request,int navigationType);
	
	public void webViewDidStartLoad(UIWebView webView);
	
	public void webViewDidFinishLoad(UIWebView webView);
	
	public void webViewDidFailLoadWithError(UIWebView webView, NSError error);
	
}
