package com.alritro.pioneer.cleanr.statistical;

import android.Manifest;

import com.alritro.pioneer.cleanr.net.RequestServer;

public class Constant {

    /** Storage access that every cleaning function needs. */
    public static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** Preference key of the customer service phone (from the server's banner group). */
    public static final String TEL = "customer_service_phone";

    /** Where the user opened the current function from: "index" (home) or "me" (mine page). */
    public static String functionEntry = "";

    // The agreement pages are served by the app's API server.
    private static final String PAGES = new RequestServer().getHost() + "page/";
    public static final String USER_PROTOCOL_URL = PAGES + "user_protocol.html";
    public static final String PRIVACY_POLICY_URL = PAGES + "privacy_policy.html";
    public static final String VIP_SERVICE_URL = PAGES + "vip_service.html";
    public static final String PERSONAL_INFORMATION_EXPRESS_URL = PAGES + "personal_information_list.html";
    public static final String TRIPARTITE_MESSAGE_EXPRESS_URL = PAGES + "third_party_list.html";
}
