package com.alritro.pioneer.cleanr.ui.subscribe;

import android.app.Activity;

// SKELETON: the [mine] helper replaces this file.
public class RefundActivity {
    public static void jumpActivity(Activity activity, String orderId, float refundableAmount) {
    }
}
