package com.gallaren.java.quartzcore;

import com.gallaren.java.foundations.NSObject;

/**
 * A layer drawing a path, as a type only: SVProgressHUD keeps its progress rings in fields of it,
 * and its text-only overlay (ProgressHUDHelper) draws no ring.
 */
public class CAShapeLayer extends NSObject {
}
