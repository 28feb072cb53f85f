/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively. The directories themselves are kept, and only their contents are deleted.
 */
package com.velnomex.loan.market.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // The byte total is divided by 1024 to get KB. For example, 3,670,016 bytes is 3584 KB,
        // and the loop turns that into 3.5MB.
        double size = (getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir())) / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // The loop stops at GB even for larger sizes.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // "0.##" drops trailing zeros, so 2.0 prints as "2MB".
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null, for example when external storage is unavailable.
        if (file == null) {
            return 0;
        }
        // For a plain file, listFiles is null and its length stands. For a directory, the length
        // is replaced by the sum of its children.
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first, because File.delete fails on a non-empty directory.
                // Failed deletes are ignored.
                deleteContent(child);
                child.delete();
            }
        }
    }
}
