/*
 * Stand-in for the Google Mobile Ads SDK of 2014: an ad request with the SDK's constant values. A
 * built request keeps what was set on its builder (a snapshot: later builder changes need a new
 * build()); the getters read it back (getTestDevices is the stand-in's own).
 */
package com.google.android.gms.ads;

import android.location.Location;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The builder's package-visible fields are read once by the constructor: keywords and test devices
 * are copied into insertion-ordered sets wrapped read-only, so a value added twice appears once
 * and changing a returned set throws UnsupportedOperationException.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final Set<String> keywords;
    private final Set<String> testDevices;
    private final Date birthday;
    private final int gender;
    private final Location location;

    protected AdRequest(Builder builder) {
        keywords = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.keywords));
        testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.testDevices));
        birthday = builder.birthday;
        gender = builder.gender;
        location = builder.location;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Set<String> getTestDevices() {
        return testDevices;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public Location getLocation() {
        return location;
    }

    public static class Builder {
        final Set<String> keywords = new LinkedHashSet<String>();
        final Set<String> testDevices = new LinkedHashSet<String>();
        Date birthday;
        int gender = GENDER_UNKNOWN;
        Location location;

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
