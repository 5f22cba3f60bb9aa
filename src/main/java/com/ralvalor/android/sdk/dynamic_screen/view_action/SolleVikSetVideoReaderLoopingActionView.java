/*
 * Reads a target view id and a looping flag from styled attributes during construction. Once
 * inflation has finished, it wraps both, plus a filter drawn from the child views, in a
 * SetVideoReaderLoopingAction. getAction throws until that action exists. setTargetResId and
 * setVideoLooping only influence the action when called before onFinishInflate, because it is
 * built just once.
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
import app.screen.action.SetVideoReaderLoopingAction;

import java.util.List;

public class SolleVikSetVideoReaderLoopingActionView extends ViewGroup implements SolleVikActionView {

    public static final String ds_setVideoReaderLoopingActionTarget = "ds_target";
    public static final String ds_setVideoReaderLoopingActionLooping = "ds_setVideoReaderLooping";

    private
    @IdRes
    int targetResId;
    /**
     * Looping flag passed to the action; false unless the attribute or setVideoLooping sets it.
     */
    private boolean videoLooping;

    private SetVideoReaderLoopingAction action;

    public SolleVikSetVideoReaderLoopingActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikSetVideoReaderLoopingActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikSetVideoReaderLoopingActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    // region Attributes extraction

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // With null attrs and defStyleAttr 0, as from the one-argument constructor, both reads
        // return their defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SolleVikSetVideoReaderLoopingActionView, defStyleAttr, 0);

        // Target is read from index 1 and looping from index 0, following the styleable array's
        // order. For example, if neither attribute is set, the target is 0 and looping is false.
        this.targetResId = a.getResourceId(1, 0);
        this.videoLooping = a.getBoolean(0, false);

        // Returned to the pool once both values are copied; later reads would be invalid.
        a.recycle();
    }

    // endregion

    @Override
    public Action getAction() {
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    // region ViewGroup implementation

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Gathered only after super.onFinishInflate, when the inflated children are in place.
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // Only the target, the looping flag and the filter go in; no next-action candidates are
        // collected for this action.
        action = new SetVideoReaderLoopingAction(
            targetResId,
            videoLooping,
            SolleVikActionViewUtils.extractFilter(children)
        );
    }

    /**
     * No child is laid out; they are read for data only.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing to do
    }

    // endregion

    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }

    public void setVideoLooping(boolean videoLooping) {
        this.videoLooping = videoLooping;
    }
}
