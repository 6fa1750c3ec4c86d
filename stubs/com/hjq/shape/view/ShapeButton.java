// Stands in for ShapeView's com.hjq.shape.view.ShapeButton: a button whose background and text colour are set
// through builders.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

public class ShapeButton extends AppCompatButton {
    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);
    private final TextColorBuilder mTextColorBuilder = new TextColorBuilder(this);

    /**
     * Unlike ShapeView's ShapeButton, reads no shape XML attributes; only the builders style it.
     */
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder() {
        return mTextColorBuilder;
    }
}
