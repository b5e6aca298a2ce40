package com.gallaren.java.uikit.protocols;

/**
 * Compile shell, not the real class: UIViewController names UISearchDisplayController, whose
 * signatures reach this type, so it must exist for issue 6 to build. It declares nothing. Issue 7 brings the
 * real one, which replaces this file.
 */
public interface UISearchBarDelegate {
}
