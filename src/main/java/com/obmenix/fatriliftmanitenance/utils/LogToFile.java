/*
 * Keeps one static log directory for the whole process: init and deInit set or clear it, and each
 * d or i call logs to Logcat first and then appends a line through writeToFile, which opens and
 * closes the day's file every time.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志同时输出到Logcat和文件。
 * After init(dir) each line goes to dir/FatriLog/log_yyyy-MM-dd.txt as
 * "yyyy-MM-dd HH:mm:ss.SSS D/tag: msg". Before init, or after deInit, lines go to Logcat only.
 * A failed write never throws to the caller.
 */
public class LogToFile {
    private static final String LOG_DIR = "FatriLog";
    /**
     * Read and written only under the class lock, so deInit cannot clear it between writeToFile's
     * null check and its write.
     */
    private static File logDir = null;

    /**
     * 初始化日志目录
     */
    public static synchronized void init(String path) {
        logDir = new File(path, LOG_DIR);
    }

    /**
     * 停止写文件
     */
    public static synchronized void deInit() {
        logDir = null;
    }

    public static void d(String tag, String msg) {
        // String.valueOf sends "null" to Logcat for a null msg, which matches the text the file
        // line gets.
        Log.d(tag, String.valueOf(msg));
        writeToFile('D', tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        writeToFile('I', tag, msg);
    }

    private static synchronized void writeToFile(char level, String tag, String msg) {
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        // One Date feeds both the file name and the stamp, so a line written just before midnight
        // lands in that day's file.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now);
        FileWriter writer = null;
        try {
            if (!logDir.exists() && !logDir.mkdirs()) {
                return;
            }
            writer = new FileWriter(new File(logDir, "log_" + day + ".txt"), true);
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("LogToFile", "write log failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
