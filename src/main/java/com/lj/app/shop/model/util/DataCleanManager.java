/*
 * Reports and clears the app's cache. getTotalCacheSize walks the cache directories recursively
 * and formats the byte total. clearAllCache empties the same directories.
 */
package com.lj.app.shop.model.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理：内部缓存目录，外部存储已挂载时加上外部缓存目录
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file, a missing path or an unreadable directory, so
        // the recursion stops there; the caller's loop deletes the file itself.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            // Children are emptied first because File.delete fails on a non-empty directory.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // At a leaf, a file counts its length; anything else, such as a missing or unreadable
            // path, counts 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * 格式化大小，不足 1K 显示 "0K"，如 "12.5K"、"3.2M"、"1.1GB"
     */
    private static String getFormatSize(double size) {
        // Example: 1,572,864 bytes gives kb 1536, then mb 1.5, and gb is below 1, so the result is
        // "1.5M".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format(kb) + "K";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format(mb) + "M";
        }
        return format(gb) + "GB";
    }

    private static String format(double value) {
        // Rounds half up to one decimal, e.g. 12.25 gives "12.3"; toPlainString avoids exponent
        // notation.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
