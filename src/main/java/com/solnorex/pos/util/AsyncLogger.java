package com.solnorex.pos.util;

import com.solnorex.pos.Helper.Constants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends entries to the day's log file (Constants.filePath + Constants.fileName) on one
 * background thread, so callers never wait for the disk and entries keep their order.
 */
public class AsyncLogger {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AsyncLogger");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncLogger() {
    }

    /**
     * Queues one entry: the current time "yyyy-MM-dd HH:mm:ss" followed by tag and text as given
     * (callers put their own line breaks in both). Failures are ignored.
     */
    public static void Logging(String tag, String text) {
        // Time, folder and file name are taken now, not when the entry is written.
        String entry = TimeUtil.currentTime() + tag + text;
        String path = Constants.filePath;
        String name = Constants.fileName;
        try {
            EXECUTOR.execute(() -> FileUtils.writeTxtToFile(entry, path, name));
        } catch (Exception ignored) {
            // Rejected execution: the entry is dropped.
        }
    }
}
