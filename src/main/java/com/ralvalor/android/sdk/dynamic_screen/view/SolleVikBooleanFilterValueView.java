/*
 * A view that never draws and only carries a key and a wanted value. It turns them into a
 * BooleanFilter when an action asks for its filter.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import filter.BooleanFilter;

/**
 * Hidden view giving a boolean filter: the value wanted (ds_value) for the boolean named ds_key.
 */
public class SolleVikBooleanFilterValueView extends View implements SolleVikFilterView {
    @Nullable
    private String key;
    /**
     * ANY is used until setValue gives another value.
     */
    private BooleanFilter.FilterValue value = BooleanFilter.FilterValue.ANY;

    public SolleVikBooleanFilterValueView(Context context) {
        super(context);
        setWillNotDraw(true);
    }

    public SolleVikBooleanFilterValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(BooleanFilter.FilterValue value) {
        this.value = value;
    }

    @NonNull
    @Override
    public BooleanFilter getFilter() {
        // Without a key no filter can be built, so a missing attribute fails loudly here.
        if (key == null) {
            throw new IllegalStateException("ds_key is required");
        }
        // A new filter is built on each call from the current fields.
        return new BooleanFilter(key, value);
    }
}
