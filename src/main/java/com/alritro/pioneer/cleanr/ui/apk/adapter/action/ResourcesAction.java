/*
 * Gives any implementer that can supply a Context shortcut access to strings, drawables, colors
 * and system services. Only getContext must be implemented. Each default method calls it again and
 * hands off to the Context, its Resources or ContextCompat.
 */
package com.alritro.pioneer.cleanr.ui.apk.adapter.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public interface ResourcesAction {

    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * Resources.getString treats args as format arguments for the resource text, so "%d files"
     * with args 3 yields "3 files".
     */
    default String getString(@StringRes int id, Object... args) {
        return getResources().getString(id, args);
    }

    /**
     * ContextCompat picks the right lookup for the running API level, so callers need no version
     * checks.
     */
    default Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    default @ColorInt
    int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    default <S> S getSystemService(@NonNull Class<S> service) {
        return ContextCompat.getSystemService(getContext(), service);
    }
}
