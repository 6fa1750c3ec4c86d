// Stand-in for the behaviour-analytics SDK (com.cl.track_behavior.ClTrack): keeps the events in memory.
package com.cl.track_behavior;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClTrack {
    private static final ClTrack INSTANCE = new ClTrack();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private String userId;

    public interface InitCallback {
        void onInit();
    }

    public static ClTrack getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug, String userId, InitCallback callback) {
        this.userId = userId;
        if (callback != null) callback.onInit();
    }

    public void trackBehavior(String type, String event, String status, Map<String, Object> params) {
        Map<String, Object> record = new HashMap<>(params);
        record.put("type", type);
        record.put("event", event);
        record.put("status", status);
        record.put("user_id", userId);
        synchronized (events) {
            events.add(record);
        }
    }

    public void trackBehavior(String type, String event, Map<String, Object> params) {
        trackBehavior(type, event, null, params);
    }

    /** The events tracked so far, oldest first. */
    public List<Map<String, Object>> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
