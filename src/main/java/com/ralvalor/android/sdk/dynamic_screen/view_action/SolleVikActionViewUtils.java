package com.ralvalor.android.sdk.dynamic_screen.view_action;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikFilterView;

import app.screen.action.Action;

import app.screen.filter.SolleVikActionFilter;
import filter.DynamicScreenNoActionFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the action views to turn their inflated children into the pieces of an Action.
 */
public final class SolleVikActionViewUtils {

    /**
     * Several action views expose this same attribute name as their target key. Changing it
     * changes all of them.
     */
    static final String ds_target = "ds_target";

    static final String ds_termsAcceptanceCheckbox = "ds_termsAcceptanceCheckbox";
    static final String ds_termsAcceptanceCheckboxInverse = "ds_termsAcceptanceCheckboxInverse";

    private SolleVikActionViewUtils() {
    }

    /**
     * Gather children of a ViewGroup in a List
     */

    @NonNull
    public static List<View> collectChildren(ViewGroup viewGroup) {
        // Only direct children are gathered, in child order. Deeper descendants are not visited,
        // and an empty group gives an empty list.
        final List<View> result = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            result.add(viewGroup.getChildAt(i));
        }
        return result;
    }

    /**
     * From a list of view, extract the views implementing {@link SolleVikFilterView} interface.</br>
     * The filter of the first one found is returned, {@link DynamicScreenNoActionFilter} by default.</br>
     *
     * @param views list of views.
     * @return the expected filter or {@link DynamicScreenNoActionFilter} by default.
     */
    @NonNull
    public static SolleVikActionFilter extractFilter(List<View> views) {
        // Only the first filter view in child order counts. Any later filter views are ignored.
        for (View view : views) {
            if (view instanceof SolleVikFilterView) {
                return ((SolleVikFilterView) view).getFilter();
            }
        }
        // A fresh no-action filter is returned so callers never receive null.
        return new DynamicScreenNoActionFilter();
    }

    /**
     * From a list of view, extract the views implementing {@link SolleVikActionView} interface.<br/>
     * Each view is expected to be the next {@link app.screen.action.Action} candidate.
     *
     * @param views list of views.
     * @return the list of actions
     */
    public static List<Action> extractNextActionCandidates(List<View> views) {
        // Child order is kept, and the list is empty when no child is an action view. Nested
        // action views normally finished inflating before their parent, so their action already
        // exists.
        final List<Action> actions = new ArrayList<>();
        for (View view : views) {
            if (view instanceof SolleVikActionView) {
                actions.add(((SolleVikActionView) view).getAction());
            }
        }
        return actions;
    }
}
