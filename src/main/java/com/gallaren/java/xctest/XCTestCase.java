package com.gallaren.java.xctest;

import com.gallaren.java.foundations.NSString;

/**
 * Well.. this should not be mapped to iOS test case, but should be adjusted to android test case
 */

public class XCTestCase extends XCTest {
    /**
     * Every member of this class returns null or 0, or does nothing. setUp and tearDown are empty,
     * so running this case performs no test work.
     */
    @Override
    public NSString name(){
        return null;}
    @Override
    public Class<?>testRunClass(){
        return null;}
    @Override
    public void performTest(XCTestRun run){
    }

    @Override
    public XCTestRun run(){
        return null;}
    @Override
    public int testCaseCount(){
        return 0;}

    @Override
    public NSString getName(){
        return null;}
    @Override
    public Class<?>getTestRunClass(){
        return null;}
    @Override
    public int getTestCaseCount(){
        return 0;}
    @Override
    public void setUp(){
    }
    @Override
    public void tearDown(){
    }

}
