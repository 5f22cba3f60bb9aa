package com.ralvalor.android.sdk.dynamic_screen.view_action;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.ralvalor.android.sdk.dynamic_screen.R;

import app.screen.action.Action;
import app.screen.action.SolleVikOpenUrlAction;

import java.util.List;

/**
 * Action view with no UI. It turns ds_target, ds_openUrlActionUrl and its child views into a
 * SolleVikOpenUrlAction after inflation.
 */
public class SolleVikOpenUrlActionView extends ViewGroup implements SolleVikActionView {

    private SolleVikOpenUrlAction action;

    public static final String ds_openUrlActionTarget = "ds_target";
    @IdRes
    private int targetResId;

    public static final String ds_openUrlActionUrl = "ds_openUrlActionUrl";
    private String url;


    public SolleVikOpenUrlActionView(Context context) {
        super(context);
        init(context, null);
    }

    public SolleVikOpenUrlActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SolleVikOpenUrlActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Marks the view as not drawing so the framework can skip onDraw for it.
        setWillNotDraw(true);
        extractAttrs(context, attrs);
    }

    private void extractAttrs(Context context, AttributeSet attrs) {
        // Index 1 is the target and index 0 the url within
        // R.styleable.SolleVikOpenUrlActionView. defStyleAttr is not forwarded, and a missing
        // url gives null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikOpenUrlActionView, 0, 0);
        try {
            targetResId = ta.getResourceId(1, 0);
            url = ta.getString(0);
        }finally {
            ta.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // Captures targetResId and url as they are now, so setters called after inflation have no
        // effect on it.
        action = new SolleVikOpenUrlAction(
                targetResId,
                url,
                SolleVikActionViewUtils.extractNextActionCandidates(children),
                SolleVikActionViewUtils.extractFilter(children)
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Do nothing as this view should not do any layout
    }

    @Override
    public Action getAction() {
        if (action == null) {
            throw new IllegalStateException("get Action should be called after inflate");
        }
        return action;
    }

    /**
     * attr ds_openUrlActionTarget
     * @param targetResId
     */
    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }


    /**
     * attr ds_openUrlActionUrl
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
