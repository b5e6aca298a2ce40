/*
 * Exercises the CoreFoundation-style wrappers against real files and the Robolectric runtime:
 * bundles built from a temporary directory holding an XML plist named info, typed numbers with
 * their comparison and conversion, number formatting and parsing, and dates counted in seconds
 * from the reference date together with their formatter. Every test pins the JVM default time zone
 * to UTC in utc() and puts the saved zone back in restore(), so formatted and parsed dates do not
 * depend on the machine. Bundle calls given a null bundle resolve through the activity stored in
 * GenericMainContext, and formatToString depends on the formatter created just before it, so call
 * order inside a test matters.
 */
package com.gallaren.java.corefoundations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;

import com.gallaren.java.corefoundations.CFBase.CFComparisonResult;
import com.gallaren.java.corefoundations.CFDateFormatterRef.CFDateFormatterStyle;
import com.gallaren.java.corefoundations.CFNumberRef.CFNumberType;
import com.gallaren.mapping.utils.GenericMainContext;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Bundles read from a directory with an Info plist, typed numbers and their formatter, dates and
 * their formatter.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFoundationTest {

	/**
	 * Fresh directory for each test, deleted afterwards; bundleDirectory and the
	 * unloadable-library case write their files inside it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Holds the default zone found before each test so restore can reinstate it; without that, the
	 * UTC setting would carry over to later tests in the same JVM.
	 */
	private TimeZone zone;

	@Before
	public void utc() {
		zone = TimeZone.getDefault();
		// UTC makes the reference date 1 January 2001 00:00 the same instant in every assertion,
		// so 86400 + 13 * 3600 seconds reads as 2001-01-02 13:00.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Wraps Java text for comparison with the string refs that the bundle and formatter calls
	 * return, which the assertions compare by content.
	 */
	private static CFStringRef cf(String text) {
		return new CFStringRef(text);
	}

	/**
	 * Builds a URL ref from the file's file: URI, the form the bundle calls below take for a
	 * location.
	 */
	private static CFURLRef url(File file) throws Exception {
		CFURLRef ref = new CFURLRef();
		ref.setWrappedUrl(file.toURI().toURL());
		return ref;
	}

	/**
	 * Lays out a bundle: a plist named info with four keys, two .txt resources and an empty
	 * Plug.bundle subdirectory for the plug-in search; this folder is the only entry in the
	 * temporary root.
	 */
	private File bundleDirectory() throws Exception {
		File dir = folder.newFolder("App.bundle");
		// CFBundleVersion is written as the string 12 while Levels is an integer element, so the
		// version getter must turn text into a number and the generic key lookup hands back a
		// Number.
		Files.write(new File(dir, "info").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
				+ "<plist version=\"1.0\"><dict>"
				+ "<key>CFBundleIdentifier</key><string>com.t</string>"
				+ "<key>CFBundleDevelopmentRegion</key><string>en</string>"
				+ "<key>CFBundleVersion</key><string>12</string>"
				+ "<key>Levels</key><integer>7</integer>"
				+ "</dict></plist>").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "b.txt").toPath(), new byte[] {1});
		Files.write(new File(dir, "c.txt").toPath(), new byte[] {2});
		new File(dir, "Plug.bundle").mkdir();
		return dir;
	}

	@Test
	public void bundleReadsItsInfoPlistAndFindsResources() throws Exception {
		File dir = bundleDirectory();
		// Creating the bundle reads the info plist in dir, and every getter asserted below answers
		// from it.
		CFBundleRef bundle = CFBundleRef.CFBundleCreate(null, url(dir));

		assertEquals(cf("com.t"), CFBundleRef.CFBundleGetIdentifier(bundle));
		assertEquals(cf("en"), CFBundleRef.CFBundleGetDevelopmentRegion(bundle));
		assertEquals(12, CFBundleRef.CFBundleGetVersionNumber(bundle));
		assertEquals(7, ((Number) CFBundleRef.CFBundleGetValueForInfoDictionaryKey(bundle, cf("Levels"))).intValue());
		// Four entries, one for each key written by bundleDirectory.
		assertEquals(4, CFBundleRef.CFBundleGetInfoDictionary(bundle).getWrappedDictionary().size());
		// The temporary root holds only the App.bundle folder and no plist, so reading from it
		// gives null rather than throwing.
		assertNull(CFBundleRef.readPlistFile(folder.getRoot().getPath()));

		// Only b.txt and c.txt match: info has no extension and Plug.bundle is a directory, giving
		// a count of 2.
		assertEquals(2, CFBundleRef.CFBundleCopyResourceURLsOfType(bundle, cf("txt"), null).getWrappedList().size());
		assertEquals(new File(dir, "b.txt").toURI().toURL(),
				CFBundleRef.CFBundleCopyResourceURLInDirectory(url(dir), cf("b"), cf("txt"), null).getWrappedUrl());
		// The name b exists only as b.txt, so asking for the png extension finds nothing.
		assertNull(CFBundleRef.CFBundleCopyResourceURLInDirectory(url(dir), cf("b"), cf("png"), null));
		// With no run.exe yet there is no executable; once it is written the same call finds it,
		// so the lookup inspects the directory on each call rather than at creation.
		assertNull(CFBundleRef.CFBundleCopyExecutableURL(bundle));
		Files.write(new File(dir, "run.exe").toPath(), new byte[] {5});
		assertEquals(new File(dir, "run.exe").toURI().toURL(), CFBundleRef.CFBundleCopyExecutableURL(bundle).getWrappedUrl());
		// Plug.bundle is the only entry ending in bundle, so it is element 0.
		CFArrayRef<?> plugins = CFBundleRef.CFBundleCreateBundlesFromDirectory(null, url(dir), cf("bundle"));
		assertEquals(new File(dir, "Plug.bundle").toURI().toURL(),
				((CFBundleRef) plugins.getWrappedList().get(0)).getUrlRef().getWrappedUrl());
		// a file in a subdirectory of a searched directory is found
		File nested = new File(dir, "deep/er");
		nested.mkdirs();
		Files.write(new File(nested, "x.dat").toPath(), new byte[] {3});
		assertEquals(new File(nested, "x.dat").toURI().toURL(), CFBundleRef.checkFileInsideDir(dir, "x.dat"));
		// A starting directory that does not exist yields null.
		assertNull(CFBundleRef.checkFileInsideDir(new File(dir, "absent"), "x.dat"));
	}

	/**
	 * The fr qualifier starts the test with French as the resource locale, which the localization
	 * list for a URL is expected to include.
	 */
	@Test
	@Config(qualifiers = "fr")
	public void bundleUsesTheCurrentActivityForItsLocalizationsAndPaths() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Bundle calls with a null bundle resolve against the activity stored here.
		GenericMainContext.setContext(activity);
		// Snapshots of the configuration and a system string taken before the localization calls;
		// the asserts that follow show listing localizations leaves the activity's configuration
		// and resources as they were.
		Configuration before = new Configuration(activity.getResources().getConfiguration());
		String cancel = activity.getString(android.R.string.cancel);

		// With a null bundle the localization list holds just Base.
		assertEquals(Arrays.asList(cf("Base")), CFBundleRef.CFBundleCopyBundleLocalizations(null).getWrappedList());
		assertEquals(before, activity.getResources().getConfiguration());
		assertEquals(cancel, activity.getString(android.R.string.cancel));
		// The key is looked up as one of the app's string resources, so the expected text is the
		// app_name value.
		assertEquals(cf("Hypnotize"), CFBundleRef.CFCopyLocalizedString(cf("app_name"), null));
		assertTrue(CFBundleRef.CFBundleCopyLocalizationsForURL(null).getWrappedList().contains(cf("fr")));

		URL main = CFBundleRef.CFBundleGetMainBundle().getUrlRef().getWrappedUrl();
		// The main bundle maps to the application's data directory.
		assertEquals(new File(activity.getApplicationInfo().dataDir).toURI().toURL(), main);
		assertNotNull(CFBundleRef.CFBundleGetBundleWithIdentifier(cf("plugins")).getUrlRef().getWrappedUrl());
		// A null bundle looks resources up in the activity's files directory, so level.dat written
		// there is found by its full name with null type and subdirectory.
		Files.write(new File(activity.getFilesDir(), "level.dat").toPath(), new byte[] {4});
		assertEquals(new File(activity.getFilesDir(), "level.dat").toURI().toURL(),
				CFBundleRef.CFBundleCopyResourceURL(null, cf("level.dat"), null, null).getWrappedUrl());
	}

	@Test
	public void bundleLoadsANativeLibraryAsItsExecutable() throws Exception {
		// Uses the prefs native library under the running JDK's lib directory, named for the
		// platform by System.mapLibraryName, so the test depends on that layout.
		File library = new File(System.getProperty("java.home"), "lib/" + System.mapLibraryName("prefs"));
		CFBundleRef bundle = CFBundleRef.CFBundleCreate(null, url(library));
		// Load and then unload show the loaded flag following each call.
		assertTrue(CFBundleRef.CFBundleLoadExecutable(bundle));
		assertTrue(CFBundleRef.CFBundleIsExecutableLoaded(bundle));
		CFBundleRef.CFBundleUnloadExecutable(bundle);
		assertFalse(CFBundleRef.CFBundleIsExecutableLoaded(bundle));

		File text = folder.newFile("readme.txt");
		Files.write(text.toPath(), "not a library".getBytes(StandardCharsets.UTF_8));
		// A plain text file cannot be loaded as an executable: the error variant returns false,
		// leaves the bundle unloaded and fills in the error's domain.
		CFBundleRef broken = CFBundleRef.CFBundleCreate(null, url(text));
		CFErrorRef error = new CFErrorRef();
		assertFalse(CFBundleRef.CFBundleLoadExecutableAndReturnError(broken, error));
		assertFalse(CFBundleRef.CFBundleIsExecutableLoaded(broken));
		assertNotNull(error.getDomain().getWrappedString());
	}

	@Test
	public void numbersCompareAcrossTypesAndReadBackAsAType() {
		CFNumberRef five = CFNumberRef.CFNumberCreate(null, CFNumberType.kCFNumberIntType, 5);
		CFNumberRef fiveDouble = CFNumberRef.CFNumberCreate(null, CFNumberType.kCFNumberDoubleType, 5.0);
		// The value 5 stored as int and as double compares equal, so comparison goes by numeric
		// value rather than by declared type.
		assertEquals(CFComparisonResult.kCFCompareEqualTo, CFNumberRef.CFNumberCompare(five, fiveDouble, null));
		assertEquals(CFComparisonResult.kCFCompareLessThan,
				CFNumberRef.CFNumberCompare(five, CFNumberRef.CFNumberCreate(null, CFNumberType.kCFNumberFloatType, 5.5f), null));
		assertFalse(CFNumberRef.CFNumberIsFloatType(five));
		assertTrue(CFNumberRef.CFNumberIsFloatType(fiveDouble));
		// Numbers from the plain constructor take their float flag from the Java value: 5 is not a
		// float type, 2.5 is.
		assertFalse(CFNumberRef.CFNumberIsFloatType(new CFNumberRef(5)));
		assertTrue(CFNumberRef.CFNumberIsFloatType(new CFNumberRef(2.5)));

		Object[] out = new Object[1];
		// 5000000000 is beyond the int range and survives the round trip as SInt64.
		assertTrue(CFNumberRef.CFNumberGetValue(CFNumberRef.CFNumberCreate(null, CFNumberType.kCFNumberSInt64Type, 5000000000L), CFNumberType.kCFNumberSInt64Type, out));
		assertEquals(5000000000L, out[0]);
		CFNumberRef.CFNumberGetValue(CFNumberRef.CFNumberCreate(null, CFNumberType.kCFNumberFloat64Type, Math.PI), CFNumberType.kCFNumberFloat64Type, out);
		assertEquals(Math.PI, out[0]);
		// Reading 300 as SInt8 keeps the low eight bits: 300 - 256 = 44.
		CFNumberRef.CFNumberGetValue(CFNumberRef.CFNumberCreate(null, CFNumberType.kCFNumberIntType, 300), CFNumberType.kCFNumberSInt8Type, out);
		assertEquals((byte) 44, out[0]);
		// An output array with no slot makes the read return false.
		assertFalse(CFNumberRef.CFNumberGetValue(five, CFNumberType.kCFNumberIntType, new Object[0]));
	}

	@Test
	public void numberFormatterFormatsAndParsesByStyleAndLocale() throws Exception {
		CFLocaleRef us = new CFLocaleRef(Locale.US);
		// Percent style in the US locale formats 0.25 as 25%, and parsing 25% gives 0.25 back.
		CFNumberFormatterRef percent = CFNumberFormatterRef.CFNumberFormatterCreate(null, us, CFNumberFormatterRef.kCFNumberFormatterPercentStyle);
		assertEquals("25%", CFNumberFormatterRef.CFNumberFormatterCreateStringWithValue(null, percent, CFNumberType.kCFNumberDoubleType, 0.25).getWrappedString());
		assertEquals(0.25, CFNumberFormatterRef.CFNumberFormatterCreateNumberFromString(null, percent, cf("25%"), null, null).numberValue.doubleValue(), 0);

		CFNumberFormatterRef currency = CFNumberFormatterRef.CFNumberFormatterCreate(null, us, CFNumberFormatterRef.kCFNumberFormatterCurrencyStyle);
		// Currency style adds the dollar sign, grouping and two fraction digits: 1234.5 becomes
		// $1,234.50.
		assertEquals("$1,234.50", CFNumberFormatterRef.CFNumberFormatterCreateStringWithNumber(null, currency, new CFNumberRef(1234.5)).getWrappedString());
		assertEquals(1234.5, CFNumberFormatterRef.CFNumberFormatterCreateNumberFromString(null, currency, cf("$1,234.50"), null, null).numberValue.doubleValue(), 0);

		CFNumberFormatterRef decimal = CFNumberFormatterRef.CFNumberFormatterCreate(null, us, CFNumberFormatterRef.kCFNumberFormatterDecimalStyle);
		assertEquals("1,234.5", CFNumberFormatterRef.CFNumberFormatterCreateStringWithNumber(null, decimal, new CFNumberRef(1234.5)).getWrappedString());
		// Range (1, 4) picks 12.5 out of x12.5; with option flags 1 the result is the whole number
		// 12 held as a long and typed SInt64.
		CFNumberRef whole = CFNumberFormatterRef.CFNumberFormatterCreateNumberFromString(null, decimal, cf("x12.5"),
				new CFRange(1, 4), new CFStringTokenizerRef.CFOptionFlags(1));
		assertEquals(12L, whole.numberValue);
		assertEquals(CFNumberType.kCFNumberSInt64Type, CFNumberRef.CFNumberGetType(whole));
		assertNull(CFNumberFormatterRef.CFNumberFormatterCreateNumberFromString(null, decimal, cf("abc"), null, null));
		Object[] value = new Object[1];
		// Range (2, 3) selects 123 from ab123cd, which is read as an int.
		assertTrue(CFNumberFormatterRef.CFNumberFormatterGetValueFromString(decimal, cf("ab123cd"), new CFRange(2, 3), CFNumberType.kCFNumberIntType, value));
		assertEquals(123, value[0]);
		// Without a range the whole string must parse, so the trailing letters in 12ab make it
		// fail.
		assertFalse(CFNumberFormatterRef.CFNumberFormatterGetValueFromString(decimal, cf("12ab"), null, CFNumberType.kCFNumberIntType, value));
		assertTrue(CFNumberFormatterRef.CFNumberFormatterGetValueFromString(decimal, cf("1,234.5"), null, CFNumberType.kCFNumberDoubleType, value));
		assertEquals(1234.5, value[0]);

		// The created formatter is dropped, yet the expected 0,5 below shows formatToString, which
		// takes no locale, uses the French locale set up here.
		CFNumberFormatterRef.CFNumberFormatterCreate(null, new CFLocaleRef(Locale.FRANCE), CFNumberFormatterRef.kCFNumberFormatterDecimalStyle);
		assertEquals("0,5", CFNumberFormatterRef.formatToString(CFNumberFormatterRef.kCFNumberFormatterDecimalStyle, 0.5));
		// 1234.5 appears as a two-digit mantissa 0.12 times 10 to the 4th.
		assertEquals("0.12 x10^4", CFNumberFormatterRef.formatToString(CFNumberFormatterRef.kCFNumberFormatterScientificStyle, 1234.5));
		// an infinite value ends with exponent 0
		FutureTask<String> infinite = new FutureTask<>(() -> CFNumberFormatterRef.formatToString(
				CFNumberFormatterRef.kCFNumberFormatterScientificStyle, Double.POSITIVE_INFINITY));
		// Runs on a daemon thread behind a ten-second get, so a call that does not return ends the
		// test with a timeout instead of blocking the run or keeping the JVM alive.
		Thread worker = new Thread(infinite);
		worker.setDaemon(true);
		worker.start();
		assertEquals("\u221e x10^0", infinite.get(10, TimeUnit.SECONDS));

		Integer[] digits = new Integer[1];
		Double[] increment = new Double[1];
		// JPY should report 0 fraction digits and a rounding increment of 0.0, while an unknown
		// code such as ZZZ returns false.
		assertTrue(CFNumberFormatterRef.CFNumberFormatterGetDecimalInfoForCurrencyCode(cf("JPY"), digits, increment));
		assertEquals(Integer.valueOf(0), digits[0]);
		assertEquals(0.0, increment[0], 0);
		assertFalse(CFNumberFormatterRef.CFNumberFormatterGetDecimalInfoForCurrencyCode(cf("ZZZ"), digits, increment));
	}

	@Test
	public void datesCompareAndMeasureIntervals() {
		// Dates are created from seconds after the reference date.
		CFDateRef early = CFDateRef.CFDateCreate(null, 1);
		CFDateRef late = CFDateRef.CFDateCreate(null, 3);
		assertEquals(CFComparisonResult.kCFCompareLessThan, CFDateRef.CFDateCompare(early, late, null));
		assertEquals(CFComparisonResult.kCFCompareGreaterThan, CFDateRef.CFDateCompare(late, early, null));
		assertEquals(CFComparisonResult.kCFCompareEqualTo, CFDateRef.CFDateCompare(late, CFDateRef.CFDateCreate(null, 3), null));
		// late minus early: 3 - 1 = 2.0 seconds.
		assertEquals(2.0, CFDateRef.CFDateGetTimeIntervalSinceDate(late, early), 0);
		// 978307200000 ms after 1970 is the reference date, 1 January 2001 GMT
		assertEquals(978307203000L, late.toNSDate().getWrappedDate().getTime());
		// Absolute time returns the seconds the date was created with, fraction included.
		assertEquals(1.5, CFDateRef.CFDateGetAbsoluteTime(CFDateRef.CFDateCreate(null, 1.5)).getWrappedTime(), 0);
	}

	@Test
	public void dateFormatterFormatsAndParsesByStyleFormatAndLocale() throws Exception {
		// 86400 + 13 * 3600 = 133200 seconds, one day and thirteen hours after the reference date:
		// 2001-01-02 13:00 UTC.
		CFDateRef date = CFDateRef.CFDateCreate(null, 86400 + 13 * 3600);
		CFDateFormatterRef us = CFDateFormatterRef.CFDateFormatterCreate(null, new CFLocaleRef(Locale.US),
				CFDateFormatterStyle.kCFDateFormatterLongStyle, CFDateFormatterStyle.kCFDateFormatterNoStyle);
		assertEquals("January 2, 2001", CFDateFormatterRef.CFDateFormatterCreateStringWithDate(null, us, date).getWrappedString());
		// A long date with no time style parses to midnight: 978307200000 + 86400000 =
		// 978393600000 ms.
		assertEquals(978393600000L, CFDateFormatterRef.CFDateFormatterCreateDateFromString(null, us, cf("January 2, 2001"), null).getWrappedDate().getTime());
		CFDateFormatterRef fr = CFDateFormatterRef.CFDateFormatterCreate(null, new CFLocaleRef(Locale.FRANCE),
				CFDateFormatterStyle.kCFDateFormatterLongStyle, CFDateFormatterStyle.kCFDateFormatterShortStyle);
		// The French long date is followed by a short time, so only the date prefix is checked.
		assertTrue(CFDateFormatterRef.CFDateFormatterCreateStringWithDate(null, fr, date).getWrappedString().startsWith("2 janvier 2001"));

		// A custom pattern replaces the style-based one and reads back unchanged.
		CFDateFormatterRef.CFDateFormatterSetFormat(us, cf("yyyy-MM-dd HH:mm"));
		assertEquals(cf("yyyy-MM-dd HH:mm"), CFDateFormatterRef.CFDateFormatterGetFormat(us));
		assertEquals("2001-01-02 13:00", CFDateFormatterRef.CFDateFormatterCreateStringWithAbsoluteTime(null, us, 86400 + 13 * 3600).getWrappedString());
		// Range (3, 16) skips the leading at and a space and covers the sixteen characters of
		// 2001-01-02 13:00.
		assertEquals(date.getWrappedDate(), CFDateFormatterRef.CFDateFormatterCreateDateFromString(null, us, cf("at 2001-01-02 13:00"), new CFRange(3, 16)).getWrappedDate());
		double[] at = new double[1];
		assertTrue(CFDateFormatterRef.CFDateFormatterGetAbsoluteTimeFromString(us, cf("2001-01-02 13:00"), null, at));
		// On success the seconds since the reference date, 133200, are written into at[0].
		assertEquals(86400 + 13 * 3600, at[0], 0);
		// Long-style text no longer matches the custom pattern, so parsing fails.
		assertFalse(CFDateFormatterRef.CFDateFormatterGetAbsoluteTimeFromString(us, cf("January 2, 2001"), null, at));
	}
}
