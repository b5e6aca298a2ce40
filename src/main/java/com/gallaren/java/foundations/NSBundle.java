package com.gallaren.java.foundations;

import com.gallaren.mapping.utils.AndroidFileUtils;

import java.io.File;

/**
 * The app's bundle: the directory AndroidFileUtils copies the app's assets into, so resources are
 * found by file name as on iOS. View controllers and nibs take a bundle but find their layouts
 * among the application's resources whatever bundle is given.
 */
public class NSBundle extends NSObject {

    private static final NSBundle mainBundle = new NSBundle();

    protected NSBundle() {
        super();
    }

    public static NSBundle mainBundle() {
        return mainBundle;
    }

    /**
     * The full path of the resource name.type (just name when type is null or empty), or null
     * when there is none or no activity is set. When the file is not in the bundle directory yet
     * the assets are copied there first, so a resource shipped as an asset is always found.
     */
    public NSString pathForResourceOfType(NSString name, NSString type) {
        File directory = AndroidFileUtils.bundleDirectory();
        if (name == null || directory == null) {
            return null;
        }
        String fileName = name.getWrappedString();
        if (type != null && !type.getWrappedString().isEmpty()) {
            fileName = fileName + "." + type.getWrappedString();
        }
        File file = new File(directory, fileName);
        if (!file.isFile()) {
            AndroidFileUtils.loadAssets();
        }
        return file.isFile() ? new NSString(file.getAbsolutePath()) : null;
    }
}
