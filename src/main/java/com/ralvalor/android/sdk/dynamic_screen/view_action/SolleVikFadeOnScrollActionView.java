/*
 * Turns an XML block into a FadeOnScrollAction that holds a target view id and the first filter
 * child. The constructors read the target, onFinishInflate builds the action, and getAction throws
 * until then. Nested action views are not gathered, so next actions placed inside have no effect.
 */
package com.ralvalor.android.sdk.dynamic_screen.view_action;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvalor.android.sdk.dynamic_screen.R;

import app.screen.action.Action;
import app.screen.action.FadeOnScrollAction;

import java.util.List;

public class SolleVikFadeOnScrollActionView extends ViewGroup implements SolleVikActionView {

    public static final String ds_fadeOnScrollActionTarget = SolleVikActionViewUtils.ds_target;

    @IdRes
    private int targetResId;
    /**
     * Stays null until onFinishInflate runs; getAction relies on this to detect early calls.
     */
    private FadeOnScrollAction action;

    public SolleVikFadeOnScrollActionView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public SolleVikFadeOnScrollActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public SolleVikFadeOnScrollActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // With null attrs from the one-argument constructor, only style and theme defaults apply,
        // so the target falls back to 0 unless a default style sets it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIds11, defStyleAttr, 0);
        // Index 0 holds the target
        targetResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unused. But required by Android
    }

    /**
     * Getting current action.
     *
     * @return the current action.
     * @throws IllegalStateException when getting is called before {@link #onFinishInflate()}
     */
    @Override
    @NonNull
    public Action getAction() {
        // Instances built in code need onFinishInflate called before this returns.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    /**
     * Callback from Android. Once inflation is done, each child of this view is analyzed to create the action.<br/>
     * More specifically, {@link SolleVikFilterView} is collected.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final List<View> views = SolleVikActionViewUtils.collectChildren(this);
        // The target id is copied now. When no child is a filter view, a no-action filter is
        // supplied instead.
        action = new FadeOnScrollAction(targetResId,
                SolleVikActionViewUtils.extractFilter(views));
    }

    /**
     * Has no effect on an action that onFinishInflate has already built.
     */
    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }
}
