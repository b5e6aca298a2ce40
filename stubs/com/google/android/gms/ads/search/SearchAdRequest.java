/*
 * Stand-in for the Google Mobile Ads SDK of 2014: a search-ads request with its styling. A built
 * request keeps what was set on its builder (a snapshot); the SDK's getters read it back
 * (getTestDevices is the stand-in's own).
 */
package com.google.android.gms.ads.search;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SearchAdRequest {
    private int anchorTextColor;
    private int backgroundColor;
    private int gradientTop;
    private int gradientBottom;
    private int borderColor;
    private int borderThickness;
    private int borderType;
    private int callButtonColor;
    private String customChannels;
    private int descriptionTextColor;
    private String fontFace;
    private String query;
    private Set<String> testDevices = new LinkedHashSet<String>();

    private SearchAdRequest copy() {
        SearchAdRequest copy = new SearchAdRequest();
        copy.anchorTextColor = anchorTextColor;
        copy.backgroundColor = backgroundColor;
        copy.gradientTop = gradientTop;
        copy.gradientBottom = gradientBottom;
        copy.borderColor = borderColor;
        copy.borderThickness = borderThickness;
        copy.borderType = borderType;
        copy.callButtonColor = callButtonColor;
        copy.customChannels = customChannels;
        copy.descriptionTextColor = descriptionTextColor;
        copy.fontFace = fontFace;
        copy.query = query;
        copy.testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(testDevices));
        return copy;
    }

    public int getAnchorTextColor() {
        return anchorTextColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundGradientTop() {
        return gradientTop;
    }

    public int getBackgroundGradientBottom() {
        return gradientBottom;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public int getBorderType() {
        return borderType;
    }

    public int getCallButtonColor() {
        return callButtonColor;
    }

    public String getCustomChannels() {
        return customChannels;
    }

    public int getDescriptionTextColor() {
        return descriptionTextColor;
    }

    public String getFontFace() {
        return fontFace;
    }

    public String getQuery() {
        return query;
    }

    public Set<String> getTestDevices() {
        return testDevices;
    }

    public static final class Builder {
        private final SearchAdRequest draft = new SearchAdRequest();

        public Builder addTestDevice(String deviceId) {
            draft.testDevices.add(deviceId);
            return this;
        }

        public Builder setAnchorTextColor(int color) {
            draft.anchorTextColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            draft.backgroundColor = color;
            draft.gradientTop = 0;
            draft.gradientBottom = 0;
            return this;
        }

        public Builder setBackgroundGradient(int top, int bottom) {
            draft.gradientTop = top;
            draft.gradientBottom = bottom;
            draft.backgroundColor = 0;
            return this;
        }

        public Builder setBorderColor(int color) {
            draft.borderColor = color;
            return this;
        }

        public Builder setBorderThickness(int thickness) {
            draft.borderThickness = thickness;
            return this;
        }

        public Builder setBorderType(int type) {
            draft.borderType = type;
            return this;
        }

        public Builder setCallButtonColor(int color) {
            draft.callButtonColor = color;
            return this;
        }

        public Builder setCustomChannels(String channels) {
            draft.customChannels = channels;
            return this;
        }

        public Builder setDescriptionTextColor(int color) {
            draft.descriptionTextColor = color;
            return this;
        }

        public Builder setFontFace(String fontFace) {
            draft.fontFace = fontFace;
            return this;
        }

        public Builder setQuery(String query) {
            draft.query = query;
            return this;
        }

        public SearchAdRequest build() {
            return draft.copy();
        }
    }
}
