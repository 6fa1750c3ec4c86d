/*
 * Holds an ad strategy version and its list of placements, and converts both to and from JSON.
 * packJson writes each placement through that placement's own packJson. parseJson fills this
 * instance from a JSONObject, building one new AdPlacement per array element.
 */
package com.alritro.pioneer.cleanr.ad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig implements Serializable, JsonTransact<AdConfig> {
    private long strategyVersion; // 策略版本号
    private List<AdPlacement> adPlacementList;// 广告位列表

    public static AdConfig newInstance() {
        return new AdConfig();
    }

    public AdConfig() {
    }

    public void setStrategyVersion(long strategyVersion) {
        this.strategyVersion = strategyVersion;
    }

    public void setAdPlacementList(List<AdPlacement> adPlacementList) {
        this.adPlacementList = adPlacementList;
    }

    public long getStrategyVersion() {
        return strategyVersion;
    }

    public List<AdPlacement> getAdPlacementList() {
        return adPlacementList;
    }

    @Override
    public JSONObject packJson() {
        try {
            JSONObject js = new JSONObject();
            js.put("strategyVersion", strategyVersion);
            js.put("adPlacementList", fromAdPlacementList(adPlacementList));
            return js;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws; the caller then gets a new empty object rather than null
        // or a partly filled one.
        return new JSONObject();
    }

    @Override
    public AdConfig parseJson(JSONObject jsonObject) {
        if( jsonObject != null ){
            setStrategyVersion(jsonObject.optLong("strategyVersion"));
            setAdPlacementList(toAdPlacementList(jsonObject.optJSONArray("adPlacementList")));
        }
        return this;
    }

    private JSONArray fromAdPlacementList(List<AdPlacement> adPlacementList) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list packs as an empty array, so the key is always present in the
        // output.
        if (adPlacementList != null && adPlacementList.size() > 0) {
            for (AdPlacement adPlacement : adPlacementList) {
                jsonArray.put(adPlacement.packJson());
            }
        }
        return jsonArray;
    }

    private List<AdPlacement> toAdPlacementList(JSONArray jsonArray) {
        List<AdPlacement> adPlacementList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject yields null for an element that is not an object, and that null is
                // handed to AdPlacement.parseJson.
                adPlacementList.add(AdPlacement.newInstance().parseJson(jsonArray.optJSONObject(i)));
            }
        }
        return adPlacementList;
    }

    @Override
    public String toString() {
        return "AdConfig{" +
                "strategyVersion=" + strategyVersion +
                ", adPlacementList=" + adPlacementList +
                '}';
    }
}
