/*
 * Reads a text file from the app's assets into one string, line by line. On an I/O failure it
 * prints the stack trace and returns an empty string instead of throwing.
 */
package com.calribex.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Asset文件读取工具类
 */
public class AssetReader {


    public AssetReader() {
    }

    /**
     * 读取asset文件
     *
     * @param context
     * @param assetFile asset文件夹根目录下的文件名
     * @return assetFile文件的文本内容，读取失败返回空字符串
     */
    public static String readAsset(Context context, String assetFile) {

        BufferedReader br = null;
        try {
            // No charset is passed to InputStreamReader, so the bytes are decoded with the
            // platform default charset.
            br = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open(assetFile)));
            String readString = "";
            StringBuilder sb = new StringBuilder();
            while ((readString = br.readLine()) != null) {
                // readLine strips line terminators, so each line gets "\n" back; the result ends
                // with a newline whenever the file has a line, and "\r\n" endings come back as
                // "\n".
                sb.append(readString).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // br stays null when opening the asset fails, so the close must be guarded.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

}
