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
		calendar.set(2001, 0, 1, 0, 0, 0);
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		// setTimeInMillis replaces the fields set above, so at is read as milliseconds after 1970
		// UTC. The cast drops the fraction; 1500.9 becomes 1500 ms.
		calendar.setTimeInMillis((long) (at));
		dateReference.setWrappedDate(calendar.getTime());

		return dateReference;
	}

	static public CFAbsoluteTimeRef CFDateGetAbsoluteTime(final CFDateRef theDate) {
		Calendar calendarAT = Calendar.getInstance();
		Calendar calendarD = Calendar.getInstance();


		// Calendar months are zero-based, so 1 is February. MILLISECOND is not cleared, so this
		// instant carries the milliseconds of the current time.
		calendarAT.set(2001, 1, 1, 0, 0, 0);
		calendarAT.setTimeZone(TimeZone.getTimeZone("GMT"));
		calendarD.setTime(theDate.getWrappedDate());
		
		// This is the reference instant minus the date, in milliseconds. It is positive for dates
		// before the reference.
		return new CFAbsoluteTimeRef(calendarAT.getTimeInMillis() - calendarD.getTimeInMillis());
	}

	static public double CFDateGetTimeIntervalSinceDate(final CFDateRef theDate, final CFDateRef otherDate) {
		Calendar calendarDate = Calendar.getInstance();
		Calendar calendarOtherDate = Calendar.getInstance();

		calendarDate.setTime(theDate.getWrappedDate());
		calendarOtherDate.setTime(otherDate.getWrappedDate());
		
		// The millisecond difference is multiplied by 1000, so dates 2 s apart give 2000000. The
		// result is positive when theDate is later.
		return (calendarDate.getTimeInMillis()-calendarOtherDate.getTimeInMillis())*1000l;
	}
	static public long CFDateGetTypeID() {
		return 256L;
	}

	public NSDate toNSDate() {
		return new NSDate(getWrappedDate());
	}
}
