/*
 * Builds an OR filter from a view's children, keeping the filter of each child that is a
 * SolleVikFilterView and skipping all other children.
 */
package filter;

import android.view.View;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikFilterView;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes when one of the filters of its child filter views passes.
 */
public final class OrFilter implements SolleVikActionFilter {
    public final List<SolleVikActionFilter> filters;

    public OrFilter(List<?> childViews) {
        ArrayList<SolleVikActionFilter> list = new ArrayList<>();
        for (Object child : childViews) {
            if (child instanceof SolleVikFilterView) {
                list.add(((SolleVikFilterView) child).getFilter());
            }
        }
        // The list cannot be changed after construction; with no filter-view children it is empty,
        // and FilterEvaluator then rejects it.
        this.filters = Collections.unmodifiableList(list);
    }
}
