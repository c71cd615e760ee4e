/*
 * Resolves the app's cache folder tree and sizes or deletes files in it. getAppCacheDir picks a
 * root named "Souxihuan" on external storage when it is mounted, and otherwise under the internal
 * cache dir. The cache, souxihuan and data getters each try to create their one subfolder and
 * return its path either way, while getImageDir only builds its path. formatSize turns byte counts
 * into short text, and getDirSize and deleteRecursive walk a tree recursively.
 */
package com.calribex.util;

import android.os.Environment;
import android.text.TextUtils;

import com.calribex.app.AppApplication;

import java.io.File;
import java.text.DecimalFormat;

import org.xutils.common.util.LogUtil;

public class FileUtil {

    /**
     * 确保文件夹存在
     *
     * @param path 文件夹路径
     * @return
     */
    public static File ensureDir(String path) {
        File dir = new File(path);
        if (dir != null && !dir.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so the returned File
            // may still not exist.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在应用缓存根目录下创建cache文件夹
     *
     * @return
     */
    public static String getCacheSubDir() {
        File dir = new File(getAppCacheDir() + File.separator + "cache");
        boolean result = true;
        if (!dir.exists()) {
            // mkdir creates only the last level: if the root from getAppCacheDir does not exist
            // yet, this fails, the failure is only logged, and the path is still returned.
            result = dir.mkdir();
        }
        if (!result) {
            LogUtil.e("create dir failed!");
        }
        return getAppCacheDir() + File.separator + "cache";

    }

    /**
     * 获取应用缓存的根目录，在sdcard存在的情况下在sdcard上，不存在的情况下在内部cache目录下
     *
     * @return 应用缓存根目录的路径
     */
    public static String getAppCacheDir() {
        // getExternalRootPath already ends in a separator, so both branches yield a path ending in
        // "/Souxihuan".
        return isSdCardMounted() ? getExternalRootPath() + "Souxihuan" :
                AppApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "Souxihuan";
    }

    /**
     * 以最简单的方式进行格式化
     *
     * @param size 单位 为Byte
     * @return 格式化后的字符窜
     */
    public static String formatSize(long size) {
        // "#.00" always prints two decimals: 512 gives "512.00B", 1536 gives 1536/1024 = "1.50KB",
        // and 1610612736 gives "1.50G". Zero is special-cased to "0MB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0L) {
            return "0MB";
        } else if (size < 1024L) {
            return df.format(size * 1.0) + "B";
        } else if (size < 1048576L) {
            return df.format((size * 1.0) / 1024) + "KB";

        } else if (size < 1073741824L) {
            return df.format((size * 1.0) / 1024 / 1024) + "MB";

        } else {
            return df.format((size * 1.0) / 1024 / 1024 / 1024) + "G";

        }
    }

    /**
     * 递归删除指定路径下面的文件夹
     *
     * @param path
     * @return 删除成功返回true   否则false
     */
    public static boolean deleteRecursive(String path) {
        // An empty path or a missing file counts as already deleted and returns true.
        if (TextUtils.isEmpty(path)) {
            return true;
        }

        File file = new File(path);
        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }
        if (!file.isDirectory()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory. Their results are
        // ignored, so the final delete of this folder reports whether the whole tree is gone.
        for (File f : file.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteRecursive(f.getAbsolutePath());
            }
        }
        return file.delete();
    }


    /**
     * 获取文件的大小
     * 返回的是字节（byte）
     *
     * @param path
     * @return
     */
    public static long getDirSize(String path) {
        long size = 0;

        if (TextUtils.isEmpty(path)) {
            return size;
        }

        File file = new File(path);
        if (!file.exists()) {
            return size;
        }

        if (file.isFile()) {
            return file.length();
        } else {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    size += f.length();
                } else if (f.isDirectory()) {
                    // A subdirectory adds its own length() on top of its contents, while the top
                    // directory's own length is not counted.
                    size += (f.length() + getDirSize(f.getPath()));
                }
            }
        }

        return size;
    }

    /**
     * 在应用缓存根目录下创建应用子文件夹
     *
     * @return
     */
    public static String getAppSubDir() {
        // The lowercase "souxihuan" here is a folder inside the "Souxihuan" root, and the two
        // names differ on case-sensitive file systems; creation follows the same single-level
        // mkdir rule as getCacheSubDir.
        File dir = new File(getAppCacheDir() + File.separator + "souxihuan");
        boolean result = true;
        if (!dir.exists()) {
            result = dir.mkdir();
        }
        if (!result) {
            LogUtil.e("create dir failed!");
        }
        return getAppCacheDir() + File.separator + "souxihuan";
    }

    /**
     * 应用缓存根目录下的image文件夹（由调用处的 ensureDir 创建）
     *
     * @return
     */
    public static String getImageDir() {
        return getAppCacheDir() + File.separator + "image";
    }

    /**
     * 在应用缓存根目录下创建data文件夹
     *
     * @return
     */
    public static String getDataDir() {
        // The history database lives here. As with the other getters, a missing root makes mkdir
        // fail, which is only logged.
        File dir = new File(getAppCacheDir() + File.separator + "data");
        boolean result = true;
        if (!dir.exists()) {
            result = dir.mkdir();
        }
        if (!result) {
            LogUtil.e("create dir failed!");
        }
        return getAppCacheDir() + File.separator + "data";
    }

    /**
     * 判断sdcard是否可用
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        String sdcard = Environment.MEDIA_MOUNTED;
        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts: a read-only mount is treated as absent, so the internal cache
        // dir is used instead.
        return state.equals(sdcard);
    }


    /**
     * 获取sdcard 根目录的绝对路径
     *
     * @return /mnt/sdcard/
     */
    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
