// Stand-in for the ad SDK's rendering (com.anythink.*): a plain grey "AD" box, shared by all ad kinds.
package com.anythink.core.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ATPlaceholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Adds the box to parent; a tap runs onTap; with an onClose, a tap or autoCloseMs (when > 0) removes it once and runs onClose. */
    public static TextView show(ViewGroup parent, int height, long autoCloseMs, Runnable onTap, Runnable onClose) {
        TextView v = new TextView(parent.getContext());
        v.setText("AD");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.DKGRAY);
        v.setBackgroundColor(Color.LTGRAY);
        v.setClickable(true);
        Runnable close = () -> {
            if (v.getParent() == null) return;
            ((ViewGroup) v.getParent()).removeView(v);
            if (onClose != null) onClose.run();
        };
        v.setOnClickListener(x -> {
            if (onTap != null) onTap.run();
            if (onClose != null) close.run();
        });
        parent.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (autoCloseMs > 0) MAIN.postDelayed(close, autoCloseMs);
        return v;
    }

    /** Full-screen box over the activity's content. */
    public static void over(Activity activity, Runnable onClose) {
        show(activity.findViewById(android.R.id.content), ViewGroup.LayoutParams.MATCH_PARENT, 5000, null, onClose);
    }
}
