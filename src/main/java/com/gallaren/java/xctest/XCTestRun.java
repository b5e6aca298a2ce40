package com.gallaren.java.xctest;

/**
 * The record of one run of an XCTest.
 */
public class XCTestRun {
}
