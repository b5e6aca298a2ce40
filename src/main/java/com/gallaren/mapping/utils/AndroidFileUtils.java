package com.gallaren.mapping.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.StreamUtils;

/**
 * Makes the app's assets reachable as plain files. On iOS the app's resources are files in its
 * bundle directory, and the runtime looks them up by path (NSBundle, NSString's file reading,
 * CFBundleCopyResourceURL); on Android they sit inside the APK. loadAssets copies every asset
 * into the files directory of the current activity (GenericMainContext), keeping its folders,
 * and that directory serves as the bundle directory.
 */
public final class AndroidFileUtils {

    private static final String TAG = "AndroidFileUtils";

    private AndroidFileUtils() {
    }

    /**
     * The directory the assets are copied into: the files directory of the current activity, or
     * null while no activity is set.
     */
    public static File bundleDirectory() {
        Context context = GenericMainContext.getContext();
        return context == null ? null : context.getFilesDir();
    }

    /**
     * Copies every asset into bundleDirectory(). A file already there with the asset's length is
     * kept, so a second call copies nothing new. Returns false when there is no current activity
     * or an asset cannot be copied (the failure is logged and the other assets are still
     * copied).
     */
    public static boolean loadAssets() {
        Context context = GenericMainContext.getContext();
        if (context == null) {
            return false;
        }
        return copyFolder(context.getAssets(), "", context.getFilesDir());
    }

    /**
     * An asset path that lists no entries is a file; anything else is a folder walked in turn.
     */
    private static boolean copyFolder(AssetManager assets, String path, File target) {
        String[] names;
        try {
            names = assets.list(path);
        } catch (IOException e) {
            Log.e(TAG, "cannot list assets in '" + path + "'", e);
            return false;
        }
        boolean copied = true;
        for (String name : names) {
            String assetPath = path.isEmpty() ? name : path + "/" + name;
            File file = new File(target, name);
            try {
                String[] inner = assets.list(assetPath);
                if (inner != null && inner.length > 0) {
                    copied &= copyFolder(assets, assetPath, file);
                } else {
                    copyFile(assets, assetPath, file);
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot copy asset " + assetPath, e);
                copied = false;
            }
        }
        return copied;
    }

    private static void copyFile(AssetManager assets, String assetPath, File file) throws IOException {
        byte[] content;
        try (InputStream in = assets.open(assetPath)) {
            content = StreamUtils.readAllBytes(in);
        }
        if (file.isFile() && file.length() == content.length) {
            return;
        }
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
    }
}
