package com.gallaren.java.foundations;

/**
 * A timer, as a type only: SVProgressHUD keeps a field of it and hides itself through
 * ProgressHUDHelper's own delay instead. unnamed.TargetActionHolder is the runtime's running timer.
 */
public class NSTimer extends NSObject {
}
