/*
 * Keeps the current ad placements in one process-wide map keyed by position, so a lookup by
 * position sees the newest configuration that was loaded.
 */
package com.alritro.pioneer.cleanr.ad;

import com.alritro.pioneer.cleanr.util.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdConfigHolder {
    private final String TAG = AdConfigHolder.class.getSimpleName();
    private final Map<Integer, AdPlacement> posConfigGroupByPos;

    private AdConfigHolder() {
        // Synchronized because the network update in AdConfigParser writes from a task run through
        // HandlerManager.workRun.
        posConfigGroupByPos = Collections.synchronizedMap(new HashMap<>());
    }

    private static class SingletonHolder {
        private static final AdConfigHolder INSTANCE = new AdConfigHolder();
    }

    public static AdConfigHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void updateAdConfig(AdConfig adConfig) {
        Logger.d(TAG, "adConfig", adConfig);
        // Merges rather than replaces: positions absent from the new config keep their old
        // placement, and if two placements share a position the later one in the list wins.
        if (adConfig.getAdPlacementList() != null && adConfig.getAdPlacementList().size() > 0) {
            for (AdPlacement adPlacement : adConfig.getAdPlacementList()) {
                posConfigGroupByPos.put(adPlacement.getPos(), adPlacement);
            }
        }
        Logger.d(TAG, "updateAdConfig end", adConfig);
    }

    public AdPlacement getAdPlacement(int pos) {
        return posConfigGroupByPos.get(pos);
    }
}
