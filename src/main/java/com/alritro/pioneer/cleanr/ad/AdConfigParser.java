/*
 * Loads ad strategy configuration from two sources: a bundled asset, read synchronously and
 * returned to the caller, and a remote file whose address comes from a banner API response. The
 * remote path runs in three steps: the HTTP callback checks the response, a worker task downloads
 * the file with get, and the parsed result is merged into AdConfigHolder. Failures along the way
 * are printed or logged and leave the held configuration as it was.
 */
package com.alritro.pioneer.cleanr.ad;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.hjq.http.listener.HttpCallback;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BannerApi;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser {
    private static final String TAG = AdConfigParser.class.getSimpleName();

    // 读取本地策略配置
    public static AdConfig readByAssets(Context context){
        Logger.d(TAG, "read assets start");
        // Created before the try, so a missing asset or malformed JSON still returns an empty,
        // non-null config instead of throwing.
        AdConfig adConfig = AdConfig.newInstance();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            try (InputStream inputStream = assetManager.open("strategy.txt")) {
                if( inputStream != null ){
                    String json = FileUtil.readInputStream(inputStream);
                    if( !TextUtils.isEmpty(json) ){
                        // The parsed result is only returned; this method does not pass it to
                        // AdConfigHolder.
                        adConfig = adConfig.parseJson(new JSONObject(json));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "read assets error", e.toString());
        }
        Logger.d(TAG, "read assets success", adConfig.toString());
        return adConfig;
    }

    // 获取网络策略配置
    public static void getNetAdConfig(String groupId){
        Logger.d(TAG, "getNetAdConfig");
           EasyHelper.getInstance().getBanner(groupId, new HttpCallback<BaseBean<BannerApi.Banner>>(null) {
               @Override
               public void onSucceed(BaseBean<BannerApi.Banner> result) {
                   // Both the success flag and an error code of 200 are required; any other
                   // response is ignored without logging.
                   if( result.isSuccess() && result.getErrCode() == 200  ){
                       // Only a single-page result with at least one entry is used, and its first
                       // entry is treated as the config file URL. For example, a result with
                       // maxPage 2 is skipped even if its list is filled.
                       if( result.getData().getMaxPage() == 1 && result.getData().getList().size() > 0 ){
                           String url = result.getData().getList().get(0);
                           // The download blocks on network I/O, so it runs through
                           // HandlerManager.workRun rather than inside the callback.
                           HandlerManager.workRun(() -> {
                               String json = AdConfigParser.get(url);
                               if( !TextUtils.isEmpty(json) ){
                                   AdConfig netAdConfig = AdConfig.newInstance();
                                   try {
                                       // If the text is not valid JSON, the empty instance stays.
                                       // Updating the holder with it then changes nothing, because
                                       // its placement list is null.
                                       netAdConfig = netAdConfig.parseJson(new JSONObject(json));
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                                   Logger.d(AdConfigParser.TAG, "getNetAdConfig success,netAdConfig:", netAdConfig.toString());
                                   if( netAdConfig != null ){
                                       AdConfigHolder.getInstance().updateAdConfig(netAdConfig);
                                   }
                               }
                           });
                       }
                   }
               }
           });
    }

    public static String get(String url) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder = null;
        try {
            URL server = new URL(url);
            conn = (HttpURLConnection) server.openConnection();
            conn.setRequestMethod("GET");
            // Connecting and each read time out after 8000 ms; a timeout throws and is caught
            // below.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            // getInputStream throws for an HTTP error status. That lands in the catch before the
            // builder exists, so such responses give null.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators; JSON text is unaffected because line breaks
                // there are only whitespace.
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // nothing was read if the connection could not be opened
        return stringBuilder != null ? stringBuilder.toString() : null;
    }
}
