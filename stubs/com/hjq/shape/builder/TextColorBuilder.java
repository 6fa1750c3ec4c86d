// Stands in for ShapeView's com.hjq.shape.builder.TextColorBuilder: sets a text view's colour.
package com.hjq.shape.builder;

import android.widget.TextView;

public final class TextColorBuilder {
    private final TextView mView;
    private int mTextColor;

    public TextColorBuilder(TextView view) {
        mView = view;
    }

    public TextColorBuilder setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public void intoTextColor() {
        mView.setTextColor(mTextColor);
    }
}
