package com.alritro.pioneer.cleanr.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView without the font's extra top and bottom padding, so big numbers sit tight beside
 * their unit.
 */
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
