/*
 * A ViewGroup that holds filter views without showing them. It positions none of its children and
 * skips its own drawing. Once inflation finishes, it gathers the children into an OrFilter, which
 * getFilter hands out. getFilter must therefore only be called after onFinishInflate; before that
 * it throws IllegalStateException.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;

import filter.OrFilter;

import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikActionViewUtils;

public class SolleVikOrFilterView extends ViewGroup implements SolleVikFilterView {

    @Nullable
    private OrFilter orFilter;


    public SolleVikOrFilterView(Context context) {
        super(context);
        initialize();
    }


    public SolleVikOrFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    public SolleVikOrFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SolleVikOrFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }


    /**
     * Children are never positioned, so this group only carries them as operands of the filter.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Void, no layout needed
    }


    private void initialize() {
        // Lets the framework skip this view's own onDraw, since it has nothing to paint.
        setWillNotDraw(true);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Runs after every XML child has been added, so the collected children are complete here;
        // they are copied into a new ArrayList before OrFilter receives them.
        ArrayList childViews = new ArrayList(SolleVikActionViewUtils.collectChildren(this));
        orFilter = new OrFilter(childViews);
    }


    @NonNull
    @Override
    public OrFilter getFilter() {
        if (orFilter == null) {
            throw new IllegalStateException("Cannot provide filter until inflate is finished.");
        }
        return orFilter;
    }


}
