/*
 * Wraps a CGSize as an ad size. It offers fixed static constants for standard dimensions, plus
 * factory methods that build sizes from a given CGSize or height. GADBannerView.setAdSize
 * truncates the width and height to int to build the platform AdSize.
 */
package com.gallaren.java.admob;

import com.gallaren.java.coregraphics.CGSize;

public class GADAdSize {


    /// Standard size of an AdMob banner in portrait mode.
        public static final GADAdSize kGADAdSizeBanner=new GADAdSize(new CGSize(320,50));

    /// Size for medium rectangle advertisements.
        public static final GADAdSize kGADAdSizeMediumRectangle=new GADAdSize(new CGSize(300, 250));

    /// Size for full-size advertisements.
    public static final GADAdSize kGADAdSizeFullBanner=new GADAdSize(new CGSize(468, 60));

    public static final GADAdSize kGADAdSizeLeaderboard=new GADAdSize(new CGSize(728,90));

    public static final GADAdSize kGADAdSizeSkyscraper=new GADAdSize(new CGSize( 120, 600));

    /**
     * Both smart banner constants use the fixed width 768, the same width that
     * GADAdSizeFullWidthLandscapeWithHeight uses.
     */
    public static final GADAdSize kGADAdSizeSmartBannerPortrait=new GADAdSize(new CGSize(768,50));

    public static final GADAdSize kGADAdSizeSmartBannerLandscape=new GADAdSize(new CGSize(768, 32));

    /**
     * Invalid AdMob size.
     */

        public static GADAdSize kGADAdSizeInvalid;


    /**
     * The size of the AdMob banner in points.
     */


    public CGSize size;

    /**
     * Implementation detail.
     */

    public int flags;

    /**
     * The constructor is private, so sizes come only from the constants or the factory methods.
     * flags stays 0 unless setFlags is called.
     */
    private GADAdSize(CGSize size){
            this.size = size;
    }


    /**
     * These factories are instance methods, so calling them needs an existing size, such as one of
     * the constants.
     */
    public GADAdSize GADAdSizeFromCGSize(CGSize size){
        return new GADAdSize(size);
    }


    public GADAdSize GADAdSizeFullWidthPortraitWithHeight(float height){
        // Width is fixed at 468 and only height comes from the caller. For example, a height of 90
        // gives a 468 by 90 size.
        return new GADAdSize(new CGSize(468, height));
    }

    public GADAdSize GADAdSizeFullWidthLandscapeWithHeight(float height){
        return new GADAdSize(new CGSize(768, height));
    }

    public CGSize getSize() {
        return size;
    }

    public void setSize(CGSize size) {
        this.size = size;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

}
