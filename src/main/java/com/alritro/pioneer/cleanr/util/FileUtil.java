package com.alritro.pioneer.cleanr.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A byte count as {number, unit} in steps of 1024 with at most one decimal: 0 gives {"0", "B"},
     * 1536 gives {"1.5", "KB"}, 12 MB gives {"12", "MB"}.
     */
    public static String[] getFileSize(long size) {
        double value = Math.max(size, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        return new String[]{format.format(value), UNITS[unit]};
    }

    public static String getFileSizeToString(File file) {
        String[] size = getFileSize(getFileSize2Long(file));
        return size[0] + size[1];
    }

    public static long getFileSize2Long(File file) {
        return file.length();
    }

    /**
     * The file's last change as local "yyyy-MM-dd HH:mm", which sorts in time order as text.
     */
    public static String getLastModifiedData(File file) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file.lastModified()));
    }

    /**
     * The media kind by suffix, as the WeChat table stores it: 0 picture, 1 audio, 2 video,
     * 5 voice message; -1 for anything else.
     */
    public static int guessFileType(String path) {
        String name = path.toLowerCase(Locale.US);
        String suffix = name.substring(name.lastIndexOf('.') + 1);
        switch (suffix) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp": case "heic":
                return 0;
            case "mp3": case "wav": case "aac": case "m4a": case "flac": case "ogg": case "wma":
                return 1;
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "wmv": case "flv": case "rmvb":
                return 2;
            case "amr": case "silk": case "slk":
                return 5;
            default:
                return -1;
        }
    }

    public static String readInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** SHA-256 of the file's content as lower-case hex. */
    public static String sha256(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) sha.update(buffer, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : sha.digest()) hex.append(String.format(Locale.US, "%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static boolean deleteFile2Path(String path) {
        return deleteFileSafely(new File(path));
    }

    /**
     * Deletes a file, or a folder with its content; false when there is nothing to delete or the
     * delete fails.
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileSafely(child);
            }
        }
        return file.delete();
    }

    /**
     * The name of WeChat's per-user folder (32 hex characters) under MicroMsg, the most recently
     * changed one if there are several; "" when there is none.
     */
    public static String findWeChatBase64Path() {
        File root = Environment.getExternalStorageDirectory();
        File found = null;
        for (String microMsg : new String[]{"Android/data/com.tencent.mm/MicroMsg", "tencent/MicroMsg"}) {
            File[] dirs = new File(root, microMsg).listFiles(f -> f.isDirectory() && f.getName().matches("[0-9a-f]{32}"));
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                if (found == null || dir.lastModified() > found.lastModified()) {
                    found = dir;
                }
            }
        }
        return found == null ? "" : found.getName();
    }
}
