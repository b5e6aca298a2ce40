/*
 * A plist date, written and parsed in one UTC form with whole seconds, so any milliseconds are
 * dropped on output.
 */
package com.solridex.plistparser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class DateObject extends PListObject<Date>
{

	DateObject(Date val)
	{
		super(val);
	}

	@Override
	Type getType()
	{
		return Type.Date;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append("<date>").append(format().format(getValue())).append("</date>").append('\n');
	}

	/**
	 * The plist date form, always in UTC.
	 */
	static SimpleDateFormat format()
	{
		// Built anew on each call, so callers never share a SimpleDateFormat, which is not
		// thread-safe; Locale.US keeps the digits and fields fixed whatever the device locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

}
