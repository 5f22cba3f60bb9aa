/*
 * Applies the value and key attributes to SolleVikBooleanFilterValueView, the only type it
 * matches; applyAttribute casts without checking, so it relies on matches having returned true
 * first.
 */
package app.sollevik.binding;

import android.content.Context;
import android.view.View;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikBooleanFilterValueView;

import parsing.AttrValueParser;

import filter.BooleanFilter;

import view.attr.adapters.ViewAttributeBinder;

public final class BooleanFilterViewBinder implements ViewAttributeBinder {

    @Override
    public boolean matches(View v) {
        return v instanceof SolleVikBooleanFilterValueView;
    }

    @Override
    public boolean applyAttribute(View v, String face, String stin) {
        SolleVikBooleanFilterValueView view = (SolleVikBooleanFilterValueView) v;
        Context context = view.getContext();
        switch (face) {
            case "app:ds_value":
                // The parsed string must be exactly "val_true", "val_false" or "val_any", mapped
                // to the three FilterValue constants; any other text, such as "true", throws
                // IllegalStateException rather than returning false, and a null string would make
                // the switch throw NullPointerException.
                String attrValue = AttrValueParser.parseString(context, stin);
                BooleanFilter.FilterValue filterValue;
                switch (attrValue) {
                    case "val_true":
                        filterValue = BooleanFilter.FilterValue.TRUE;
                        break;
                    case "val_false":
                        filterValue = BooleanFilter.FilterValue.FALSE;
                        break;
                    case "val_any":
                        filterValue = BooleanFilter.FilterValue.ANY;
                        break;
                    default:
                        throw new IllegalStateException("Unknown attrValue: " + attrValue);
                }
                view.setValue(filterValue);
                return true;
            case "app:ds_key":
                view.setKey(AttrValueParser.parseString(context, stin));
                return true;
            // Other names leave the view unchanged and return false.
            default:
                return false;
        }
    }

}
