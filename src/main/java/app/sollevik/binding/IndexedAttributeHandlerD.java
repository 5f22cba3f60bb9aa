/*
 * Applies layout attributes to four kinds of dynamic-screen views, with one handler instance per
 * kind. matches tests whether a view is of the handler's type. applyAttribute then casts the view
 * to that type and picks a setter by exact attribute name. It parses the string value with
 * AttrValueParser and hands the result to that one setter. It returns true when it handled the
 * name and false otherwise. Callers must check matches before applyAttribute for the same view,
 * because the cast is unchecked.
 */
package app.sollevik.binding;

import android.content.Context;
import android.view.View;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikForgetPasswordActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikOpenUrlActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikRegisterWithoutPasswordActionView;

import parsing.AttrValueParser;

import view.attr.adapters.ViewAttributeBinder;

/**
 * kind picks the view type: 0 video reader, 1 forget password, 3 open URL, 4 register without
 * password. Kind 2 has no view type in this build and matches nothing.
 */
public final class IndexedAttributeHandlerD implements ViewAttributeBinder {
    /**
     * Fixed at construction; any value outside 0, 1, 3 and 4 makes both methods return false for
     * every view.
     */
    private final int kind;

    public IndexedAttributeHandlerD(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(View v) {
        // A plain type test; a null view gives false in every case, since instanceof on null is
        // false.
        switch (kind) {
            case 0: return v instanceof SolleVikVideoReaderView;
            case 1: return v instanceof SolleVikForgetPasswordActionView;
            case 3: return v instanceof SolleVikOpenUrlActionView;
            case 4: return v instanceof SolleVikRegisterWithoutPasswordActionView;
            default: return false;
        }
    }

    @Override
    public boolean applyAttribute(View v, String name, String value) {
        // Read once up front for the parsers that take a context; the parseViewId calls below do
        // not use it. A null view throws here before any switch.
        Context context = v.getContext();
        switch (kind) {
            case 0: {
                // The cast assumes matches(v) was true for this kind; any other view throws
                // ClassCastException here.
                SolleVikVideoReaderView view = (SolleVikVideoReaderView) v;
                // A String switch compares with equals, so names must match exactly, including the
                // app: prefix, and a null name throws NullPointerException.
                switch (name) {
                    case "app:ds_videoReaderSrcUri":
                        view.setSourceUri(AttrValueParser.parseString(context, value));
                        return true;
                    case "app:ds_videoReaderSrcPlaceholder":
                        view.setSourcePlaceHolder(AttrValueParser.getImageResId(context, value));
                        return true;
                    case "app:ds_videoReaderRatioWidth":
                        view.setRatioWidth(AttrValueParser.parseFloat(context, value));
                        return true;
                    case "app:ds_videoReaderRatioHeight":
                        view.setRatioHeight(AttrValueParser.parseFloat(context, value));
                        return true;
                    case "app:ds_videoReaderRatioWidthReference":
                        view.setRatioWidthReference(AttrValueParser.parseBoolean(context, value));
                        return true;
                    case "app:ds_videoReaderLooping":
                        view.setVideoLooping(AttrValueParser.parseBoolean(context, value));
                        return true;
                    // Unknown names report false and leave the view untouched.
                    default:
                        return false;
                }
            }
            case 1: {
                SolleVikForgetPasswordActionView view = (SolleVikForgetPasswordActionView) v;
                switch (name) {
                    // Kinds 1, 3 and 4 share this target attribute and parse it the same way, as a
                    // view id, with no context.
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseViewId(value));
                        return true;
                    case "app:ds_forgetPasswordActionEmail":
                        // The e-mail here is a view id, not text, because it goes through
                        // parseViewId.
                        view.setEmail(AttrValueParser.parseViewId(value));
                        return true;
                    default:
                        return false;
                }
            }
            case 3: {
                SolleVikOpenUrlActionView view = (SolleVikOpenUrlActionView) v;
                switch (name) {
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseViewId(value));
                        return true;
                    case "app:ds_openUrlActionUrl":
                        // Example: kind 3 with this name calls setUrl on the parsed value and
                        // returns true; the same name under kind 0 falls to that block's default
                        // and returns false.
                        view.setUrl(AttrValueParser.parseUrl(context, value));
                        return true;
                    default:
                        return false;
                }
            }
            case 4: {
                SolleVikRegisterWithoutPasswordActionView view = (SolleVikRegisterWithoutPasswordActionView) v;
                switch (name) {
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseViewId(value));
                        return true;
                    case "app:ds_registerWithoutPasswordActionEmail":
                        view.setEmail(AttrValueParser.parseViewId(value));
                        return true;
                    // The checkbox id and its inverse flag are separate attributes, each applied
                    // on its own when its name arrives.
                    case "app:ds_termsAcceptanceCheckbox":
                        view.setTermsAcceptanceCheckboxResId(AttrValueParser.parseViewId(value));
                        return true;
                    case "app:ds_termsAcceptanceCheckboxInverse":
                        view.setTermsAcceptanceCheckboxInverse(AttrValueParser.parseBoolean(context, value));
                        return true;
                    default:
                        return false;
                }
            }
            // Reached for any kind without a block above; the view is not touched, although its
            // context was already read.
            default:
                return false;
        }
    }
}
