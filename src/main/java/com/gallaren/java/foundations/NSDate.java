package com.gallaren.java.foundations;

import java.util.Date;

/**
 * A point in time over a java.util.Date.
 */
public class NSDate extends NSObject {

    private Date wrappedDate;

    public NSDate(Date date) {
        super();
        this.wrappedDate = date;
    }

    public Date getWrappedDate() {
        return wrappedDate;
    }
}
