/*
 * Empty interface: implementing it requires no methods at all.
 */
package com.gallaren.java.uikit.protocols;

public interface UIViewControllerInteractiveTransitioning {
}
