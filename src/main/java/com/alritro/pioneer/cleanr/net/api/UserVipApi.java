/*
 * Asks "app/user/getUserVip" about the stored user's membership, sending the time and user id;
 * EasyHelper.isVip sends it. VipInfo is the reply shape: date strings and long times side by side,
 * plus blacklist and isVip flags.
 */
package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public final class UserVipApi implements IRequestApi, Serializable {

    private long time;
    private String userId;

    public static class VipInfo {

        private boolean blacklist;
        private String startData;
        private String endData;
        private long startTime;
        private long endTime;
        /**
         * Keeps the "is" prefix in its field name, so a parser that maps by field name reads it
         * from a key named "isVip". Only blacklist has a setter.
         */
        private boolean isVip;

        public boolean isBlacklist() {
            return blacklist;
        }

        public void setBlacklist(boolean blacklist) {
            this.blacklist = blacklist;
        }

        public String getStartData() {
            return startData;
        }

        public String getEndData() {
            return endData;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isVip() {
            return isVip;
        }

        /**
         * toString leaves out blacklist.
         */
        @Override
        public String toString() {
            return "VipInfo{" +
                    "startData='" + startData + '\'' +
                    ", endData='" + endData + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", isVip=" + isVip +
                    '}';
        }
    }

    public UserVipApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserVipApi setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "app/user/getUserVip";
    }
}
