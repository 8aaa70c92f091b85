package com.solnorex.pos.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers for the app's log and settings files. Text is UTF-8. Failures are logged, never
 * thrown.
 */
public class FileUtils {

    private static final Object WRITE_LOCK = new Object();

    private FileUtils() {
    }

    /** Returns whether a file or directory exists at path. */
    public static boolean fileIsExists(String path) {
        if (path == null) {
            return false;
        }
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /** Returns the whole text of file, or "" when it is missing or cannot be read. */
    public static String getFileContent(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("getFileContent " + file + ": " + e);
            return "";
        }
    }

    /**
     * Returns the full paths of all entries (files and folders) directly inside dirPath, sorted
     * by name, e.g. "/sdcard/dir/2021-05-06Log.txt". Returns null when dirPath is not an existing
     * directory.
     */
    public static List<String> getFilesAllName(String dirPath) {
        if (dirPath == null) {
            return null;
        }
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        List<String> names = new ArrayList<>(files.length);
        for (File file : files) {
            names.add(file.getPath());
        }
        return names;
    }

    /** Deletes file; a directory is deleted with everything inside it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (!file.delete()) {
            LogUtils.e("deleteFile failed: " + file);
        }
    }

    /**
     * Appends content to filePath + fileName, creating the folder and the file when needed.
     * Nothing is added around content, so callers include their own line breaks.
     */
    public static void writeTxtToFile(String content, String filePath, String fileName) {
        write(content, filePath, fileName, true);
    }

    /** Writes content to filePath + fileName, replacing what the file held before. */
    public static void writeTxtToFile1(String content, String filePath, String fileName) {
        write(content, filePath, fileName, false);
    }

    private static void write(String content, String filePath, String fileName, boolean append) {
        if (filePath == null || fileName == null) {
            return;
        }
        synchronized (WRITE_LOCK) {
            try {
                File dir = new File(filePath);
                if (!dir.exists() && !dir.mkdirs()) {
                    LogUtils.e("writeTxtToFile: cannot create " + dir);
                    return;
                }
                File file = new File(dir, fileName);
                try (OutputStream out = new FileOutputStream(file, append)) {
                    out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                LogUtils.e("writeTxtToFile " + filePath + fileName + ": " + e);
            }
        }
    }
}
