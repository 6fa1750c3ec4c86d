/*
 * Holds one ad slot's remote settings: the position it fills, whether it is on, its SDK placement
 * id, its type, its daily cap and its minimum gap in seconds. packJson and parseJson use the same
 * six keys, so a placement written out reads back with the same values.
 */
package com.alritro.pioneer.cleanr.ad;

import java.io.Serializable;

import org.json.JSONObject;

public class AdPlacement implements Serializable, JsonTransact<AdPlacement> {
    //广告位置
    private int pos;
    //是否打开
    private boolean isOpen;
    //广告位id
    private String placementId;
    //广告类型
    private int adType;
    //天频次
    private int frequency;
    //广告间隔时间（秒）
    private int interval;

    /**
     * parseJson fills the object it is called on and returns it, so the usual pattern is
     * AdPlacement.newInstance().parseJson(json).
     */
    public static AdPlacement newInstance(){
        return new AdPlacement();
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public JSONObject packJson() {
        // JSONObject.put declares a checked JSONException. On any failure the method returns an
        // empty object rather than a partly filled one.
        try {
            JSONObject json = new JSONObject();
            json.put("pos", this.pos);
            json.put("isOpen", this.isOpen);
            json.put("placementId", this.placementId);
            json.put("adType", this.adType);
            json.put("frequency", this.frequency);
            json.put("interval", this.interval);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    @Override
    public AdPlacement parseJson(JSONObject json) {
        // The opt getters do not throw on a missing key. Absent numbers become 0, isOpen becomes
        // false and placementId becomes an empty string. A placement with no isOpen therefore
        // stays closed, and one with frequency 0 is blocked by AdToggleControl.
        this.setPos(json.optInt("pos"));
        this.setOpen(json.optBoolean("isOpen"));
        this.setPlacementId(json.optString("placementId"));
        this.setAdType(json.optInt("adType"));
        this.setFrequency(json.optInt("frequency"));
        this.setInterval(json.optInt("interval"));
        return this;
    }

    @Override
    public String toString() {
        return "AdPlacement{" +
                "pos=" + pos +
                ", isOpen=" + isOpen +
                ", placementId='" + placementId + '\'' +
                ", adType=" + adType +
                ", frequency=" + frequency +
                ", interval=" + interval +
                '}';
    }
}
