package view.attr.adapters;

import android.view.View;

/**
 * matches decides whether bindAttribute may be called for a view. bindAttribute returns whether it
 * handled the attribute name.
 */
public interface ViewAttributeBinder<T extends View> {

    boolean matches(View view);
    boolean bindAttribute(T view, String attributeName, String attributeValue);
}
