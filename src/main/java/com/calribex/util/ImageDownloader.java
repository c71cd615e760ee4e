/*
 * Saves an image from a URL into a folder under the given name plus the URL's file extension, then
 * reports the saved path through a callback. A file already present is reported at once on the
 * caller's thread. Otherwise the download runs on TaskExecutor, and both success and error come
 * back through a Handler tied to the calling thread's Looper. So the method must be called from a
 * thread that has a Looper, such as the main thread.
 */
package com.calribex.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.debug.log.Logger;
import com.calribex.executor.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description: 下载图片到指定路径
 */

public class ImageDownloader {

    public static void downloadImage(final String url, String name, File dir, final DownloadCallback callback) {
        // 获得后缀名 (of the last path segment, without the query; none gives no suffix)
        String segment = Uri.parse(url).getLastPathSegment();
        // For example, ".../img/photo.JPG?x=1" gives ".JPG", and "a.b.png" gives ".png"; a segment
        // with no dot leaves the file named just name.
        final String extension = segment != null && segment.contains(".") ? segment.substring(segment.lastIndexOf(".")) : "";
        final File f = new File(dir, name.concat(extension));
        //如果文件存在则直接返回文件路径
        if (f.exists()) {
            // Here onSuccess runs before downloadImage returns, unlike the download path, where it
            // arrives later on the Looper.
            callback.onSuccess(f.getAbsolutePath());
        } else {
            //如果没有文件则先从网络下载再返回
            final Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    // Only messages that carry a path are passed on to onSuccess.
                    if (msg.obj != null) {
                        String path = (String) msg.obj;
                        Logger.log("---下载的图片路径------>", ">>>>>>>>" + path);

                        callback.onSuccess(path);
                    }
                }
            };
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    try {
                        URL picUrl = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
                        // Only connecting is limited to 5 s; reading uses the connection's default
                        // read timeout.
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");

                        conn.setDoInput(true);
                        // Only 200 leads to onSuccess; other codes go to onError.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = conn.getInputStream();
                            // The body is written straight into the final file, which is why the
                            // catch below deletes it on failure.
                            FileOutputStream fos = new FileOutputStream(f);
                            byte[] buf = new byte[1024];
                            int len = 0;
                            while ((len = inputStream.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            inputStream.close();
                            fos.close();

                            Message message = handler.obtainMessage();
                            message.obj = f.getAbsolutePath();
                            handler.sendMessage(message);
                        } else {
                            // Any non-200 code becomes an IOException, so it shares the cleanup
                            // and onError path below.
                            throw new IOException("HTTP " + conn.getResponseCode());
                        }
                    } catch (final Exception e) {
                        // e.getMessage() can be null for some exceptions, so onError may receive
                        // null.
                        e.printStackTrace();
                        // A file left by a download broken off midway would pass for a saved one.
                        f.delete();
                        // onError goes through the handler as well: its callers show toasts.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e.getMessage());
                            }
                        });
                    }
                }
            };
            TaskExecutor.getInstance().execute(run);
        }

    }

    /**
     * Callers get exactly one of the two calls per download; both run on the thread that called
     * downloadImage.
     */
    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onError(String message);
    }

}
