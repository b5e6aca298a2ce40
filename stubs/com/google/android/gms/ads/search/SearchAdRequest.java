/*
 * Stand-in for the Google Mobile Ads SDK of 2014: a search-ads request with its styling. A built
 * request keeps a snapshot of the builder's query, custom channels, font, call button colour,
 * border type and background gradient, which the SDK's getters read back; the test devices,
 * the other colours and the border's colour and thickness are taken and not kept.
 */
package com.google.android.gms.ads.search;

public final class SearchAdRequest {
    private int gradientTop;
    private int gradientBottom;
    private int borderType;
    private int callButtonColor;
    private String customChannels;
    private String fontFace;
    private String query;

    private SearchAdRequest copy() {
        SearchAdRequest copy = new SearchAdRequest();
        copy.gradientTop = gradientTop;
        copy.gradientBottom = gradientBottom;
        copy.borderType = borderType;
        copy.callButtonColor = callButtonColor;
        copy.customChannels = customChannels;
        copy.fontFace = fontFace;
        copy.query = query;
        return copy;
    }

    public int getBackgroundGradientTop() {
        return gradientTop;
    }

    public int getBackgroundGradientBottom() {
        return gradientBottom;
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

    public String getFontFace() {
        return fontFace;
    }

    public String getQuery() {
        return query;
    }

    public static final class Builder {
        private final SearchAdRequest draft = new SearchAdRequest();

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder setAnchorTextColor(int color) {
            return this;
        }

        public Builder setBackgroundColor(int color) {
            return this;
        }

        public Builder setBackgroundGradient(int top, int bottom) {
            draft.gradientTop = top;
            draft.gradientBottom = bottom;
            return this;
        }

        public Builder setBorderColor(int color) {
            return this;
        }

        public Builder setBorderThickness(int thickness) {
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
