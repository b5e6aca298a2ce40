/*
 * Maps a Core Foundation style date formatter onto java.text.SimpleDateFormat.
 * CFDateFormatterCreate picks a date, time or date-time formatter from two styles and a locale.
 * The parse and format functions go through the instance's wrapped SimpleDateFormat, and they
 * convert absolute times, counted in seconds since 1 January 2001 GMT, through CFDateRef.
 * CFDateFormatterSetFormat replaces that wrapped formatter with one built from a pattern, while
 * the style fields are read only by their getters. Property keys are public static CFStringRef
 * fields shared by all formatters, and lookup and assignment compare them by reference, so a key
 * matches only while it is the very object a field holds.
 */
package com.gallaren.java.corefoundations;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CFDateFormatterRef extends CFTypeRef {
	/**
	 * These keys are public and static, so one set is shared by every formatter.
	 * CFDateFormatterCopyProperty and CFDateFormatterSetProperty match them by reference, and the
	 * static block makes only CalendarName, DefaultFormat and TimeZone non-null.
	 */
	public static  CFStringRef kCFDateFormatterAMSymbol;
	public static  CFStringRef kCFDateFormatterCalendar;
	public static  CFStringRef kCFDateFormatterCalendarName;

	public static  CFStringRef kCFDateFormatterDefaultDate;
	public static  CFStringRef kCFDateFormatterDefaultFormat;
	public static  CFStringRef kCFDateFormatterDoesRelativeDateFormattingKey;
	public static  CFStringRef kCFDateFormatterEraSymbols;
	public static  CFStringRef kCFDateFormatterGregorianStartDate;
	public static  CFStringRef kCFDateFormatterIsLenient;
	public static  CFStringRef kCFDateFormatterLongEraSymbols;
	public static  CFStringRef kCFDateFormatterMonthSymbols;
	public static  CFStringRef kCFDateFormatterPMSymbol;
	public static  CFStringRef kCFDateFormatterQuarterSymbols;
	public static  CFStringRef kCFDateFormatterShortMonthSymbols;
	public static  CFStringRef kCFDateFormatterShortQuarterSymbols;
	public static  CFStringRef kCFDateFormatterShortStandaloneMonthSymbols;
	public static  CFStringRef kCFDateFormatterShortStandaloneQuarterSymbols;
	public static  CFStringRef kCFDateFormatterShortStandaloneWeekdaySymbols;
	public static  CFStringRef kCFDateFormatterShortWeekdaySymbols;
	public static  CFStringRef kCFDateFormatterStandaloneMonthSymbols;
	public static  CFStringRef kCFDateFormatterStandaloneQuarterSymbols;
	public static  CFStringRef kCFDateFormatterStandaloneWeekdaySymbols;
	public static  CFStringRef kCFDateFormatterTimeZone;
	public static  CFStringRef kCFDateFormatterTwoDigitStartDate;
	public static  CFStringRef kCFDateFormatterVeryShortMonthSymbols;
	public static  CFStringRef kCFDateFormatterVeryShortStandaloneMonthSymbols;
	public static  CFStringRef kCFDateFormatterVeryShortStandaloneWeekdaySymbols;
	public static  CFStringRef kCFDateFormatterVeryShortWeekdaySymbols;
	public static  CFStringRef kCFDateFormatterWeekdaySymbols;
	/**
	 * Built once at class load from the default locale's FULL date style. It must stay declared
	 * above the static block: static initializers run in textual order, and the block reads its
	 * pattern for kCFDateFormatterDefaultFormat.
	 */
	static SimpleDateFormat sdf= ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL,Locale.getDefault()));;
	/**
	 * Each new instance starts with the default SimpleDateFormat, and CFDateFormatterCreate and
	 * CFDateFormatterSetFormat replace it.
	 */
	private SimpleDateFormat wrappedSimpleDateFormatter = (SimpleDateFormat) SimpleDateFormat.getInstance();
	/**
	 * Set only by CFDateFormatterCreate, so an instance built with the bare constructor keeps a
	 * null locale, and CFDateFormatterSetFormat then falls back to the default locale.
	 */
	private CFLocaleRef wrappedLocale;
	private CFStringRef wrappedFormat;
	/**
	 * The two styles are recorded for the getters only. CFDateFormatterSetFormat leaves them as
	 * they were, so after it they may no longer describe the pattern in use.
	 */
	private CFDateFormatterStyle wrappedDateStyle;
	private CFDateFormatterStyle wrappedTimeStyle;

	public SimpleDateFormat getWrappedSimpleDateFormatter() {
		return wrappedSimpleDateFormatter;
	}
	
	/**
	 * A formatter set here is what the parse and format functions use from then on, but
	 * wrappedFormat, the styles and the locale are not updated to match it.
	 */
	public void setWrappedSimpleDateFormatter(final SimpleDateFormat wrappedSimpleDateFormatter) {
		this.wrappedSimpleDateFormatter = wrappedSimpleDateFormatter;
	}

	static {
		kCFDateFormatterAMSymbol = null;
		kCFDateFormatterCalendar = null;
		kCFDateFormatterCalendarName = new CFStringRef("gregorian");
		kCFDateFormatterDefaultDate = null;
		kCFDateFormatterDefaultFormat=new CFStringRef(sdf.toPattern());
		kCFDateFormatterDoesRelativeDateFormattingKey = null;
		kCFDateFormatterEraSymbols = null;
		kCFDateFormatterGregorianStartDate = null;
		kCFDateFormatterIsLenient = null;
		kCFDateFormatterLongEraSymbols = null;
		kCFDateFormatterMonthSymbols = null;
		kCFDateFormatterPMSymbol = null;
		kCFDateFormatterQuarterSymbols = null;
		kCFDateFormatterShortMonthSymbols = null;
		kCFDateFormatterShortQuarterSymbols = null;
		kCFDateFormatterShortStandaloneMonthSymbols = null;
		kCFDateFormatterShortStandaloneQuarterSymbols = null;
		kCFDateFormatterShortStandaloneWeekdaySymbols = null;
		kCFDateFormatterShortWeekdaySymbols = null;
		kCFDateFormatterStandaloneMonthSymbols = null;
		kCFDateFormatterStandaloneQuarterSymbols = null;
		kCFDateFormatterStandaloneWeekdaySymbols = null;
		// This is the display name of the default time zone when the class loads; later changes to
		// the default zone do not change it.
		kCFDateFormatterTimeZone =new CFStringRef(TimeZone.getDefault().getDisplayName());;
		kCFDateFormatterTwoDigitStartDate = null;
		kCFDateFormatterVeryShortMonthSymbols = null;
		kCFDateFormatterVeryShortStandaloneMonthSymbols = null;
		kCFDateFormatterVeryShortStandaloneWeekdaySymbols = null;
		kCFDateFormatterVeryShortWeekdaySymbols = null;
		kCFDateFormatterWeekdaySymbols = null;
		;
		
	}
	private static final long CFDateFormatterTypeID = 286;
	/**
	 * Each branch returns the field that key was found equal to, so the result is always either
	 * key itself or null. Matching is by reference: a CFStringRef with the same text but a
	 * different object returns null. A null key equals the first field that is still null and so
	 * returns null too; with the initial values, only the calendar name, default format and time
	 * zone keys give a non-null result.
	 */
	static public CFTypeRef CFDateFormatterCopyProperty(CFDateFormatterRef formatter, CFStringRef key) {
		if(key == kCFDateFormatterAMSymbol) {
			return kCFDateFormatterAMSymbol;
		}
		else if(key == kCFDateFormatterCalendar) {
			return kCFDateFormatterCalendar;
		}
		else if(key == kCFDateFormatterCalendarName) {
			return kCFDateFormatterCalendarName;
		}
		else if(key == kCFDateFormatterDefaultDate) {
			return kCFDateFormatterDefaultDate;
		}
		else if(key == kCFDateFormatterDefaultFormat) {
			return kCFDateFormatterDefaultFormat;
		}
		else if(key == kCFDateFormatterDoesRelativeDateFormattingKey) {
			return kCFDateFormatterDoesRelativeDateFormattingKey;
		}
		else if(key == kCFDateFormatterEraSymbols) {
			return kCFDateFormatterEraSymbols;
		}
		else if(key == kCFDateFormatterGregorianStartDate) {
			return kCFDateFormatterGregorianStartDate;
		}
		else if(key == kCFDateFormatterIsLenient) {
			return kCFDateFormatterIsLenient;
		}
		else if(key == kCFDateFormatterLongEraSymbols) {
			return kCFDateFormatterLongEraSymbols;
		}
		else if(key == kCFDateFormatterMonthSymbols) {
			return kCFDateFormatterMonthSymbols;
		}
		else if(key == kCFDateFormatterPMSymbol) {
			return kCFDateFormatterPMSymbol;
		}
		else if(key == kCFDateFormatterQuarterSymbols) {
			return kCFDateFormatterQuarterSymbols;
		}
		else if(key == kCFDateFormatterShortMonthSymbols) {
			return kCFDateFormatterShortMonthSymbols;
		}
		else if(key == kCFDateFormatterShortQuarterSymbols) {
			return kCFDateFormatterShortQuarterSymbols;
		}
		else if(key == kCFDateFormatterShortStandaloneMonthSymbols) {
			return kCFDateFormatterShortStandaloneMonthSymbols;
		}
		else if(key == kCFDateFormatterShortStandaloneQuarterSymbols) {
			return kCFDateFormatterShortStandaloneQuarterSymbols;
		}
		else if(key == kCFDateFormatterShortStandaloneWeekdaySymbols) {
			return kCFDateFormatterShortStandaloneWeekdaySymbols;
		}
		else if(key == kCFDateFormatterShortWeekdaySymbols) {
			return kCFDateFormatterShortWeekdaySymbols;
		}
		else if(key == kCFDateFormatterStandaloneMonthSymbols) {
			return kCFDateFormatterStandaloneMonthSymbols;
		}
		else if(key == kCFDateFormatterStandaloneQuarterSymbols) {
			return kCFDateFormatterStandaloneQuarterSymbols;
		}
		else if(key == kCFDateFormatterStandaloneWeekdaySymbols) {
			return kCFDateFormatterStandaloneWeekdaySymbols;
		}
		else if(key == kCFDateFormatterTimeZone) {
			return kCFDateFormatterTimeZone;
		}
		else if(key == kCFDateFormatterTwoDigitStartDate) {
			return kCFDateFormatterTwoDigitStartDate;
		}
		else if(key == kCFDateFormatterVeryShortMonthSymbols) {
			return kCFDateFormatterVeryShortMonthSymbols;
		}
		else if(key == kCFDateFormatterVeryShortStandaloneMonthSymbols) {
			return kCFDateFormatterVeryShortStandaloneMonthSymbols;
		}
		else if(key == kCFDateFormatterVeryShortStandaloneWeekdaySymbols) {
			return kCFDateFormatterVeryShortStandaloneWeekdaySymbols;
		}
		else if(key == kCFDateFormatterVeryShortWeekdaySymbols) {
			return kCFDateFormatterVeryShortWeekdaySymbols;
		}
		else if(key == kCFDateFormatterWeekdaySymbols) {
			return kCFDateFormatterWeekdaySymbols;
		}
		else {
			return null;
		}
		
	}

	/**
	 * A null locale falls back to the current locale. dateStyle must not be null, because its
	 * value is read below; a null timeStyle counts as kCFDateFormatterNoStyle.
	 */
	static public CFDateFormatterRef CFDateFormatterCreate(CFAllocatorRef allocator, CFLocaleRef locale,
			CFDateFormatterStyle dateStyle, CFDateFormatterStyle timeStyle) {
		if (locale == null) {
			locale = CFLocaleRef.CFLocaleCopyCurrent();
		}
		// The fresh instance carries the default formatter from its field initializer until sdf is
		// assigned to it further down.
		CFDateFormatterRef result = new CFDateFormatterRef();
		result.wrappedDateStyle=dateStyle;
		result.wrappedTimeStyle=timeStyle;
		result.getWrappedSimpleDateFormatter();
		// The formatter that formats and parses takes both styles in the given locale: with no
		// time style it is date-only, with no date style time-only. wrappedFormat gets its
		// pattern.
		SimpleDateFormat sdf;
		// The time style is checked first, so when both styles are kCFDateFormatterNoStyle the
		// result is date-only. Because NoStyle carries DateFormat.MEDIUM, that gives the locale's
		// medium date pattern.
		if (timeStyle == null || timeStyle == CFDateFormatterStyle.kCFDateFormatterNoStyle) {
			sdf =  (SimpleDateFormat) SimpleDateFormat.getDateInstance(dateStyle.value,locale.getWrappedLocale());
		} else if (dateStyle == CFDateFormatterStyle.kCFDateFormatterNoStyle) {
			sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(timeStyle.value, locale.getWrappedLocale());
		} else {
			sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(dateStyle.value, timeStyle.value, locale.getWrappedLocale());
		}
		result.wrappedSimpleDateFormatter = sdf;
		// toPattern gives the non-localized pattern letters, which CFDateFormatterGetFormat
		// returns and CFDateFormatterSetFormat can take back.
		result.wrappedFormat=new CFStringRef(sdf.toPattern());
		result.wrappedLocale=locale;

		return result;
	}
	
	static public CFStringRef CFDateFormatterCreateDateFormatFromTemplate( CFAllocatorRef  allocator,  CFStringRef   tmplate,  long  options,  CFLocaleRef  locale ) {
		// The pattern comes from the long date style in the wrapped Locale of locale, so locale
		// must not be null here.
		SimpleDateFormat sdf =  (SimpleDateFormat) SimpleDateFormat.getDateInstance(CFDateFormatterStyle.kCFDateFormatterLongStyle.value,locale.getWrappedLocale());
		// toLocalizedPattern writes the pattern with the locale's own pattern characters, unlike
		// the toPattern form stored by CFDateFormatterCreate.
		return new CFStringRef(sdf.toLocalizedPattern());
		
	}
	
	/**
	 * Parsing uses the formatter's styles or format and its locale, on the part of the string in
	 * rangeRef when one is given. Text after a date that parses is ignored. Text whose start cannot
	 * be parsed throws ParseException instead of returning null.
	 */
	static public CFDateRef CFDateFormatterCreateDateFromString( CFAllocatorRef allocator,  CFDateFormatterRef  formatter,  CFStringRef  string,  CFRange  rangeRef ) throws ParseException {
		CFDateRef d = new CFDateRef();
		String text = string.getWrappedString();
		if (rangeRef != null) {
			// loc and len are narrowed to int, and the range must lie inside the text, or
			// substring throws StringIndexOutOfBoundsException. For "On 1/2/24" with loc 3 and len
			// 6, the parsed text is "1/2/24".
			text = text.substring((int) rangeRef.loc, (int) (rangeRef.loc + rangeRef.len));
		}
		// parse(String) starts at index 0 and uses the formatter's own leniency and time zone
		// settings.
		Date date = formatter.getWrappedSimpleDateFormatter().parse(text);
		d.setWrappedDate(date);
		return d;
		
	}

	/**
	 * at is an absolute time, in seconds since the reference date, as CFDateCreate reads it. For
	 * example, 86400 formats as 2 January 2001 GMT, shown in the formatter's time zone.
	 */
	static public CFStringRef CFDateFormatterCreateStringWithAbsoluteTime(CFAllocatorRef allocator, CFDateFormatterRef formatter, long at) {
		// The long widens to double for CFDateCreate, which adds at times 1000, rounded, in
		// milliseconds to the reference instant, so only whole seconds reach the formatter.
		Date date = CFDateRef.CFDateCreate(allocator, at).getWrappedDate();
		String string=formatter.getWrappedSimpleDateFormatter().format(date);

		return new CFStringRef(string);
	}
	
	static public CFStringRef CFDateFormatterCreateStringWithDate(CFAllocatorRef allocator, CFDateFormatterRef formatter, CFDateRef date) {
		// date must not be null, since its wrapped Date is read directly and handed to format.
		Date d = date.getWrappedDate();

		return new CFStringRef(formatter.getWrappedSimpleDateFormatter().format(d).toString());
	}

	/**
	 * string is parsed with the formatter, within range when one is given. True means the text
	 * parsed, and the first element of at then holds its absolute time in seconds, as
	 * CFDateGetAbsoluteTime gives it; false means a ParseException was logged.
	 */
	static public boolean CFDateFormatterGetAbsoluteTimeFromString(CFDateFormatterRef formatter, CFStringRef string, CFRange range, double[] at) {
		try {
			// at must have at least one element. It is written only after the parse succeeds, so
			// on false it keeps its earlier value. Only ParseException is caught, so a range
			// outside the string still throws.
			at[0] = CFDateRef.CFDateGetAbsoluteTime(CFDateFormatterCreateDateFromString(null, formatter, string, range)).getWrappedTime();
		} catch (ParseException e) {
			// The message and stack trace are logged at debug level, and the caller sees only the
			// false result.
			Log.d("Exception ", "Message :"+e.getMessage() + "\n StackTrace: "+ Log.getStackTraceString(e));
			return false;
		}
		return true;
	}
	static public CFDateFormatterStyle CFDateFormatterGetDateStyle(CFDateFormatterRef formatter) {
		return formatter.wrappedDateStyle;
	}
	static public CFStringRef CFDateFormatterGetFormat(CFDateFormatterRef formatter) {
		// Returns the pattern from CFDateFormatterCreate, or the very CFStringRef object last
		// passed to CFDateFormatterSetFormat.
		return formatter.wrappedFormat;
	}
	static public CFLocaleRef CFDateFormatterGetLocale(CFDateFormatterRef formatter) {
		// Null for an instance not made by CFDateFormatterCreate.
		return formatter.wrappedLocale;
	}
	static public CFDateFormatterStyle CFDateFormatterGetTimeStyle(CFDateFormatterRef formatter) {
		return formatter.wrappedTimeStyle;
	}
	
	static public long CFDateFormatterGetTypeID() {
		return CFDateFormatterTypeID;
	}
	
	static public void CFDateFormatterSetFormat(CFDateFormatterRef formatter, CFStringRef string) {
		// The new formatter uses the formatter's locale (the default one when it has none), and
		// wrappedFormat takes the new pattern. An invalid pattern throws IllegalArgumentException.
		Locale locale = formatter.wrappedLocale != null ? formatter.wrappedLocale.getWrappedLocale() : Locale.getDefault();
		// A new SimpleDateFormat replaces the old one, so a formatter installed through
		// setWrappedSimpleDateFormatter is discarded, along with its time zone and leniency.
		formatter.wrappedSimpleDateFormatter=new SimpleDateFormat(string.getWrappedString(), locale);
		// The caller's CFStringRef object itself is kept, so later changes to its text show in
		// CFDateFormatterGetFormat but not in the pattern in use.
		formatter.wrappedFormat = string;
	}
	
	/**
	 * Writes go to the static fields, so a value set through one formatter is seen by all of them.
	 * The checks are separate ifs, each comparing key with a field's value at that moment, and
	 * assigning the field replaces the key itself: after the AM symbol is set to V, V is the key
	 * for that property. A null key equals every field still null when its check runs, so all of
	 * them receive value. value must be a CFStringRef, or the cast throws ClassCastException.
	 */
	static public void CFDateFormatterSetProperty(CFDateFormatterRef formatter,  CFStringRef  key,  CFTypeRef value ) {
		if(key == kCFDateFormatterAMSymbol) {
			kCFDateFormatterAMSymbol=(CFStringRef) value;
		}
		if(key == kCFDateFormatterCalendar) {
			kCFDateFormatterCalendar=(CFStringRef) value;
		}
		if(key == kCFDateFormatterCalendarName) {
			// Unlike the other branches, this keeps the calendar name object and replaces only its
			// text, so the same CFStringRef stays the key, now holding the new text. A null value
			// throws NullPointerException here.
			kCFDateFormatterCalendarName.setWrappedString(((CFStringRef) value).getWrappedString());
		}
		if(key == kCFDateFormatterDefaultDate) {
			kCFDateFormatterDefaultDate=(CFStringRef) value;
		}
		if(key == kCFDateFormatterDefaultFormat) {
			kCFDateFormatterDefaultFormat=(CFStringRef) value;
		}
		if(key == kCFDateFormatterDoesRelativeDateFormattingKey) {
			kCFDateFormatterDoesRelativeDateFormattingKey=(CFStringRef) value;
		}
		if(key == kCFDateFormatterEraSymbols) {
			kCFDateFormatterEraSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterGregorianStartDate) {
			kCFDateFormatterGregorianStartDate=(CFStringRef) value;
		}
		if(key == kCFDateFormatterIsLenient) {
			kCFDateFormatterIsLenient=(CFStringRef) value;
		}
		if(key == kCFDateFormatterLongEraSymbols) {
			kCFDateFormatterLongEraSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterMonthSymbols) {
			kCFDateFormatterMonthSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterPMSymbol) {
			kCFDateFormatterPMSymbol=(CFStringRef) value;
		}
		if(key == kCFDateFormatterQuarterSymbols) {
			kCFDateFormatterQuarterSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterShortMonthSymbols) {
			kCFDateFormatterShortMonthSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterShortQuarterSymbols) {
			kCFDateFormatterShortQuarterSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterShortStandaloneMonthSymbols) {
			kCFDateFormatterShortStandaloneMonthSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterShortStandaloneQuarterSymbols) {
			kCFDateFormatterShortStandaloneQuarterSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterShortStandaloneWeekdaySymbols) {
			kCFDateFormatterShortStandaloneWeekdaySymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterShortWeekdaySymbols) {
			kCFDateFormatterShortWeekdaySymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterStandaloneMonthSymbols) {
			kCFDateFormatterStandaloneMonthSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterStandaloneQuarterSymbols) {
			kCFDateFormatterStandaloneQuarterSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterStandaloneWeekdaySymbols) {
			kCFDateFormatterStandaloneWeekdaySymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterTimeZone) {
			kCFDateFormatterTimeZone=(CFStringRef) value;
		}
		if(key == kCFDateFormatterTwoDigitStartDate) {
			kCFDateFormatterTwoDigitStartDate=(CFStringRef) value;
		}
		if(key == kCFDateFormatterVeryShortMonthSymbols) {
			kCFDateFormatterVeryShortMonthSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterVeryShortStandaloneMonthSymbols) {
			kCFDateFormatterVeryShortStandaloneMonthSymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterVeryShortStandaloneWeekdaySymbols) {
			kCFDateFormatterVeryShortStandaloneWeekdaySymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterVeryShortWeekdaySymbols) {
			kCFDateFormatterVeryShortWeekdaySymbols=(CFStringRef) value;
		}
		if(key == kCFDateFormatterWeekdaySymbols) {
			kCFDateFormatterWeekdaySymbols=(CFStringRef) value;
		}
		
	}
	

	
	/*
	 *  Each style carries the java.text.DateFormat style constant it is mapped to
	 *  (0 = FULL, 1 = LONG, 2 = MEDIUM, 3 = SHORT); kCFDateFormatterNoStyle falls back to MEDIUM.
	 */
	public enum CFDateFormatterStyle {
		kCFDateFormatterNoStyle(DateFormat.MEDIUM),
		kCFDateFormatterShortStyle(DateFormat.SHORT),
		kCFDateFormatterMediumStyle(DateFormat.MEDIUM),
		kCFDateFormatterLongStyle(DateFormat.LONG),
		kCFDateFormatterFullStyle(DateFormat.FULL);
		
		/**
		 * Passed as the style argument to the DateFormat factory methods in CFDateFormatterCreate
		 * and CFDateFormatterCreateDateFormatFromTemplate.
		 */
		int value;
		private CFDateFormatterStyle(int value) {
			this.value=value;
		}
		
		public enum ComponentWrappingOptions {
			kCFCalendarComponentsWrap(1);

			int value;

			private ComponentWrappingOptions(final int value) {
				this.value = value;
			}
		}
	}

	
}
