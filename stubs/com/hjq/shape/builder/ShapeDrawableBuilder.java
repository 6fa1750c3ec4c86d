// Stands in for ShapeView's com.hjq.shape.builder.ShapeDrawableBuilder: fills a view's background with a solid
// colour, keeping the corners of a <shape> background it already has.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View mView;
    private int mSolidColor;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public void intoBackground() {
        Drawable background = mView.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable ? (GradientDrawable) background.mutate() : new GradientDrawable();
        drawable.setColor(mSolidColor);
        mView.setBackground(drawable);
    }
}
