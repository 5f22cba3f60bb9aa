/*
 * Draws one circle per page of a ViewPager, plus a filled circle for the current page that moves
 * with the pager's scroll callbacks. The page count is read from the pager's adapter on each draw.
 * The fill position is currentPage plus the scroll offset, unless snapping is on.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Circles, one per onboarding page, the current one filled; follows the pager it is given.
 */
public class SolleVikOnBoardingStepIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels; it also sets the spacing, three radii from center to center.
     */
    private float radius = 12f;
    private boolean snap;
    private boolean centered = true;
    @Nullable
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public SolleVikOnBoardingStepIndicatorView(Context context) {
        super(context);
        init();
    }

    public SolleVikOnBoardingStepIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pagePaint.setStyle(Paint.Style.FILL);
        // Page circles start transparent, so by default only the fill circle and any stroke show.
        pagePaint.setColor(Color.TRANSPARENT);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
    }

    public void setPageColor(@ColorInt int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(@ColorInt int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(@ColorInt int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * Moves the listener off any previous pager so that only one pager drives the indicator.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int pageCount() {
        // No pager or no adapter counts as zero pages, and onDraw then draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        float width = step * (count - 1);
        // For example, with radius 12 and 4 pages, the step is 36 and the row width is 108. In a
        // 300-pixel view, centered circles start at x 96; when not centered, they start one radius
        // past the left padding.
        float startX = centered ? (getWidth() - width) / 2f : getPaddingLeft() + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = startX + i * step;
            canvas.drawCircle(x, y, radius, pagePaint);
            // A stroke width of 0 skips the outline pass entirely.
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(x, y, radius, strokePaint);
            }
        }
        // With snap on, the fill jumps between pages; otherwise, halfway through scrolling from
        // page 1 it sits at 1.5 steps.
        float position = snap ? currentPage : currentPage + pageOffset;
        canvas.drawCircle(startX + position * step, y, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left page and a 0 to 1 offset toward the next page while
        // scrolling.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Reset so that a selection without scrolling leaves the fill exactly on the page.
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
