/*
 * Applies named layout attributes to one of six survey and action view types, picked by the kind
 * fixed at construction. matches checks the view's type for that kind; applyAttribute casts
 * without checking, compares the attribute name in face with the names the type accepts, converts
 * stin with AttrValueParser and calls the setter. It returns true only when the name was applied,
 * so a view that fails matches must not be passed in, or the cast throws ClassCastException.
 */
package app.sollevik.binding;

import android.content.Context;
import android.view.View;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikSurveySelectedPositionTextView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikFadeOnScrollActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikInputImagePreviewActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikOfferPremiumPassActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikRegisterGoogleActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikSurveySeekBarActionView;

import parsing.AttrValueParser;

import view.attr.adapters.ViewAttributeBinder;

public final class SurveyViewBinder implements ViewAttributeBinder {

    /**
     * 0 SolleVikSurveySelectedPositionTextView, 1 SolleVikFadeOnScrollActionView, 2
     * SolleVikInputImagePreviewActionView, 3 SolleVikOfferPremiumPassActionView, 4
     * SolleVikRegisterGoogleActionView, any other value SolleVikSurveySeekBarActionView; matches
     * and applyAttribute use the same mapping and must change together.
     */
    private final int kind;

    public SurveyViewBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(View v) {
        // Kinds outside 0 to 4 all fall to the last type, so an unknown kind matches only
        // SolleVikSurveySeekBarActionView.
        switch (kind) {
            case 0: return v instanceof SolleVikSurveySelectedPositionTextView;
            case 1: return v instanceof SolleVikFadeOnScrollActionView;
            case 2: return v instanceof SolleVikInputImagePreviewActionView;
            case 3: return v instanceof SolleVikOfferPremiumPassActionView;
            case 4: return v instanceof SolleVikRegisterGoogleActionView;
            default: return v instanceof SolleVikSurveySeekBarActionView;
        }
    }

    @Override
    public boolean applyAttribute(View v, String face, String stin) {
        // Follows the same kind mapping as matches, so each branch casts to the type that matches
        // tested for.
        switch (kind) {
            case 0:
            {
                SolleVikSurveySelectedPositionTextView view = (SolleVikSurveySelectedPositionTextView) v;
                // Used only by the parse calls that take a context; resource ids come from
                // parseResId on the raw string.
                Context context = view.getContext();
                switch (face) {
                    // Answer and question ids are stored as parsed strings; this type takes no
                    // target attribute.
                    case "app:ds_surveySelectedPositionAnswerId":
                        view.setAnswerId(AttrValueParser.parseString(context, stin));
                        return true;
                    case "app:ds_surveySelectedPositionQuestionId":
                        view.setQuestionId(AttrValueParser.parseString(context, stin));
                        return true;
                    // Unrecognized names leave the view untouched and return false.
                    default:
                        return false;
                }
            }
            case 1:
            {
                SolleVikFadeOnScrollActionView view = (SolleVikFadeOnScrollActionView) v;
                Context context = view.getContext();
                switch (face) {
                    // Every type here except SolleVikSurveySelectedPositionTextView accepts
                    // "app:ds_target", always through setTargetResId.
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    default:
                        return false;
                }
            }
            case 2:
            {
                SolleVikInputImagePreviewActionView view = (SolleVikInputImagePreviewActionView) v;
                Context context = view.getContext();
                switch (face) {
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    // The import id is parsed as a string, unlike the target, which is parsed as a
                    // resource id.
                    case "app:ds_inputImageImportId":
                        view.setInputImageId(AttrValueParser.parseString(context, stin));
                        return true;
                    default:
                        return false;
                }
            }
            case 3:
            {
                SolleVikOfferPremiumPassActionView view = (SolleVikOfferPremiumPassActionView) v;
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
                SolleVikRegisterGoogleActionView view = (SolleVikRegisterGoogleActionView) v;
                Context context = view.getContext();
                switch (face) {
                    // Two attributes configure the terms checkbox: one names it by resource id,
                    // and the other is a boolean passed to setTermsAcceptanceCheckboxInverse.
                    case "app:ds_termsAcceptanceCheckbox":
                        view.setTermsAcceptanceCheckboxResId(AttrValueParser.parseResId(stin));
                        return true;
                    case "app:ds_termsAcceptanceCheckboxInverse":
                        view.setTermsAcceptanceCheckboxInverse(AttrValueParser.parseBoolean(context, stin));
                        return true;
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    default:
                        return false;
                }
            }
            // Any kind other than 0 to 4 lands here; for example, kind -1 casts to
            // SolleVikSurveySeekBarActionView.
            default:
            {
                SolleVikSurveySeekBarActionView view = (SolleVikSurveySeekBarActionView) v;
                Context context = view.getContext();
                switch (face) {
                    // The question id is matched by its exact name, including the "app:" prefix.
                    case "app:ds_surveySeekBarQuestionId":
                        view.setSurveySeekBarQuestionId(AttrValueParser.parseString(context, stin));
                        return true;
                    case "app:ds_target":
                        view.setTargetResId(AttrValueParser.parseResId(stin));
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

}
