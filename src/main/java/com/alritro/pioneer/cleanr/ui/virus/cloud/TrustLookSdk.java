package com.alritro.pioneer.cleanr.ui.virus.cloud;

import android.content.Context;

import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The virus check. The cloud engine behind the name is not available: an APK counts as a threat
 * when the SHA-256 digest of the whole file is on the list of known-bad digests shipped in the
 * asset virus_digests.txt, which initTl loads.
 */
public class TrustLookSdk {
    private static final String TAG = TrustLookSdk.class.getSimpleName();
    private static final TrustLookSdk INSTANCE = new TrustLookSdk();

    private volatile Set<String> digests = Collections.emptySet();

    public static TrustLookSdk getInstance() {
        return INSTANCE;
    }

    /** Loads the shipped list; it is a few lines, so this runs on the caller's thread. */
    public void initTl(Context context) {
        try (InputStream in = context.getAssets().open("virus_digests.txt")) {
            digests = parseDigests(FileUtil.readInputStream(in));
        } catch (IOException e) {
            Logger.e(TAG, "no digest list", e);
        }
    }

    /** One hex digest a line, any case; blank lines and text after '#' are skipped. */
    public static Set<String> parseDigests(String text) {
        Set<String> set = new HashSet<>();
        for (String line : text.split("\n")) {
            int hash = line.indexOf('#');
            String digest = (hash < 0 ? line : line.substring(0, hash)).trim().toLowerCase(Locale.US);
            if (!digest.isEmpty()) set.add(digest);
        }
        return set;
    }

    /** SHA-256 of the file as lower-case hex. */
    public static String digest(File file) throws IOException {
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

    /** Blocking; a file that cannot be read counts as clean. */
    public boolean isThreat(File file) {
        try {
            return digests.contains(digest(file));
        } catch (IOException e) {
            Logger.w(TAG, "unreadable", file, e);
            return false;
        }
    }
}
