package com.gallaren.java.uikit;

/**
 * A container controller showing a master and a detail controller side by side. A child finds it
 * through splitViewController(), which walks up its parents.
 */
public class UISplitViewController extends UIViewController {
}
