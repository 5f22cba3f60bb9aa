package com.ralvalor.android.sdk.dynamic_screen.view;

import androidx.annotation.NonNull;

import app.screen.filter.SolleVikActionFilter;

/**
 * A child of an action view that gives the action its filter.
 */
public interface SolleVikFilterView {
    @NonNull
    SolleVikActionFilter getFilter();
}
