package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Hidden container (ds_metadata_id) of a screen's action views; it takes no space and draws
 * nothing.
 */
public class SolleVikMetadataView extends ViewGroup {
    public SolleVikMetadataView(Context context) {
        super(context);
        setWillNotDraw(true);
    }

    public SolleVikMetadataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // children are never laid out
    }
}
