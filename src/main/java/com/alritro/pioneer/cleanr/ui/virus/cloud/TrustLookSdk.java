package com.alritro.pioneer.cleanr.ui.virus.cloud;

import android.content.Context;

import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

    /** Blocking; a file that cannot be read counts as clean. */
    public boolean isThreat(File file) {
        try {
            return digests.contains(FileUtil.sha256(file));
        } catch (IOException e) {
            Logger.w(TAG, "unreadable", file, e);
            return false;
        }
    }
}
