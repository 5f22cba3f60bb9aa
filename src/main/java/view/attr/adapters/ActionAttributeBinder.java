/*
 * Maps layout attributes onto a fixed set of view types, with one binder instance per type chosen
 * by the integer kind. matches tests the view against the class for its kind, and applyAttribute
 * casts the view to that same class before handing off to the attrs overload for it. Each attrs
 * overload compares the attribute name against the names it knows, parses the value with
 * AttrValueParser, calls one setter and returns true. Any other name returns false and leaves the
 * view unchanged.
 */
package view.attr.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikLoginGoogleButton;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikCompletionVideoActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikInjectInputTextActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikNavigateActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikRegisterAppleActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikShowPasswordActionView;

import parsing.AttrValueParser;

public final class ActionAttributeBinder implements ViewAttributeBinder {

    /**
     * Selects the view class for both matches and applyAttribute: 0 is RelativeLayout and 1 to 5
     * are the action views in case order. 6, or any other value including a negative one, is the
     * show-password action view, because default catches it.
     */
    public final int kind;

    public ActionAttributeBinder(int kind) {
        this.kind = kind;
    }

    /**
     * Must agree case by case with applyAttribute, because that method casts without checking. For
     * kind 2, a plain RelativeLayout gives false here and would throw ClassCastException there.
     */
    @Override
    public final boolean matches(View view) {
        switch (kind) {
            case 0: {
                return view instanceof RelativeLayout;
            }
            case 1: {
                return view instanceof SolleVikLoginGoogleButton;
            }
            case 2: {
                return view instanceof SolleVikCompletionVideoActionView;
            }
            case 3: {
                return view instanceof SolleVikInjectInputTextActionView;
            }
            case 4: {
                return view instanceof SolleVikNavigateActionView;
            }
            case 5: {
                return view instanceof SolleVikRegisterAppleActionView;
            }
            default: /*6*/ {
                return view instanceof SolleVikShowPasswordActionView;
            }
        }
    }

    /**
     * The cast decides at compile time which attrs overload runs, so each case reaches the
     * overload for its own class. A null attributeName throws NullPointerException in the string
     * switch of every overload.
     */
    @Override
    public final boolean applyAttribute(View view, String attributeName, String attributeValue) {
        switch (kind) {
            case 0:
                return attrs((RelativeLayout)view, attributeName, attributeValue);
            case 1:
                return attrs((SolleVikLoginGoogleButton)view, attributeName, attributeValue);
            case 2:
                return attrs((SolleVikCompletionVideoActionView)view, attributeName, attributeValue);
            case 3:
                return attrs((SolleVikInjectInputTextActionView)view, attributeName, attributeValue);
            case 4:
                return attrs((SolleVikNavigateActionView)view, attributeName, attributeValue);
            case 5:
                return attrs((SolleVikRegisterAppleActionView)view, attributeName, attributeValue);
            default: /*6*/
                return attrs((SolleVikShowPasswordActionView)view, attributeName, attributeValue);
        }
    }

    private boolean attrs(SolleVikShowPasswordActionView view, String attributeName, String attributeValue) {
        switch (attributeName) {

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * Of the three names, only ds_termsAcceptanceCheckboxInverse needs the context, for
     * parseBoolean. The view's context is read once before the switch.
     */
    private boolean attrs(SolleVikRegisterAppleActionView view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            case "app:ds_termsAcceptanceCheckbox":
                view.setTermsAcceptanceCheckboxResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            case "app:ds_termsAcceptanceCheckboxInverse":
                view.setTermsAcceptanceCheckboxInverse(AttrValueParser.parseBoolean(context, attributeValue));
                return true;

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * ds_navigateActionScreenName and ds_transparentScreenDestination are parsed with the view's
     * context, while ds_target goes through parseViewId, which takes only the raw value.
     */
    private boolean attrs(SolleVikNavigateActionView view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            case "app:ds_navigateActionScreenName":
                view.setScreenName(AttrValueParser.parseString(context, attributeValue));
                return true;

            case "app:ds_transparentScreenDestination":
                view.setTransparentScreenDestination(AttrValueParser.parseBoolean(context, attributeValue));
                return true;

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            default:
                return false;
        }
    }

    private boolean attrs(SolleVikInjectInputTextActionView view, String attributeName, String attributeValue) {
        switch (attributeName) {

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            default:
                return false;
        }
    }

    private boolean attrs(SolleVikCompletionVideoActionView view, String attributeName, String attributeValue) {
        switch (attributeName) {

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * The Google button accepts a single name, and its parsed string becomes the button text
     * through setText.
     */
    private boolean attrs(SolleVikLoginGoogleButton view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            case "app:ds_loginGoogleText":
                view.setText(AttrValueParser.parseString(context, attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * Only android:gravity is handled; parseGravity turns the value into gravity bits for
     * setGravity.
     */
    private boolean attrs(RelativeLayout view, String attributeName, String attributeValue) {
        switch (attributeName) {

            case "android:gravity":
                view.setGravity(AttrValueParser.parseGravity(attributeValue));
                return true;

            default:
                return false;
        }
    }
}
