package com.gallaren.java.corefoundations;

import com.gallaren.java.foundations.NSDate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CFDateRef extends CFTypeRef {
	private java.util.Date wrappedDate;


	public java.util.Date getWrappedDate() {
		return this.wrappedDate;
	}
	
	public void setWrappedDate(java.util.Date wrappedDate){
		this.wrappedDate=wrappedDate;
	}
	
	/**
	 * The order matters: equal first, then after, then everything else counts as earlier. A null
	 * wrapped date throws.
	 */
	static public CFBase.CFComparisonResult  CFDateCompare( CFDateRef  theDate,  CFDateRef  otherDate,  Object  context ) {

		if(theDate.getWrappedDate().equals(otherDate.getWrappedDate())) {
			return CFBase.CFComparisonResult.kCFCompareEqualTo;
		}
		else if(theDate.getWrappedDate().after(otherDate.getWrappedDate())) {
			return CFBase.CFComparisonResult.kCFCompareGreaterThan;
		}
		else {
			return CFBase.CFComparisonResult.kCFCompareLessThan;
		}
	}
	
	static public CFDateRef CFDateCreate(CFAllocatorRef allocator, double at) {
		CFDateRef dateReference=new CFDateRef();
		Calendar calendar= Calendar.getInstance();
		calendar.set(2001, Calendar.JANUARY, 1, 0, 0, 0);
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		// at counts seconds after the reference instant set above, 1 January 2001 00:00:00.000 GMT,
		// to the nearest millisecond: 1.5 is 1500 ms after it.
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.setTimeInMillis(calendar.getTimeInMillis() + Math.round(at * 1000));
		dateReference.setWrappedDate(calendar.getTime());

		return dateReference;
	}

	static public CFAbsoluteTimeRef CFDateGetAbsoluteTime(final CFDateRef theDate) {
		Calendar referenceCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		Calendar dateCalendar = Calendar.getInstance();


		// The reference instant is 1 January 2001 00:00:00.000 GMT: Calendar months are
		// zero-based, so January is 0, and clear() zeroes the milliseconds.
		referenceCalendar.clear();
		referenceCalendar.set(2001, Calendar.JANUARY, 1, 0, 0, 0);
		dateCalendar.setTime(theDate.getWrappedDate());
		
		// This is the date minus the reference instant, in seconds. It is negative for dates
		// before the reference.
		return new CFAbsoluteTimeRef((dateCalendar.getTimeInMillis() - referenceCalendar.getTimeInMillis()) / 1000.0);
	}

	static public double CFDateGetTimeIntervalSinceDate(final CFDateRef theDate, final CFDateRef otherDate) {
		Calendar calendarDate = Calendar.getInstance();
		Calendar calendarOtherDate = Calendar.getInstance();

		calendarDate.setTime(theDate.getWrappedDate());
		calendarOtherDate.setTime(otherDate.getWrappedDate());
		
		// The millisecond difference is divided by 1000, giving a CFTimeInterval in seconds: dates
		// 2 s apart give 2.0. The result is positive when theDate is later.
		return (calendarDate.getTimeInMillis()-calendarOtherDate.getTimeInMillis())/1000.0;
	}
	static public long CFDateGetTypeID() {
		return 256L;
	}

	public NSDate toNSDate() {
		return new NSDate(getWrappedDate());
	}
}
