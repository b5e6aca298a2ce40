package com.gallaren.java.xctest;

import com.gallaren.java.foundations.NSString;

/**
 * The base of test cases and suites: a name, a count of test cases, and a run recorded in an
 * XCTestRun.
 */
public abstract class XCTest {

    public abstract NSString name();

    public abstract Class<?> testRunClass();

    public abstract void performTest(XCTestRun run);

    public abstract XCTestRun run();

    public abstract int testCaseCount();

    public abstract NSString getName();

    public abstract Class<?> getTestRunClass();

    public abstract int getTestCaseCount();

    public abstract void setUp();

    public abstract void tearDown();
}
