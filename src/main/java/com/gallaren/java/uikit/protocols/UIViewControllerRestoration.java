/*
 * Declares a single void, no-argument method for implementors to supply.
 */
package com.gallaren.java.uikit.protocols;

public interface UIViewControllerRestoration {

	public void viewControllerWithRestorationIdentifierPathCoder();
}
