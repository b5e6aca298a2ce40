package com.gallaren.java.xctest;

import com.gallaren.java.foundations.NSString;

/**
 * Well.. this should not be mapped to iOS test suite, but should be adjusted to android test suite
 */
public class XCTestSuite extends XCTest {
    /**
     * All members here return null or 0, or do nothing. performTest and run neither iterate nor
     * run any contained tests, and testCaseCount always reports 0.
     */
    @Override
    public void performTest(XCTestRun run)
    {
    }
    @Override
    public XCTestRun run()
    {
        return null;
    }
    @Override
    public int  testCaseCount()
    {
        return 0;
    }
    @Override
    public NSString name()
    {
        return null;
    }
    @Override
    public Class<?> testRunClass()
    {
        return null;
    }
    @Override
    public NSString getName()
    {
        return null;
    }
    @Override
    public Class<?> getTestRunClass()
    {
        return null;
    }
    @Override
    public int getTestCaseCount()
    {
        return 0;
    }
    @Override
    public void setUp()
    {
    }
    @Override
    public void tearDown()
    {
    }
}
