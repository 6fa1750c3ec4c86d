/*
 * Requests the user's feature permissions from "app/power/list" and answers, per feature type,
 * whether that feature is allowed. EasyHelper.getFunctionalAuthority stores the reply's list as
 * JSON in shared preferences under "Func_authority". FunAuthority.isPower reads that stored list
 * back on every call. Until something is stored, a built-in list allows types 1 to 10.
 */
package com.alritro.pioneer.cleanr.net.api;

import android.text.TextUtils;

import com.hjq.http.config.IRequestApi;
import com.alritro.pioneer.cleanr.util.GsonUtil;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FunAuthorityApi implements IRequestApi, Serializable {

    private long time;
    private String userId;

    public FunAuthorityApi setTime(long time) {
        this.time = time;
        return this;
    }

    public FunAuthorityApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public static final class FunAuthority implements Serializable {

        private int vipLevel;
        private int size;
        /**
         * When true, EasyHelper.getFunctionalAuthority reports a fault and stores nothing.
         */
        private boolean blacklist;
        private String userId;
        private List<FunAuthorityItem> list;

        /**
         * Returns the power flag of the first item whose type matches, and false when no item has
         * that type. Example: with nothing stored, isPower(3) finds the default item for type 3
         * and returns true, while isPower(11) finds no item and returns false.
         */
        public static boolean isPower(int type) {
            for (FunAuthorityItem item : getFunAuthority()) {
                if (item.getType() == type) {
                    return item.isPower();
                }
            }

            return false;
        }

        /**
         * Reads preferences and parses the JSON on every call, so a newly stored list takes effect
         * at the next isPower without a restart.
         */
        private static List<FunAuthorityItem> getFunAuthority() {
            String funAuthority = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), "Func_authority", "");
            return TextUtils.isEmpty(funAuthority) ? defaultFunAuthorityList : GsonUtil.jsonToList(funAuthority, FunAuthorityItem.class);
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public boolean isBlacklist() {
            return blacklist;
        }

        public void setBlacklist(boolean blacklist) {
            this.blacklist = blacklist;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<FunAuthorityItem> getList() {
            return list;
        }

        public void setList(List<FunAuthorityItem> list) {
            this.list = list;
        }

        /**
         * blacklist is not printed.
         */
        @Override
        public String toString() {
            return "FunAuthority{" +
                    "vipLevel=" + vipLevel +
                    ", size=" + size +
                    ", userId='" + userId + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * Fallback returned as is, not copied, while no list is stored, and it is only read by
         * isPower. It is built with an anonymous ArrayList subclass using an instance initialiser.
         */
        private static final List<FunAuthorityItem> defaultFunAuthorityList = new ArrayList<FunAuthorityItem>() {
            {
                add(new FunAuthorityItem(true, 1));
                add(new FunAuthorityItem(true, 2));
                add(new FunAuthorityItem(true, 3));
                add(new FunAuthorityItem(true, 4));
                add(new FunAuthorityItem(true, 5));
                add(new FunAuthorityItem(true, 6));
                add(new FunAuthorityItem(true, 7));
                add(new FunAuthorityItem(true, 8));
                add(new FunAuthorityItem(true, 9));
                add(new FunAuthorityItem(true, 10));
            }
        };

    }

    /**
     * One permission entry: a feature type and whether it is allowed. endTime is carried along,
     * but isPower does not read it.
     */
    public static final class FunAuthorityItem implements Serializable {

        private long endTime;
        private boolean power;
        private int type;

        public FunAuthorityItem(boolean power, int type) {
            this.power = power;
            this.type = type;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public boolean isPower() {
            return power;
        }

        public void setPower(boolean power) {
            this.power = power;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "FunAuthorityItem{" +
                    "endTime=" + endTime +
                    ", power=" + power +
                    ", type=" + type +
                    '}';
        }

    }

    @Override
    public String getApi() {
        return "app/power/list";
    }
}
