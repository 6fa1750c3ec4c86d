package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/**
 * Requests app/banner/list for one banner group (e.g. customer_service_phone, or an ad config group).
 */
public final class BannerApi implements IRequestApi, Serializable {

    private long time;
    private String userId;
    private String group;

    public BannerApi setTime(long time) {
        this.time = time;
        return this;
    }

    public BannerApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public BannerApi setGroup(String group) {
        this.group = group;
        return this;
    }

    /**
     * One page of the group's entries; callers read the first entry when there is exactly one page.
     */
    public static class Banner implements Serializable {
        private int maxPage;
        private List<String> list;

        public int getMaxPage() {
            return maxPage;
        }

        public List<String> getList() {
            return list;
        }
    }

    @Override
    public String getApi() {
        return "app/banner/list";
    }
}
