/*
 * Applies parsed layout attributes to a second fixed group of views, picked by the integer kind: a
 * ScrollView, the onboarding step indicator and five action views. matches and applyAttribute
 * switch on the same kind, so a view that passes matches is cast to the class its attrs overload
 * expects. Each overload reads the view's context when its parsers need it and turns the attribute
 * value into a setter argument through AttrValueParser. It then returns true, or returns false for
 * names it does not know.
 */
package view.attr.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikOnBoardingStepIndicatorView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikDelayedActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikInputImageImportActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikNextStepActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikRegisterFacebookActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikSurveyChoiceActionView;

import parsing.AttrValueParser;

public final class IndicatorAttributeBinder implements ViewAttributeBinder {

    /**
     * 0 is ScrollView, 1 is the step indicator, and 2 to 5 are the delayed, image import, next
     * step and Facebook register action views. 6, or any other int, is the survey choice view,
     * because default catches every value above 5 and below 0.
     */
    public final int kind;

    public IndicatorAttributeBinder(int kind) {
        this.kind = kind;
    }

    /**
     * Kept in step with applyAttribute: the default branch there casts to the survey choice view,
     * so a kind of 9 behaves exactly like 6 in both methods.
     */
    @Override
    public final boolean matches(View view) {
        switch (kind) {
            case 0: {
                return view instanceof ScrollView;
            }
            case 1: {
                return view instanceof SolleVikOnBoardingStepIndicatorView;
            }
            case 2: {
                return view instanceof SolleVikDelayedActionView;
            }
            case 3: {
                return view instanceof SolleVikInputImageImportActionView;
            }
            case 4: {
                return view instanceof SolleVikNextStepActionView;
            }
            case 5: {
                return view instanceof SolleVikRegisterFacebookActionView;
            }
            default: /*6*/ {
                return view instanceof SolleVikSurveyChoiceActionView;
            }
        }
    }

    /**
     * No type check happens before the casts, so calling this for a view that matches rejects
     * throws ClassCastException instead of returning false.
     */
    @Override
    public final boolean applyAttribute(View view, String attributeName, String attributeValue) {
        switch (kind) {
            case 0:
                return attrs((ScrollView)view, attributeName, attributeValue);
            case 1:
                return attrs((SolleVikOnBoardingStepIndicatorView)view, attributeName, attributeValue);
            case 2:
                return attrs((SolleVikDelayedActionView)view, attributeName, attributeValue);
            case 3:
                return attrs((SolleVikInputImageImportActionView)view, attributeName, attributeValue);
            case 4:
                return attrs((SolleVikNextStepActionView)view, attributeName, attributeValue);
            case 5:
                return attrs((SolleVikRegisterFacebookActionView)view, attributeName, attributeValue);
            default: /*6*/
                return attrs((SolleVikSurveyChoiceActionView)view, attributeName, attributeValue);
        }
    }

    /**
     * Four of the six names carry plain strings through parseString; ds_surveyChoiceDefault is a
     * boolean and ds_target a view id. Each name maps to exactly one setter.
     */
    private boolean attrs(SolleVikSurveyChoiceActionView view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            case "app:ds_surveyChoiceAnswerId":
                view.setSurveyChoiceAnswerId(AttrValueParser.parseString(context, attributeValue));
                return true;

            case "app:ds_surveyChoiceActionOnTarget":
                view.setActionOnTarget(AttrValueParser.parseString(context, attributeValue));
                return true;

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            case "app:ds_surveyChoiceQuestionId":
                view.setSurveyChoiceQuestionId(AttrValueParser.parseString(context, attributeValue));
                return true;

            case "app:ds_surveyChoiceAnswerType":
                view.setSurveyChoiceAnswerType(AttrValueParser.parseString(context, attributeValue));
                return true;

            case "app:ds_surveyChoiceDefault":
                view.setSurveyChoiceDefault(AttrValueParser.parseBoolean(context, attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * Takes the same three names as the Apple register view in ActionAttributeBinder, with the
     * same parsers: a terms checkbox id, its inverse flag and a target.
     */
    private boolean attrs(SolleVikRegisterFacebookActionView view, String attributeName, String attributeValue) {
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
     * The question id and the event payload both go through parseString with the view's context;
     * ds_target is the only name here parsed as a view id.
     */
    private boolean attrs(SolleVikNextStepActionView view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            case "app:ds_survey_question_id":
                view.setSurveyQuestionId(AttrValueParser.parseString(context, attributeValue));
                return true;

            case "app:ds_nextActionEventPayload":
                view.setEventPayload(AttrValueParser.parseString(context, attributeValue));
                return true;

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * The max width and max height are parsed with parseInteger rather than parseDimension, so the
     * raw number reaches the setters unchanged. The image id is a string.
     */
    private boolean attrs(SolleVikInputImageImportActionView view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            case "app:ds_inputImageImportMaxWidthPixel":
                view.setInputImageImportMaxWidth(AttrValueParser.parseInteger(context, attributeValue));
                return true;

            case "app:ds_inputImageImportMaxHeightPixel":
                view.setInputImageImportMaxHeight(AttrValueParser.parseInteger(context, attributeValue));
                return true;

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            case "app:ds_inputImageImportId":
                view.setInputImageId(AttrValueParser.parseString(context, attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * ds_delayMs is read with parseInteger and passed unchanged to setDelayMs; ds_target is parsed
     * as a view id.
     */
    private boolean attrs(SolleVikDelayedActionView view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            case "app:ds_delayMs":
                view.setDelayMs(AttrValueParser.parseInteger(context, attributeValue));
                return true;

            case "app:ds_target":
                view.setTargetResId(AttrValueParser.parseViewId(attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * Handles three color names, a radius, a stroke width and two boolean flags. Radius and stroke
     * width both come from parseDimension with the view's context.
     */
    private boolean attrs(SolleVikOnBoardingStepIndicatorView view, String attributeName, String attributeValue) {
        final Context context = view.getContext();
        switch (attributeName) {

            // A value starting with # is parsed directly as a color. Any other value is resolved
            // as a ColorStateList and reduced to its default color, because the setter receives
            // one color, not a state list.
            case "app:ds_onBoardingStepIndicatorViewPageColor":
                if (attributeValue.startsWith("#")) {
                    view.setPageColor(AttrValueParser.parseColor(attributeValue));
                } else {
                    view.setPageColor(AttrValueParser.parseColorStateList(view.getContext(), attributeValue).getDefaultColor());
                }
                return true;

            case "app:ds_onBoardingStepIndicatorViewFillColor":
                if (attributeValue.startsWith("#")) {
                    view.setFillColor(AttrValueParser.parseColor(attributeValue));
                } else {
                    view.setFillColor(AttrValueParser.parseColorStateList(view.getContext(), attributeValue).getDefaultColor());
                }
                return true;

            case "app:ds_onBoardingStepIndicatorViewRadius":
                view.setRadius(AttrValueParser.parseDimension(context, attributeValue));
                return true;

            // The stroke color follows the same # test as the page and fill colors, so a value
            // like #FF0000 skips parseColorStateList entirely.
            case "app:ds_onBoardingStepIndicatorViewStrokeColor":
                if (attributeValue.startsWith("#")) {
                    view.setStrokeColor(AttrValueParser.parseColor(attributeValue));
                } else {
                    view.setStrokeColor(AttrValueParser.parseColorStateList(view.getContext(), attributeValue).getDefaultColor());
                }
                return true;

            case "app:ds_onBoardingStepIndicatorViewStrokeWidth":
                view.setStrokeWidth(AttrValueParser.parseDimension(context, attributeValue));
                return true;

            // Snap and centered are independent booleans, each parsed on its own with
            // parseBoolean.
            case "app:ds_onBoardingStepIndicatorViewSnap":
                view.setSnap(AttrValueParser.parseBoolean(context, attributeValue));
                return true;

            case "app:ds_onBoardingStepIndicatorViewCentered":
                view.setCentered(AttrValueParser.parseBoolean(context, attributeValue));
                return true;

            default:
                return false;
        }
    }

    /**
     * ScrollView takes only android:fillViewport; any other name returns false.
     */
    private boolean attrs(ScrollView view, String attributeName, String attributeValue) {
        switch (attributeName) {

            case "android:fillViewport":
                final boolean fillViewport = AttrValueParser.parseBoolean(view.getContext(), attributeValue);
                view.setFillViewport(fillViewport);
                return true;

            default:
                return false;
        }
    }
}
