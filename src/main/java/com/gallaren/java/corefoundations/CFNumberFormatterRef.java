package com.gallaren.java.corefoundations;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Currency;
import java.util.Locale;

/**
 * 
 * <p>Number formatter used to create string representations of numbers and to translate strings back to numeric
 * values.</p>
 * <p>The locale, style and format are shared by all formatters. To specify the style, pass the appropriate value to
 * the CFNumberFormatterCreate() function. You can also use the CFNumberFormatterSetProperty() function to store
 * attribute values afterward.</p>
 * 
 */
public class CFNumberFormatterRef extends CFTypeRef {
    /**
     * The style constants are the cases of the switch in formatToString; any other int reaches its
     * default branch and formats to null.
     */
    public static final int kCFNumberFormatterNoStyle = 0;

    public static final int kCFNumberFormatterDecimalStyle = 1;

    public static final int kCFNumberFormatterCurrencyStyle = 2;

    public static final int kCFNumberFormatterPercentStyle = 3;

    public static final int kCFNumberFormatterScientificStyle = 4;

    public static final int kCFNumberFormatterSpellOutStyle = 5;

    /**
     * The formatter type ID is always 0.
     */
    private static final long CFNumberFormatterTypeID = 0L;

    /**
     * <p>
     * Creates a number formatter.
     * </p>
     * 
     * @param allocator The allocator to use to allocate memory for the new object. Not used.
     * @param locale The locale to use to initialize the number formatter.
     * @param style The style of number to use. This parameter can be any of the following values.
     * 
     * <br/>
     *        <ul>
     *        <li><code>kCFNumberFormatterNoStyle</code></li>
     *        <li><code>kCFNumberFormatterDecimalStyle</code></li>
     *        <li><code>kCFNumberFormatterCurrencyStyle</code></li>
     *        <li><code>kCFNumberFormatterPercentStyle</code></li>
     *        <li><code>kCFNumberFormatterScientificStyle</code></li>
     *        <li><code>kCFNumberFormatterSpellOutStyle</code></li>
     *        </ul>
     * 
     * @return The new number formatter, initialized with the specified settings.
     */
    public static CFNumberFormatterRef CFNumberFormatterCreate(CFAllocatorRef allocator, CFLocaleRef locale,
            int style) {
        // Each call overwrites the locale and style shared by every formatter, so all earlier
        // formatters now use these settings.
        return new CFNumberFormatterRef(allocator, locale, style);
    }

    /**
     * 
     * <p> Creates a number from the specified string.</p>
     * 
     * @param allocator The allocator to use to allocate memory for the new object. Not used.
     * @param formatter   The number formatter to use to create the number.
     * @param string The string to parse for the number. This string must contain only a single number for the parse to be
     *        successful.
     * @param rangeToProcess The range within the input string to process.
     * @param options The number format options; a value equal to 1 parses the string as an integer.
     * 
     * @return The newly created number object, or <code>null</code> when the string does not hold a number.
     */
    public static CFNumberRef CFNumberFormatterCreateNumberFromString(CFAllocatorRef allocator,
            CFNumberFormatterRef formatter, CFStringRef string, CFRange rangeToProcess,
            CFStringTokenizerRef.CFOptionFlags options) {
        CFNumberRef result = new CFNumberRef();
        // The part of the string in rangeToProcess, or the whole string, is parsed with the
        // shared style and locale: "25%" in percent style gives 0.25.
        String text = string.getWrappedString();
        if (rangeToProcess != null) {
            text = text.substring((int) rangeToProcess.loc, (int) (rangeToProcess.loc + rangeToProcess.len));
        }
        // Only an options object equal to Integer 1 selects integer parsing, which stops at the
        // decimal separator: "12.5" gives 12. It is set on a copy, so the shared format keeps
        // parsing fractions.
        DecimalFormat format = (DecimalFormat) decimalFormat.clone();
        format.setParseIntegerOnly(options != null && options.equals(1));
        try {
            result.numberValue = format.parse(text);
        } catch (ParseException e) {
            // A ParseException is logged and no number is made.
            Log.d("Exception ", "Message :" + e.getMessage() + "\n" + " StackTrace: "
                    + Log.getStackTraceString(e));
            return null;
        }
        result.givenValue = result.numberValue;
        // parse gives a Long for whole numbers and a Double otherwise.
        result.nbType = result.numberValue instanceof Long ? CFNumberRef.CFNumberType.kCFNumberSInt64Type
                : CFNumberRef.CFNumberType.kCFNumberFloat64Type;

        // The text comes from the shared style, so it is null for spell-out or unknown styles.
        result.stringValue = formatToString(cfnNumberFormatterStyle, result.numberValue.doubleValue());

        return result;
    }

    /**
     * <p>Creates a string representation of a given number.</p>
     * 
     * @param allocator The allocator to use to allocate memory for the new object. Not used.
     * @param formatter  The number formatter to use to create the string.
     * @param number The number to use to create the string.
     * @return A newly created string representation of the number
     */
    public static CFStringRef CFNumberFormatterCreateStringWithNumber(CFAllocatorRef allocator,
            CFNumberFormatterRef formatter, CFNumberRef number) {
        CFStringRef result = new CFStringRef();
        // The formatter argument is not read; the shared style decides the output, and spell-out
        // or unknown styles give a null wrapped string.
        result.setWrappedString(formatToString(cfnNumberFormatterStyle, number.numberValue.doubleValue()));
        return result;
    }

    /**
     * @see #CFNumberFormatterCreateStringWithNumber(CFAllocatorRef, CFNumberFormatterRef, CFNumberRef)
     */
    public static CFStringRef CFNumberFormatterCreateStringWithValue(CFAllocatorRef allocator,
            CFNumberFormatterRef formatter, CFNumberRef.CFNumberType type, Object valuePtr) {
        // valuePtr must be a Character for kCFNumberCharType and a Number for every other type, or
        // the CFNumberRef constructor throws ClassCastException.
        return CFNumberFormatterCreateStringWithNumber(allocator, formatter, new CFNumberRef(valuePtr, type));

    }

    /**
     * <p>Returns information about the decimal digits and rounding increment used by ISO 4217 for a given currency
     * code.</p>
     * 
     * @param currencyCode Currency code as ISO 4217.
     * @param defaultFractionDigits On return, the first element holds the default number of fraction digits used
     *        with this currency.
     * @param roundingIncrement On return, the first element holds the rounding increment.
     * @return <code>true</code> if a currency was found, <code>false</code> if not
     */
    public static boolean CFNumberFormatterGetDecimalInfoForCurrencyCode(CFStringRef currencyCode,
            Integer[] defaultFractionDigits, Double[] roundingIncrement) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known
        // ISO 4217 code, which then finds no currency.
        Currency currency;
        try {
            currency = Currency.getInstance(currencyCode.getWrappedString());
        } catch (IllegalArgumentException e) {
            return false;
        }
        defaultFractionDigits[0] = Integer.valueOf(currency.getDefaultFractionDigits());
        roundingIncrement[0] = Double.valueOf(0.0);
        return currency != null;
    }

    /**
     * <p> Returns the expected form of the number when it is formatted.</p>
     * 
     * @param formatter The number formatter to query.
     * @return The format set with CFNumberFormatterSetFormat, or <code>null</code> if none was set.
     */
    public static CFStringRef CFNumberFormatterGetFormat(CFNumberFormatterRef formatter) {
        // This is the shared format from the last CFNumberFormatterSetFormat call, null until one
        // is made, whatever formatter is passed.
        return formatString;
    }

    /**
     * <p>Gets the locale for a number formatter.</p>
     * 
     * @param formatter The number formatter to query
     * @return The locale associated with the number formatter.
     */
    public static CFLocaleRef CFNumberFormatterGetLocale(CFNumberFormatterRef formatter) {
        // This is the locale of the most recently constructed formatter, not necessarily the one
        // passed.
        return getCfLocaleRef();
    }

    /**
     * <p>Gets the style for a number formatter.</p>
     * 
     * @param formatter The number formatter to query.
     * @return The style of the number formatter.
     */
    public static int CFNumberFormatterGetStyle(CFNumberFormatterRef formatter) {
        // This is the style of the most recently constructed formatter, not necessarily the one
        // passed.
        return getCfnNumberFormatterStyle();
    }

    /**
     * <p> Returns the type identifier for the CFNumberFormatter opaque type.</p>
     * 
     * @return The type identifier for CFNumberFormatter.
     */
    public static long CFNumberFormatterGetTypeID() {
        return CFNumberFormatterTypeID;
    }

    /**
     * <p>Produces a number value corresponding to a given string.</p>
     * 
     * @param formatter The number formatter to use to parse the string.
     * @param string The string to parse.
     * @param rangeToProcess The range of string to parse, or <code>null</code> to parse the whole string.
     * @param numberType The type of the number value to produce.
     * @param numberPtr An Object[] whose first element receives the value as numberType, as CFNumberGetValue gives it;
     *        any other object receives nothing.
     * @return If the function was able to convert the string to a number value, returns true, otherwise false.
     * @see #CFNumberFormatterCreateNumberFromString(CFAllocatorRef, CFNumberFormatterRef, CFStringRef, CFRange, CFStringTokenizerRef.CFOptionFlags)
     */
    public static boolean CFNumberFormatterGetValueFromString(CFNumberFormatterRef formatter, CFStringRef string,
            CFRange rangeToProcess, CFNumberRef.CFNumberType numberType, Object numberPtr) {
        String strValue = string.getWrappedString();
        if (rangeToProcess != null) {
            // The range must fit inside the string or substring throws
            // StringIndexOutOfBoundsException; loc 2 and len 3 on "ab123cd" give "123".
            strValue = strValue.substring(((int) rangeToProcess.loc),
                    ((int) (rangeToProcess.loc + rangeToProcess.len)));
        }
        // The text is parsed with the shared style and locale and must be a number from its first
        // to its last character; anything else, such as "12ab", gives false.
        ParsePosition position = new ParsePosition(0);
        Number parsed = decimalFormat.parse(strValue, position);
        if (parsed == null || position.getIndex() != strValue.length()) {
            return false;
        }
        CFNumberRef result = new CFNumberRef(parsed);
        result.stringValue = parsed.toString();
        if (numberPtr instanceof Object[]) {
            CFNumberRef.CFNumberGetValue(result, numberType, (Object[]) numberPtr);
        }
        return true;
    }

    /**
     * <p>Sets the format for a number formatter.</p>
     * 
     * @param formatter The number formatter for which to set the format
     * @param format The format for the number formatter.
     */
    public static void CFNumberFormatterSetFormat(CFNumberFormatterRef formatter, CFStringRef format) {
        // The format is stored in a static field, so it replaces the format for every formatter.
        CFNumberFormatterRef.formatString = format;
        // TODO apply the format to decimalFormat
    }

    /**
     * <p>This method sets explicit overrides to preferences for number formatter attributes.</p>
     * 
     * @param formatter   The number formatter for which to set the attributes.
     * @param attribute The attribute string, identified by one of the keys listed in the section below.
     * @param newValue The value to set for the attribute key.
     */
    public static void CFNumberFormatterSetProperty(CFNumberFormatterRef formatter, CFStringRef attribute,
            CFTypeRef newValue) {
        // Attribute names match enum constant names case-insensitively; an unknown name is ignored
        // without error.
        for (CFNumberFormatterKey key : CFNumberFormatterKey.values()) {
            if (key.name().equalsIgnoreCase(attribute.getWrappedString())) {
                // Enum constants are process-wide singletons, so the value set here applies to all
                // formatters and replaces any earlier one.
                key.cfTypeRef = newValue;
            }
        }
    }

    /**
     * Each key carries one mutable value shared across the process; it is null until
     * CFNumberFormatterSetProperty stores one.
     */
    public enum CFNumberFormatterKey {

        kCFNumberFormatterDecimalSeparator, kCFNumberFormatterCurrencyDecimalSeparator,
        kCFNumberFormatterAlwaysShowDecimalSeparator, kCFNumberFormatterGroupingSeparator,
        kCFNumberFormatterUseGroupingSeparator, kCFNumberFormatterPercentSymbol, kCFNumberFormatterZeroSymbol,
        kCFNumberFormatterNaNSymbol, kCFNumberFormatterInfinitySymbol, kCFNumberFormatterMinusSign,
        kCFNumberFormatterPlusSign, kCFNumberFormatterCurrencySymbol, kCFNumberFormatterExponentSymbol,
        kCFNumberFormatterMinIntegerDigits, kCFNumberFormatterMaxIntegerDigits, kCFNumberFormatterMinFractionDigits,
        kCFNumberFormatterMaxFractionDigits, kCFNumberFormatterGroupingSize, kCFNumberFormatterSecondaryGroupingSize,
        kCFNumberFormatterRoundingMode, kCFNumberFormatterRoundingIncrement, kCFNumberFormatterFormatWidth,
        kCFNumberFormatterPaddingPosition, kCFNumberFormatterPaddingCharacter, kCFNumberFormatterDefaultFormat,
        kCFNumberFormatterMultiplier, kCFNumberFormatterPositivePrefix, kCFNumberFormatterPositiveSuffix,
        kCFNumberFormatterNegativePrefix, kCFNumberFormatterNegativeSuffix, kCFNumberFormatterPerMillSymbol,
        kCFNumberFormatterInternationalCurrencySymbol, kCFNumberFormatterCurrencyGroupingSeparator,
        kCFNumberFormatterIsLenient, kCFNumberFormatterUseSignificantDigits, kCFNumberFormatterMinSignificantDigits,
        kCFNumberFormatterMaxSignificantDigits;

        CFTypeRef cfTypeRef;

        CFNumberFormatterKey() {
        };

        /**
         * No constant is declared with an argument, so every key starts with a null value.
         */
        CFNumberFormatterKey(CFTypeRef cfTypeRef) {
            this.cfTypeRef = cfTypeRef;
        }

        public CFTypeRef getCfTypeRef() {
            return cfTypeRef;
        }
    }

    /**
     * The positions carry the numbers 0 to 3 in declaration order.
     */
    public enum CFNumberFormatterPaddingPositions {
        /**
         * <p>
         * Specifies that padding comes before the prefix
         * </p>
         */
        kCFNumberFormatterPadBeforePrefix(0),
        /**
         * <p>
         * Specifies that padding comes after the prefix
         * </p>
         */
        kCFNumberFormatterPadAfterPrefix(1),
        /**
         * <p>
         * Specifies that padding comes before the suffix
         * </p>
         */
        kCFNumberFormatterPadBeforeSuffix(2),
        /**
         * <p>
         * Specifies that padding comes after the suffix
         * </p>
         */
        kCFNumberFormatterPadAfterSuffix(3);

        private int value;

        private CFNumberFormatterPaddingPositions(int pValue) {
            this.value = pValue;
        }
    }

    public enum CFNumberFormatterRoundingMode {
        /**
         * Round towards positive infinity
         */
        kCFNumberFormatterRoundCeiling,
        /**
         * Round towards negative infinity
         */
        kCFNumberFormatterRoundFloor,
        /**
         * Round towards zero (“truncate”)
         */
        kCFNumberFormatterRoundDown,
        /**
         * Round away from zero
         */
        kCFNumberFormatterRoundUp,
        /**
         * Round to nearest, ties to even
         */
        kCFNumberFormatterRoundHalfEven,
        /**
         * Round to nearest, ties down
         */
        kCFNumberFormatterRoundHalfDown,
        /**
         * Round to nearest, ties up
         */
        kCFNumberFormatterRoundHalfUp
    }

    /**
     * Its single value 1 is the options value that CFNumberFormatterCreateNumberFromString treats
     * as integer-only parsing.
     */
    public enum kCFNumberFormatterParseIntegersOnly {

        kCFNumberFormatterParseIntegersOnly(1);

        int value;

        kCFNumberFormatterParseIntegersOnly(int pValue) {
            this.value = pValue;
        }
    }

    /**
     * Its value 1 matches the integer-only check in CFNumberFormatterCreateNumberFromString.
     */
    public enum CFNumberFormatterNumberFormatOptions {
        /**
         * <p>When processing a number, this flag ensures that only the whole number part of the string is
         * parsed.</p>
         */
        kCFNumberFormatterParseIntegersOnly(1);

        private int value;

        private CFNumberFormatterNumberFormatOptions(int pNumberFormatOptions) {
            this.value = pNumberFormatOptions;
        }
    }

    /**
     * These fields are static, so locale, style and format are shared by every instance rather
     * than held per formatter.
     */
    protected static CFLocaleRef cfLocaleRef;
    protected static int cfnNumberFormatterStyle;
    protected static CFStringRef formatString;
    private static DecimalFormat decimalFormat;

    /**
     * This constructor leaves the shared locale and style as they were.
     */
    public CFNumberFormatterRef() {
    }

    /**
     * The allocator is not used; construction replaces the shared locale and style for all
     * formatters, and the shared format that parses strings. A null locale means the current one.
     */
    public CFNumberFormatterRef(CFAllocatorRef allocator, CFLocaleRef locale, int cfnNumberFormatterStyle) {
        CFNumberFormatterRef.cfLocaleRef = locale != null ? locale : CFLocaleRef.CFLocaleCopyCurrent();
        CFNumberFormatterRef.cfnNumberFormatterStyle = cfnNumberFormatterStyle;
        Locale javaLocale = CFNumberFormatterRef.cfLocaleRef.getWrappedLocale();
        // Parsing reads the style's own form: currency text with its symbol, percent text with
        // its sign, plain numbers otherwise.
        if (cfnNumberFormatterStyle == kCFNumberFormatterCurrencyStyle) {
            decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(javaLocale);
        } else if (cfnNumberFormatterStyle == kCFNumberFormatterPercentStyle) {
            decimalFormat = (DecimalFormat) NumberFormat.getPercentInstance(javaLocale);
        } else {
            decimalFormat = (DecimalFormat) NumberFormat.getInstance(javaLocale);
        }
    }

    /**
     * <p>Returns the value of a number formatter attribute.</p>
     * 
     * @param formatter The number format for which to get the attribute.
     * @param key The key identifying the attribute.
     * @return The current value of the attribute.
     */
    public static CFTypeRef CFNumberFormatterCopyProperty(CFNumberFormatterRef formatter, CFStringRef key) {

        // Lookup ignores case and returns null for an unknown key or one that was never set.
        for (CFNumberFormatterKey formatterKey : CFNumberFormatterKey.values()) {
            if (formatterKey.name().equalsIgnoreCase((key.getWrappedString()))) {
                return formatterKey.getCfTypeRef();
            }
        }
        return null;
    }

    /**
     * Formats a value according to a number formatter style.
     * 
     * @param cfnNumberFormatterStyle one of the kCFNumberFormatter*Style constants
     * @param value the value to format
     * @return the formatted value, or <code>null</code> for an unknown or unsupported style
     */
    public static String formatToString(int cfnNumberFormatterStyle, double value) {
        // The decimal, currency, percent and scientific styles read the locale; it must be
        // non-null for them.
        CFLocaleRef localeRef = getCfLocaleRef();
        String result = null;
        switch (cfnNumberFormatterStyle) {
        case kCFNumberFormatterDecimalStyle:
            result = parseToStringDecimal(localeRef, value);
            break;
        case kCFNumberFormatterCurrencyStyle:
            result = parseToStringCurrency(localeRef, value);
            break;
        case kCFNumberFormatterPercentStyle:
            result = parseToStringPercent(localeRef, value);
            break;
        case kCFNumberFormatterScientificStyle:
            result = parseToStringScientificNotation(localeRef, value);
            break;
        case kCFNumberFormatterSpellOutStyle:
          result = parseToStringSpellOutStyle();
            break;
        case kCFNumberFormatterNoStyle:
          result = parseToStringNoStyle(value);
            break;
        // An unknown style leaves the result null.
        default:
            break;
        }
        return result;
    }

    private static String parseToStringDecimal(CFLocaleRef localeRef, double value) {
        // Decimal style uses the configured locale's symbols: 1234.5 is "1,234.5" in English
        // and "1 234,5" in French.
        Locale locale = localeRef.getWrappedLocale();
        return NumberFormat.getInstance(locale).format(value);
    }

    private static String parseToStringCurrency(CFLocaleRef localeRef, double value) {
        // The returned currency is discarded; the call throws IllegalArgumentException when the
        // locale's country is missing or not a supported ISO 3166 code, before any formatting.
        Currency.getInstance(localeRef.getWrappedLocale());
        return NumberFormat.getCurrencyInstance(localeRef.getWrappedLocale()).format(value);
    }

    private static String parseToStringPercent(CFLocaleRef localeRef, double value) {
        // The percent format multiplies by 100, so 0.25 gives "25%" in an English locale.
        return NumberFormat.getPercentInstance(localeRef.getWrappedLocale()).format(value);
    }

    private static String parseToStringSpellOutStyle() {
        // TODO to implements
        return null;
    }

    @SuppressWarnings("boxing")
    private static String parseToStringNoStyle(Double value) {
        return value.toString();
    }

    /**
     * The output is a mantissa below 1 in magnitude with a power-of-ten count, e.g. 1234.5 becomes
     * 0.12345 with exponent 4 and prints "0.12 x10^4".
     */
    private static String parseToStringScientificNotation(CFLocaleRef localeRef, double value) {
        int decimalMove = 0;
        Locale originalLocale = localeRef.getWrappedLocale();
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(originalLocale);
        decimalFormat.applyPattern("0.##");
        // shift the value right until its integer part is zero, counting the exponent
        int newValue = (int) value;
        // The int cast truncates toward zero, so -250 also yields exponent 3 ("-0.25 x10^3"), and
        // values below 1 in magnitude, NaN or infinite values keep exponent 0.
        while (newValue != 0 && !Double.isInfinite(value)) {
            value = value / 10.0;
            newValue = (int) value;
            decimalMove++;
        }
        // The pattern has no grouping, so any comma is the locale's decimal separator; a French
        // "0,12" becomes "0.12".
        return decimalFormat.format(value).replace(",", ".") + " " + "x10^" + decimalMove;
    }

    public static int getCfnNumberFormatterStyle() {
        return cfnNumberFormatterStyle;
    }

    public static CFLocaleRef getCfLocaleRef() {
        return cfLocaleRef;
    }

}
