/*
 * Maps CoreFoundation-style bundle calls onto Android files and application data. A bundle is a
 * CFURLRef whose path names a directory. The static methods either list that directory's files by
 * extension or MIME type, read its property list through readPlistFile, or ask the application's
 * context (asset locales, ApplicationInfo, PackageManager, string resources) obtained through
 * context() and activity(). Apart from its URL, a bundle's only state is the isLoaded flag.
 * CFBundleLoadExecutable sets it after System.load returns, CFBundleUnloadExecutable clears it,
 * and CFBundleIsExecutableLoaded and CFBundlePreflightExecutable read it.
 */
package com.gallaren.java.corefoundations;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.gallaren.mapping.utils.GenericMainContext;

import unnamed.AppResources;

import xmlwise.Plist;
import xmlwise.XmlParseException;

/**
 * The static methods use the current activity of GenericMainContext, which must be set before any
 * method that reads it is called.
 */
public class CFBundleRef extends CFTypeRef {

	/**
	 * Location of the bundle. Each method that reads bundle files turns it into a file path with
	 * getWrappedUrl().getPath(). It stays null when the no-argument constructor is used, so those
	 * methods need a bundle built with a URL.
	 */
	private CFURLRef urlRef = null;

	/**
	 * Boxed flag that starts false. Only CFBundleLoadExecutable sets it to true, and only after
	 * System.load returns without throwing.
	 */
	Boolean isLoaded = false;

	/**
	 * Leaves urlRef null. CFBundleGetBundleWithIdentifier and CFBundleGetMainBundle fall back to
	 * this when their URL cannot be built.
	 */
	public CFBundleRef() {
	}

	public CFBundleRef(CFURLRef urlRef) {
		super();
		this.urlRef = urlRef;
	}

	public static void CFBundleCloseBundleResourceMap(CFBundleRef bundle,
			int refNum) {

	}

	public static CFURLRef CFBundleCopyAuxiliaryExecutableURL(CFBundleRef bundle, CFStringRef executableName) {

		return null;
	}

	public static CFURLRef CFBundleCopyBuiltInPlugInsURL(CFBundleRef bundle) {

		return null;
	}

	// Return the available localizations of the application
	public static CFArrayRef CFBundleCopyBundleLocalizations(CFBundleRef bundle) {

		// The bundle argument is not read; the result comes from the application's resources
		// through getLocalisation, which needs a current activity.
		return getLocalisation();
	}

	public static CFURLRef CFBundleCopyBundleURL(CFBundleRef bundle) {

		// Hands back the bundle's own CFURLRef object, so changes made to it through the result
		// are seen by the bundle.
		return bundle.getUrlRef();
	}

	public static CFArrayRef CFBundleCopyExecutableArchitectures(
			CFBundleRef bundle) {

		return null;
	}

	public static CFArrayRef CFBundleCopyExecutableArchitecturesForURL(
			CFURLRef url) {

		return null;
	}

	// return the url of the first file of the bundle whose mime type is that of an "exe"
	public static CFURLRef CFBundleCopyExecutableURL(CFBundleRef bundle) {

		 

		// The bundle URL's path is treated as a directory, and only its direct children are
		// examined.
		File file = new File(bundle.getUrlRef().getWrappedUrl().getPath());

		File[] listFiles = file.listFiles();

		
		// The loop stops at the first match; File.listFiles gives no guaranteed order, so with
		// several matching files the one returned is not fixed.
		for (int i = 0; i < listFiles.length; i++) {
			String mimeType = getMimeType(listFiles[i].getPath());
			// A file whose extension has no registered MIME type gives null and is skipped. If
			// "exe" itself has no mapping, equals(null) is false for every file and the method
			// returns null.
			if (mimeType != null && mimeType.equals(MimeTypeMap.getSingleton().getMimeTypeFromExtension("exe"))) {
				CFURLRef cfURLRef = new CFURLRef();
				
				try {
					cfURLRef.setWrappedUrl(listFiles[i].toURI().toURL());
				} catch (MalformedURLException ex) {
					  	  	// The exception is only logged; the CFURLRef is still returned below
					  	  	// without setWrappedUrl having taken effect.
					  	  	Log.d("Exception ", "Message :" + ex.getMessage()
  	    		                  + "\n StackTrace: "
  	    		                  + Log.getStackTraceString(ex));
				}
				
				return cfURLRef;
			}
		}

		return null;
	}

	// Read into a dictionnay the metaDatas of the aplication
	public static CFDictionaryRef CFBundleCopyInfoDictionaryForURL(CFURLRef url) {

		// readPlistFile expects a directory path here and looks inside it for a file named "info".
		return readPlistFile( url.getWrappedUrl().getPath());	
	}

	public static CFDictionaryRef CFBundleCopyInfoDictionaryInDirectory(
			CFURLRef url) {

		// Same lookup as CFBundleCopyInfoDictionaryForURL.
		return readPlistFile(url.getWrappedUrl().getPath());
	}

	public static CFArrayRef CFBundleCopyLocalizationsForPreferences(
			CFArrayRef prefArray, CFArrayRef avalaibleLanguage) {

		// The preference array is ignored; the available languages come back as the same array
		// object.
		return avalaibleLanguage;
	}

	// Return the avalaible languages
	public static CFArrayRef<CFStringRef> CFBundleCopyLocalizationsForURL(
			CFURLRef url) {

		// The url argument is not read, so every URL gives the same list: the locales known to the
		// application's AssetManager.
		String[] availableLocales = context().getAssets().getLocales();

		CFArrayRef<CFStringRef> retour = new CFArrayRef<CFStringRef>();

		// Each locale string is wrapped as-is, in the order the AssetManager gives them.
		for (String locale : availableLocales) {

			retour.getWrappedList().add(new CFStringRef(locale));

		}

		return retour;
	}

	public static CFStringRef CFBundleCopyLocalizedString(CFBundleRef bundle,
			CFStringRef key, CFStringRef value, CFStringRef tableName) {

		return tableName;
	}

	public static CFArrayRef<CFStringRef> CFBundleCopyPreferredLocalizationsFromArray(
			CFArrayRef<String> preferences) {

		// Same locale source as CFBundleCopyLocalizationsForURL; the preferences act only as a
		// filter on it.
		String[] availableLocales = context().getAssets().getLocales();

		CFArrayRef<CFStringRef> retour = new CFArrayRef<CFStringRef>();

		for (String locale : availableLocales) {
			// Plain string equality through contains. Example: available ["en", "fr"] with
			// preferences ["fr", "de"] gives ["fr"]. The result follows the order of the available
			// locales, not of the preferences.
			if (preferences.getWrappedList().contains(locale)) {
				retour.getWrappedList().add(new CFStringRef(locale));
			}
		}

		return retour;
	}

	// Return the folder where the native libraries of the application are installed
	public static CFURLRef CFBundleCopyPrivateFrameworksURL(CFBundleRef bundle) {

		CFURLRef cfURLRef;

		try {
			cfURLRef = new CFURLRef();
			// The bundle argument is not read. File, then toURI, then toURL turns the
			// application's nativeLibraryDir into a file: URL.
			cfURLRef.setWrappedUrl(new File(context().getApplicationInfo().nativeLibraryDir).toURI().toURL());
			return cfURLRef;
		} catch (MalformedURLException ex) {
		  	  	Log.d("Exception ", "Message :" + ex.getMessage()
  	    		                  + "\n StackTrace: "
  	    		                  + Log.getStackTraceString(ex));
			return null;
		}
	}

	// look for the resource in the files directory, then in the external storage
	public static CFURLRef CFBundleCopyResourceURL(CFBundleRef bundle,
			CFStringRef resourceName, CFStringRef resourceType,
			CFStringRef subDirName) {

		// Search order: the application's private files directory first, then the root of external
		// storage.
		File filesDirectory = context().getFilesDir();

		File externalDirectory = Environment.getExternalStorageDirectory();

		// Only resourceName is matched, by exact file name; resourceType and subDirName are not
		// used. "info.plist" can therefore find info.plist, but "info" with type "plist" cannot.
		URL filesUrl = checkFileInsideDir(filesDirectory,resourceName.getWrappedString());

		// External storage is searched only when nothing was found in the files directory.
		if (filesUrl == null) {
			filesUrl = checkFileInsideDir(externalDirectory,resourceName.getWrappedString());			 
		}

		// A CFURLRef is returned in every case. When the file was not found its wrapped URL is
		// null, so callers must test getWrappedUrl() rather than the result itself.
		CFURLRef cfURLRef = new CFURLRef();
		cfURLRef.setWrappedUrl(filesUrl);

		return cfURLRef;
	}

	public static CFURLRef CFBundleCopyResourceURLForLocalization(
			CFBundleRef bundle, CFStringRef resourceName,
			CFStringRef resourceType, CFStringRef subDirName,
			CFStringRef localizationName) {

		return null;
	}

	//return the ressource of the given directory
	public static CFURLRef CFBundleCopyResourceURLInDirectory(CFURLRef bundleURL, CFStringRef resourceName,
			CFStringRef resourceType, CFStringRef subDirName) {

		// subDirName is not used; only the direct children of bundleURL's path are examined.
		File file = new File(bundleURL.getWrappedUrl().getPath());
		File[] listFiles = file.listFiles();

		for (int i = 0; i < listFiles.length; i++) {
			// With no period, lastIndexOf gives -1 and substring(0) yields the whole name, so
			// "README" has the extension "README". For ".hidden" the extension is "hidden".
			int lastPeriod = listFiles[i].getName().lastIndexOf(".");
			String extension = listFiles[i].getName().substring(lastPeriod + 1,
					listFiles[i].getName().length());
			// The type and the name are compared as text. The name may be given with or without
			// its extension: "b" and "b.txt" both find b.txt for the type "txt".
			if (extension.equals(resourceType.getWrappedString())) {
				if (resourceName.getWrappedString().equals(listFiles[i].getName())
						|| (resourceName.getWrappedString() + "." + extension).equals(listFiles[i].getName())) {
					CFURLRef cfURLRef = new CFURLRef();
					try {
						cfURLRef.setWrappedUrl(listFiles[i].toURI().toURL());
						// The first file matching both type and name is returned; later files are
						// not examined.
						return cfURLRef;
					} catch (MalformedURLException ex) {
					  	  	Log.d("Exception ", "Message :" + ex.getMessage()
			  	    		                  + "\n StackTrace: "
			  	    		                  + Log.getStackTraceString(ex));
					}
				}
			}

		}

		// Reached when no file matched, or when every match failed URL conversion.
		return null;
	}

	public static CFArrayRef<CFURLRef> CFBundleCopyResourceURLsOfType(
			CFBundleRef bundle, CFStringRef resourceType,
			CFStringRef subDirName) {

		// Collects every match instead of stopping at the first.
		List<CFURLRef> urls = new ArrayList<CFURLRef>();

		File file = new File(bundle.getUrlRef().getWrappedUrl().getPath());
		File[] listFiles = file.listFiles();

		for (int i = 0; i < listFiles.length; i++) {
			// Same extension rule as CFBundleCopyResourceURLInDirectory: the text after the last
			// period, or the whole name when there is none.
			int lastPeriod = listFiles[i].getName().lastIndexOf(".");
			String extension = listFiles[i].getName().substring(lastPeriod + 1,
					listFiles[i].getName().length());
			// The type is compared as text, so "txt" finds b.txt.
			if (extension.equals(resourceType.getWrappedString())) {
				CFURLRef cfURLRef = new CFURLRef();
				try {
					cfURLRef.setWrappedUrl(listFiles[i].toURI().toURL());
					// Files are added in listing order. A file whose URL conversion fails is
					// logged and left out, because the add comes after setWrappedUrl.
					urls.add(cfURLRef);
				} catch (MalformedURLException ex) {
				  	  	Log.d("Exception ", "Message :" + ex.getMessage()
		  	    		                  + "\n StackTrace: "
		  	    		                  + Log.getStackTraceString(ex));
				}
			}
		}

		// An empty array rather than null when nothing matches.
		return new CFArrayRef<CFURLRef>(urls);
	}

	public static CFArrayRef CFBundleCopyResourceURLsOfTypeForLocalization(
			CFBundleRef bundle, CFStringRef resourceType,
			CFStringRef subDirName, CFStringRef localizationName) {
		return null;
	}

	//return the ressources of the given directory
	public static CFArrayRef CFBundleCopyResourceURLsOfTypeInDirectory(
			CFURLRef bundleURL, CFStringRef resourceType, CFStringRef subDirName) {

		List<CFURLRef> urls = new ArrayList<CFURLRef>();

		// Same scan as CFBundleCopyResourceURLsOfType, but the directory comes from bundleURL and
		// subDirName is not used.
		File file = new File(bundleURL.getWrappedUrl().getPath());
		File[] listFiles = file.listFiles();
		
		 
		for (int i = 0; i < listFiles.length; i++) {
			int lastPeriod = listFiles[i].getName().lastIndexOf(".");
			String extension = listFiles[i].getName().substring(lastPeriod + 1,
					listFiles[i].getName().length());
			// The type is compared as text, so "txt" finds b.txt.
			if (extension.equals(resourceType.getWrappedString())) {
				CFURLRef cfURLRef = new CFURLRef();
				try {
					cfURLRef.setWrappedUrl(listFiles[i].toURI().toURL());
					urls.add(cfURLRef);
				} catch (MalformedURLException ex) {
			  	  	Log.d("Exception ", "Message :" + ex.getMessage()
	  	    		                  + "\n StackTrace: "
	  	    		                  + Log.getStackTraceString(ex));
				}
			}
		}

		return new CFArrayRef<CFURLRef>(urls);

	}

	public static CFURLRef CFBundleCopyResourcesDirectoryURL(CFBundleRef bundle) {
		return null;
	}

	// Return the first shared library file of the application
	public static CFURLRef CFBundleCopySharedFrameworksURL(CFBundleRef bundle) {

		CFURLRef cfURLRef;

		try {
			// sharedLibraryFiles can be null when the application declares no shared libraries.
			// Both null and empty lead to the null result below.
			String[] sharedLibraryFiles = context().getApplicationInfo().sharedLibraryFiles;
			if (sharedLibraryFiles != null && sharedLibraryFiles.length > 0) {
				cfURLRef = new CFURLRef();
				// Only the first listed library is returned, even when there are several.
				cfURLRef.setWrappedUrl(new File(sharedLibraryFiles[0]).toURI().toURL());
				return cfURLRef;
			} else {
				return null;
			}
		} catch (MalformedURLException ex) {
	  	  	Log.d("Exception ", "Message :" + ex.getMessage()
  	    		                  + "\n StackTrace: "
  	    		                  + Log.getStackTraceString(ex));
			return null;
		}
	}

	public static CFURLRef CFBundleCopySharedSupportURL(CFBundleRef bundle) {
		return null;
	}

	public static CFURLRef CFBundleCopySupportFilesDirectoryURL(
			CFBundleRef bundle) {
		return null;
	}

	public static CFBundleRef CFBundleCreate(CFAllocatorRef allocator,
			CFURLRef bundleURL) {
		// The URL is stored as given; nothing checks that it exists or names a directory, and the
		// allocator is not used.
		return new CFBundleRef(bundleURL);
	}

	
	//Return the bundles of the directory whose extension is the bundle type
	public static CFArrayRef CFBundleCreateBundlesFromDirectory(
			CFAllocatorRef allocator, CFURLRef directoryURL,
			CFStringRef bundleType) {

		// One new bundle is built per matching child of directoryURL.
		ArrayList<CFBundleRef> cfBundleRefs = new ArrayList<CFBundleRef>();

		File file = new File(directoryURL.getWrappedUrl().getPath());
		File[] listFiles = file.listFiles();

		for (int i = 0; i < listFiles.length; i++) {
			int lastPeriod = listFiles[i].getName().lastIndexOf(".");
			String extension = listFiles[i].getName().substring(lastPeriod + 1,
					listFiles[i].getName().length());
			// The extension is compared with bundleType as text, so "plugin" finds "a.plugin" but
			// not "a.PLUGIN".
			if (extension.equals(bundleType.getWrappedString())) {
				CFURLRef cfURLRef = new CFURLRef();
				
				try {
					cfURLRef.setWrappedUrl(listFiles[i].toURI().toURL());
				} catch (MalformedURLException ex) {
				  	  	// The failure is logged, but the bundle below is still built and added,
				  	  	// holding a CFURLRef whose URL was not set.
				  	  	Log.d("Exception ", "Message :" + ex.getMessage()
  	    		                  + "\n StackTrace: "
  	    		                  + Log.getStackTraceString(ex));
				}
				CFBundleRef bundleRef = new CFBundleRef(cfURLRef);
				cfBundleRefs.add(bundleRef);
			}

		}

		return new CFArrayRef<CFBundleRef>(cfBundleRefs);
	}

	public static CFArrayRef<CFStringRef> CFBundleGetAllBundles() {

		// Holds path and name strings, not bundle objects.
		List<CFStringRef> bundlePathes = new ArrayList<CFStringRef>();

		// Order of the result: the application's data directory, its native library directory,
		// then each system shared library name.
		bundlePathes.add(new CFStringRef(context().getApplicationInfo().dataDir));

		bundlePathes.add(new CFStringRef(context().getApplicationInfo().nativeLibraryDir));

		
		
		final PackageManager pm = context().getPackageManager();
		
		  
		String[] systemSharedLibraryNames = pm.getSystemSharedLibraryNames();
		
		 
		for (String info : systemSharedLibraryNames) {
			 
	
			// These are library names reported by the PackageManager, added as-is, not file paths.
			bundlePathes.add(new CFStringRef(info));
			
		}


		return new CFArrayRef<CFStringRef>(bundlePathes);
	}

	public static CFBundleRef CFBundleGetBundleWithIdentifier(
			CFStringRef bundleID) {

		CFURLRef cfURLRef;

		try {
			cfURLRef = new CFURLRef();
			// Context.getDir returns, creating it if needed, a private directory for this name.
			// The identifier is never looked up among installed bundles; each ID simply maps to
			// its own directory.
			cfURLRef.setWrappedUrl(context().getDir(bundleID.getWrappedString(), Context.MODE_PRIVATE).toURI().toURL());
			return new CFBundleRef(cfURLRef);
		} catch (MalformedURLException ex) {
		  	  	Log.d("Exception ", "Message :" + ex.getMessage()
  	    		                  + "\n StackTrace: "
  	    		                  + Log.getStackTraceString(ex));
			// Fallback bundle with a null URL.
			return new CFBundleRef();
		}

	}

	public static void CFBundleGetDataPointerForName(CFBundleRef bundle,
			CFStringRef symbolName) {

	}

	public static void CFBundleGetDataPointersForNames(CFBundleRef bundle,
			CFArrayRef symbolNames, CFStringRef[] outDataPointers) {

	}

	public static CFStringRef CFBundleGetDevelopmentRegion(CFBundleRef bundle) {

		// Reads the info file in the bundle directory and casts the "CFBundleDevelopmentRegion"
		// value to String, so a non-string value there throws ClassCastException.
		CFDictionaryRef infoDictionary = readPlistFile( bundle.getUrlRef().getWrappedUrl().getPath());
		String region = (String) CFDictionaryRef.CFDictionaryGetValue(infoDictionary, new CFStringRef("CFBundleDevelopmentRegion"));

		return new CFStringRef(region);
	}
	 
	public static void CFBundleGetFunctionPointerForName(CFBundleRef bundle,
			CFStringRef functionName) {

	}

	public static void CFBundleGetFunctionPointersForNames(CFBundleRef bundle,
			CFArrayRef functionNames, Object[] outFunctionPointers) {

	}

	public static CFStringRef CFBundleGetIdentifier(CFBundleRef bundle) {

		CFDictionaryRef infoDictionary = readPlistFile(bundle.getUrlRef().getWrappedUrl().getPath());
		// Same pattern as CFBundleGetDevelopmentRegion, reading the "CFBundleIdentifier" entry.
		String identifier = (String) CFDictionaryRef.CFDictionaryGetValue(infoDictionary, new CFStringRef("CFBundleIdentifier"));

		return new CFStringRef(identifier);
	}

	public static CFDictionaryRef CFBundleGetInfoDictionary(CFBundleRef bundle) {

		// Reads the same "info" file as CFBundleGetLocalInfoDictionary; the two give equal
		// contents.
		return readPlistFile(bundle.getUrlRef().getWrappedUrl().getPath());
	}

	public static CFDictionaryRef CFBundleGetLocalInfoDictionary(CFBundleRef bundle) {

		return readPlistFile(bundle.getUrlRef().getWrappedUrl().getPath());
	}

	public static CFBundleRef CFBundleGetMainBundle() {

		CFURLRef cfURLRef;

		try {
			cfURLRef = new CFURLRef();
			// The main bundle is the application's data directory, so its info dictionary comes
			// from a file named "info" placed directly in that directory.
			cfURLRef.setWrappedUrl(new File(context().getApplicationInfo().dataDir).toURI().toURL());
			return new CFBundleRef(cfURLRef);
		} catch (MalformedURLException ex) {
		  	  	Log.d("Exception ", "Message :" + ex.getMessage()
  	    		                  + "\n StackTrace: "
  	    		                  + Log.getStackTraceString(ex));
			return new CFBundleRef();
		}
	}

	public static void CFBundleGetPackageInfo(CFBundleRef bundle,
			int packageType, int packageCreator) {

	}

	public static Boolean CFBundleGetPackageInfoInDirectory(CFURLRef url,
			int packageType, int packageCreator) {

		return null;
	}

	public static long CFBundleGetTypeID() {
		return 30L;
	}

	public static Object CFBundleGetValueForInfoDictionaryKey(
			CFBundleRef bundle, CFStringRef key) {

		// The key's text is wrapped in a new CFStringRef for the lookup, as the other getters do
		// with their literal keys. The value is returned uncast.
		CFDictionaryRef infoDictionary = readPlistFile(bundle.getUrlRef().getWrappedUrl().getPath());

		return CFDictionaryRef.CFDictionaryGetValue(infoDictionary,
				new CFStringRef(key.getWrappedString()));
	}

	public static int CFBundleGetVersionNumber(CFBundleRef bundle) {

		CFDictionaryRef infoDictionary = readPlistFile(bundle.getUrlRef().getWrappedUrl().getPath());

		// The value stored under kCFBundleVersionKey, whose text is "CFBundleVersion", must be a
		// plain decimal integer string. For example, "12" gives 12, but "1.2" or a missing key
		// makes parseInt throw.
		String version = (String) CFDictionaryRef.CFDictionaryGetValue(infoDictionary, new CFStringRef("CFBundleVersion"));

		return Integer.parseInt(version);

	}

	public static Boolean CFBundleIsExecutableLoaded(CFBundleRef bundle) {


		// Reports the flag only; nothing asks the runtime whether a library is loaded.
		return bundle.isLoaded ;
	}

	public static Boolean CFBundleLoadExecutable(CFBundleRef bundle) {

		try {
			// System.load needs the absolute path of a library file, so this bundle's URL must
			// name the library itself, not a directory. UnsatisfiedLinkError is an Error, not an
			// Exception, so it passes through the catch below to the caller.
			System.load(bundle.getUrlRef().getWrappedUrl().getPath());
            // Reached only after System.load returns, so a failed load never sets the flag.
            bundle.isLoaded = true;
			return true;
		} catch (Exception ex) {
		  	  	Log.d("Exception ", "Message :" + ex.getMessage()
  	    		                  + "\n StackTrace: "
  	    		                  + Log.getStackTraceString(ex));

			return false;
		}
	}

	public static Boolean CFBundleLoadExecutableAndReturnError(CFBundleRef bundle,
			CFErrorRef error) {

		boolean loaded;
		Error loadError;

		// A library that cannot be loaded raises UnsatisfiedLinkError, which is caught here with
		// the exceptions: the result is then false and the flag stays as it was.
		try {
			// CFBundleLoadExecutable catches exceptions itself and returns false, so in practice
			// only link errors reach the catch here. A false result caused by an exception leaves
			// error untouched.
			loaded = CFBundleLoadExecutable(bundle);
           loadError = null;
		} catch (Exception | UnsatisfiedLinkError ex) {
			loadError = new Error( ex.getLocalizedMessage(), ex.getCause());
			loaded = false;
		}

		// error is written only on failure, and must then be non-null. The domain holds the
		// failure's message text.
		if (loadError != null) {
			error.setCode(loadError.hashCode());
			error.setDomain(new CFStringRef(loadError.getMessage()));
		}
		 
		return loaded;
	}

	 
	public static int CFBundleOpenBundleResourceFiles(CFBundleRef bundle,
			int refNum, int iPermSet) {
		// The permission value is handed back unchanged, and nothing is opened.
		return iPermSet;
	}

	public static int CFBundleOpenBundleResourceMap(CFBundleRef bundle) {
		return 0;
	}

	public static Boolean CFBundlePreflightExecutable(CFBundleRef bundle,
			CFErrorRef error) {

		// Answers from the load flag alone; error is never written.
		return bundle.isLoaded ;
	}

	public static void CFBundleUnloadExecutable(CFBundleRef bundle) {

		// Clears the flag only; the library loaded by System.load is not touched.
		if ( bundle.isLoaded){
            bundle.isLoaded = false;

       	}

	}

	public static CFStringRef CFCopyLocalizedString(CFStringRef key, char[] comment) {

		// The key's text is looked up as the name of a string resource in this package.
		// getIdentifier returns 0 when there is none, and getString(0) then throws
		// Resources.NotFoundException. The comment parameter is not used.
		int id = context().getResources().getIdentifier(key.getWrappedString(),
				"string", context().getPackageName());

		return new CFStringRef(context().getResources()
				.getString(id));

	}

	public static CFStringRef CFCopyLocalizedStringFromTable(CFStringRef key,
			CFStringRef tableName, char comment) {

		return tableName;
	}

	public static CFStringRef CFCopyLocalizedStringFromTableInBundle(
			CFStringRef key, CFStringRef tableName, CFBundleRef bundle,
			char comment) {

		return tableName;
	}

	public static CFStringRef CFCopyLocalizedStringWithDefaultValue(
			CFStringRef key, CFStringRef defaultValue, CFBundleRef bundle,
			CFStringRef defaultName, char comment) {

		return defaultName;
	}

	public CFURLRef getUrlRef() {
		return urlRef;
	}

	public void setUrlRef(CFURLRef urlRef) {
		this.urlRef = urlRef;
	}

	/**
	 * The context, resources and display of the static methods are those of the current activity
	 * of GenericMainContext.
	 */
	private static Context context() {
		return GenericMainContext.getContext();
	}

	private static Activity activity() {
		// Used only by getLocalisation, which needs a window manager to read the display metrics.
		return GenericMainContext.sharedContext;
	}


	//check if a file is inside a directory, looking into the sub directories too
	public static URL checkFileInsideDir(File dirPath, String fileToFind) {

		File actualFile;

		// list() returns null for a path that is not a listable directory; the check below handles
		// that case.
		String[] list = dirPath.list();

		// A directory that cannot be listed holds nothing to find.
		if (list == null) {
			return null;
		}

		// Depth-first: entries are taken in listing order, and a subdirectory is searched fully
		// before the entries that follow it.
		for (String name : list) {

			// list() gives bare names, so each is resolved against the directory searched.
			actualFile = new File(dirPath, name);

			if (actualFile.isFile()) {
				try {
					// Exact, case-sensitive name comparison; the first match met in this order is
					// returned.
					if (actualFile.getName().equals(fileToFind)) {
						return actualFile.toURI().toURL();
					}
				} catch (MalformedURLException ex) {
			  	  	Log.d("Exception ", "Message :" + ex.getMessage()
	  	    		                  + "\n StackTrace: "
	  	    		                  + Log.getStackTraceString(ex));
				}
			} else if (actualFile.isDirectory()) {
				// A match found in a subdirectory ends the search.
				URL found = checkFileInsideDir(actualFile, fileToFind);
				if (found != null) {
					return found;
				}
			}
		}

		// Null after the whole tree has been searched without a match.
		return null;
	}

	//return the localisation of the appplication i use the activity to get a display
	public static CFArrayRef<CFStringRef> getLocalisation() {

		// "Base" is always the first entry, whatever locales follow.
		CFArrayRef<CFStringRef> availableLanguages = new CFArrayRef<CFStringRef>();

		availableLanguages.getWrappedList().add(new CFStringRef("Base"));

		DisplayMetrics dm = new DisplayMetrics();
		// An activity must be current for this call; it is used only to fill the display metrics
		// for the temporary Resources objects.
		activity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		Resources res = context().getResources();
		// A copy of the configuration is changed, so the app's own resources keep their locale.
		Configuration conf = new Configuration(res.getConfiguration());
		String[] availableLocales = res.getAssets().getLocales();
		
		// A locale is kept only if app_name reads differently under it than under the root locale.
		// Example: if app_name is "Maps" by default and "Cartes" under "fr", then "fr" is added; a
		// locale with no translated app_name gives equal strings and is dropped.
		for (int i = 0; i < availableLocales.length; i++) {
			Log.d("LOCALE",  i + ": " + availableLocales[i]);
			String 	language 				=		availableLocales[i];

			conf.locale 					= 		new Locale(availableLocales[i]); 
			Resources defaultResources 		= 		new Resources(context().getAssets(), dm, conf);
			String 	localeLanguage 			=		defaultResources.getString(AppResources.string.app_name);
		
			// An empty language gives the root locale, so this Resources resolves the untranslated
			// app_name.
			conf.locale 					= 		new Locale("");  
			defaultResources 				= 		new Resources(context().getAssets(), dm, conf);
			String 	localeDefaultLanguage 	=		defaultResources.getString(AppResources.string.app_name);
		 
			if (!localeLanguage.equals(localeDefaultLanguage)){
				availableLanguages.getWrappedList().add(new CFStringRef(language));
				Log.d("DIFFERENT LOCALE",  i + ": " + localeLanguage + " "+localeDefaultLanguage + " "+ availableLocales[i]);
			
			}
			
		}
		// The Resources made above set the shared assets to their locale; the app's own configuration goes back on them.
		res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());

		return availableLanguages;

	}

	public static String getMimeType(String url) {
		// MimeTypeMap takes the extension from the text of the path. When it has no type for that
		// extension, type stays null.
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		String type = null;
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	public static String getPathFile(String startDirectory) {

		File directory = new File(startDirectory);

		// get all the files from a directory
		File[] fList = directory.listFiles();

		// Only direct children are checked. The file must be a regular file named exactly "info",
		// so "info.plist" is not found.
		for (File file : fList) {
			if (file.isFile()) {
				if (file.getName().equals("info")) {
						return file.getAbsolutePath();
				}
			}
		}

		return null;
	}
	 
	
	/**
	 * Calls the main-bundle resource lookup and the plist reader one after the other; the results
	 * are not used.
	 */
	public static void main(String[] args) throws XmlParseException, IOException {

		CFURLRef resourceURL = CFBundleCopyResourceURL(CFBundleGetMainBundle(), new CFStringRef("info"), new CFStringRef("plist"), null);

		CFDictionaryRef<CFStringRef, Object> infoDictionary = readPlistFile("info.plist");

		  
	}
	
	
	public static CFDictionaryRef<CFStringRef, Object> readPlistFile (String path){
		 
	 			try {

		 			
	 				// path names a directory; the property list read is the child named "info"
	 				// found by getPathFile.
	 				String pathFile = getPathFile(path);

	 				if (pathFile == null ){
	 					// Null when the directory holds no such file.
	 					return null;
	 				}
	 				
	 				Map<String, Object> dataMap;
					// xmlwise parses the whole file into a map keyed by String, and may throw on
					// parse or read errors.
					dataMap = Plist.load(pathFile);

				 
					CFDictionaryRef<CFStringRef, Object> newDico = new CFDictionaryRef<CFStringRef, Object>();

					// Each key is wrapped in a CFStringRef; values keep the objects produced by
					// the parser.
					for (String key : dataMap.keySet()) {
						newDico.getWrappedDictionary().put(new CFStringRef(key), dataMap.get(key));
					}

					return newDico;
				} catch (XmlParseException ex) {
			  	  	Log.d("Exception ", "Message :" + ex.getMessage()
	  	    		                  + "\n StackTrace: "
	  	    		                  + Log.getStackTraceString(ex));
				} catch (IOException ex) {
			  	  	Log.d("Exception ", "Message :" + ex.getMessage()
	  	    		                  + "\n StackTrace: "
	  	    		                  + Log.getStackTraceString(ex));
				} 
			  
	 			// Reached after a parse or read error has been logged, so callers get null both
	 			// here and when the file is missing.
	 			return null;
	}
	
	 
}
