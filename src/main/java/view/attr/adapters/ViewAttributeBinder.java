package view.attr.adapters;

import android.view.View;

/**
 * matches decides whether applyAttribute may be called for a view. applyAttribute returns whether it
 * handled the attribute name.
 */
public interface ViewAttributeBinder<T extends View> {

    boolean matches(View view);
    boolean applyAttribute(T view, String attributeName, String attributeValue);
}
