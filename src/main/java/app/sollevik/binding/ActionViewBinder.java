/*
 * Applies named layout attributes to one of six view types, chosen by the kind given at
 * construction. matches tells whether a view is that type; applyAttribute then casts the view
 * without checking, looks up the attribute name in face, converts the raw value in stin through
 * AttrValueParser and calls the matching setter. It returns true when the name was applied and
 * false when this type does not take it, so callers must check matches first or the cast throws
 * ClassCastException.
 */
package app.sollevik.binding;

import android.content.Context;
import android.view.View;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikBounceFrameLayout;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikBuyActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikHideActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikLoginAppleActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikPreviousStepActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikSetVideoReaderLoopingActionView;

import parsing.AttrValueParser;

import view.attr.adapters.ViewAttributeBinder;

public final class ActionViewBinder implements ViewAttributeBinder {

    /**
     * Chooses the view type: 0 SolleVikBounceFrameLayout, 1 SolleVikBuyActionView, 2
     * SolleVikHideActionView, 3 SolleVikLoginAppleActionView, 4 SolleVikPreviousStepActionView,
     * anything else SolleVikSetVideoReaderLoopingActionView. Both methods switch on it with the
     * same mapping, which must be kept in step.
     */
    private final int kind;

    public ActionViewBinder(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind outside 0 to 4 falls to the last type, so an unknown kind never fails here. It
     * simply matches only SolleVikSetVideoReaderLoopingActionView.
     */
    @Override
    public boolean matches(View v) {
        switch (kind) {
            case 0: return v instanceof SolleVikBounceFrameLayout;
            case 1: return v instanceof SolleVikBuyActionView;
            case 2: return v instanceof SolleVikHideActionView;
            case 3: return v instanceof SolleVikLoginAppleActionView;
            case 4: return v instanceof SolleVikPreviousStepActionView;
            default: return v instanceof SolleVikSetVideoReaderLoopingActionView;
        }
    }

    @Override
    public boolean applyAttribute(View v, String face, String stin) {
        // Dispatches on kind the same way as matches, so a view that passed matches is cast to the
        // type it was tested against.
        switch (kind) {
            case 0:
            {
                SolleVikBounceFrameLayout view = (SolleVikBounceFrameLayout) v;
                // The context goes to the parse calls that take one; parseResId works from the raw
                // string alone.
                Context context = view.getContext();
                switch (face) {
                    // Names are matched exactly, including the "app:" prefix; a name such as
                    // "ds_bounceFrameLayoutBounceRepetition" without it falls to default and
                    // returns false.
                    case "app:ds_bounceFrameLayoutOffsetDurationMillis":
                        view.setOffsetDurationMillis(AttrValueParser.parseInt(context, stin));
                        return true;
                    case "app:ds_bounceFrameLayoutBounceRepetition":
                        view.setBounceRepetition(AttrValueParser.parseInt(context, stin));
                        return true;
                    // The two scale percentages are parsed as floats, while the durations and the
                    // repetition count are parsed as ints.
                    case "app:ds_bounceFrameLayoutScalePercent1":
                        view.setScalePercent1(AttrValueParser.parseFloat(context, stin));
                        return true;
                    case "app:ds_bounceFrameLayoutScalePercent2":
                        view.setScalePercent2(AttrValueParser.parseFloat(context, stin));
                        return true;
                    case "app:ds_bounceFrameLayoutGrowDurationMillis":
                        view.setGrowDurationMillis(AttrValueParser.parseInt(context, stin));
                        return true;
                    // An unknown name changes nothing on the view and reports false.
                    default:
                        return false;
                }
            }
            case 1:
            {
                SolleVikBuyActionView view = (SolleVikBuyActionView) v;
                Context context = view.getContext();
                switch (face) {
                    // "app:ds_target" is accepted by every type except the bounce layout and
                    // always goes to setTargetResId.
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    case "app:ds_buyActionSku":
                        view.setSku(AttrValueParser.parseString(context, stin));
                        return true;
                    default:
                        return false;
                }
            }
            case 2:
            {
                SolleVikHideActionView view = (SolleVikHideActionView) v;
                Context context = view.getContext();
                switch (face) {
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    default:
                        return false;
                }
            }
            case 3:
            {
                SolleVikLoginAppleActionView view = (SolleVikLoginAppleActionView) v;
                Context context = view.getContext();
                switch (face) {
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    default:
                        return false;
                }
            }
            case 4:
            {
                SolleVikPreviousStepActionView view = (SolleVikPreviousStepActionView) v;
                Context context = view.getContext();
                switch (face) {
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    default:
                        return false;
                }
            }
            // Reached for every kind other than 0 to 4; for example, kind 9 casts to
            // SolleVikSetVideoReaderLoopingActionView.
            default:
            {
                SolleVikSetVideoReaderLoopingActionView view = (SolleVikSetVideoReaderLoopingActionView) v;
                Context context = view.getContext();
                switch (face) {
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    // The looping flag is parsed as a boolean with the view's context.
                    case "app:ds_setVideoReaderLooping":
                        view.setVideoLooping(AttrValueParser.parseBoolean(context, stin));
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

}
