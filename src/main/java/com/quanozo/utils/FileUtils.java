/*
 * Reads and writes UTF-8 text in a subfolder of the app's private files directory, and both
 * methods log an IOException instead of throwing it. The argument order differs: readCache takes
 * name then dir, while writeCache takes dir then name.
 */
package com.quanozo.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

//应用files目录下的缓存文件
public class FileUtils {
    //读取 files/dir/name，没有文件时返回""
    public static String readCache(Context context, String name, String dir) {
        File file = new File(new File(context.getFilesDir(), dir), name);
        // A missing file and a failed read both return empty text, so callers cannot tell them
        // apart.
        if (!file.exists())
            return "";
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("FileUtils", e.toString());
            return "";
        }
    }

    //写入 files/dir/name，dir由HomeActivity创建
    public static void writeCache(Context context, String dir, String name, String text) {
        File file = new File(new File(context.getFilesDir(), dir), name);
        try {
            // Files.write creates or truncates the file but not its folder, so a missing dir
            // folder ends in the logged IOException and nothing is written.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("FileUtils", e.toString());
        }
    }
}
