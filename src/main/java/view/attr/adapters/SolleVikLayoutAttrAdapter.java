/*
 * Copies string attributes onto a LinearLayout or a SolleVik view, one attribute per
 * applyAttribute call. viewKind picks and casts the view, attrName picks the setter, and
 * AttrValueParser converts the value. Each inner switch returns false from its default branch and
 * true after a recognised case. So false means an unknown name, an unknown orientation word or
 * malformed JSON in the survey maps.
 */
package view.attr.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikCornerView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikCloseActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikInjectBillingTextActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikLoginGoogleActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikRegisterActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikShowHideOnConditionsActionView;

import org.json.JSONException;

import parsing.AttrValueParser;

/**
 * One binder covers seven view types, chosen by viewKind in both matches and applyAttribute. Any
 * value other than 0 to 5 selects SolleVikShowHideOnConditionsActionView. The casts in
 * applyAttribute assume matches accepted the view.
 */
@SuppressWarnings("ConstantConditions")
public final class SolleVikLayoutAttrAdapter implements ViewAttributeBinder {

	/**
	 * Set once in the constructor, so one instance serves one view kind for its whole life.
	 */
	public final int viewKind;

	public SolleVikLayoutAttrAdapter(int viewKind) {
		this.viewKind = viewKind;
	}

	@Override
	public boolean matches(View view) {
		switch (viewKind) {
			case 0:
				return view instanceof LinearLayout;
			case 1:
				return view instanceof SolleVikCornerView;
			case 2:
				return view instanceof SolleVikCloseActionView;
			case 3:
				return view instanceof SolleVikInjectBillingTextActionView;
			case 4:
				return view instanceof SolleVikLoginGoogleActionView;
			case 5:
				return view instanceof SolleVikRegisterActionView;
			default:
				return view instanceof SolleVikShowHideOnConditionsActionView;
		}
	}

	@Override
	public boolean applyAttribute(View view, String attrName, String attrValue) {
		switch (viewKind) {
			case 0:
				LinearLayout linearLayout = (LinearLayout) view;
				switch (attrName) {
					case "android:orientation":
						// Only the exact words vertical and horizontal are accepted, and any other
						// spelling returns false and leaves the orientation unchanged.
						switch (attrValue) {
							case "vertical":
								linearLayout.setOrientation(LinearLayout.VERTICAL);
								break;
							case "horizontal":
								linearLayout.setOrientation(LinearLayout.HORIZONTAL);
								break;
							default:
								return false;
						}
						break;
					case "android:clipChildren":
						// clipChildren is read as a boolean with the layout's context.
						linearLayout.setClipChildren(AttrValueParser.getBoolean(linearLayout.getContext(), attrValue));
						break;
					case "android:gravity":
						linearLayout.setGravity(AttrValueParser.parseGravity(attrValue));
						break;
					default:
						return false;
				}
				return true;
			case 1:
				SolleVikCornerView ccV = (SolleVikCornerView) view;
				// Declared inside case 1 but scoped to the whole switch block, so the later cases
				// reassign this same variable.
				Context context = ccV.getContext();
				switch (attrName) {
					case "app:ds_cornerViewBackgroundColor":
						// A # value is a literal colour. Otherwise a colour resource is resolved
						// and only its default colour is kept, because setBgColor takes one int.
						if (attrValue.startsWith("#")) {
							ccV.setBgColor(AttrValueParser.parseColor(attrValue));
						} else {
							ccV.setBgColor(AttrValueParser.getColorStateList(ccV.getContext(), attrValue).getDefaultColor());
						}
						break;
					case "app:ds_cornerViewAll":
						// The all-corners attribute uses the one-argument setCorner with a single
						// pixel size.
						ccV.setCorner(AttrValueParser.parseDimensionPixelSize(context, attrValue));
						break;
					case "app:ds_cornerViewTopLeft":
						// Each per-corner attribute places its pixel size in one of four
						// positions, in the order top-left, top-right, bottom-right, bottom-left,
						// with 0 in the rest.
						ccV.setCorner(AttrValueParser.parseDimensionPixelSize(context, attrValue), 0, 0, 0);
						break;
					case "app:ds_cornerViewTopRight":
						ccV.setCorner(0, AttrValueParser.parseDimensionPixelSize(context, attrValue), 0, 0);
						break;
					case "app:ds_cornerViewBottomRight":
						ccV.setCorner(0, 0, AttrValueParser.parseDimensionPixelSize(context, attrValue), 0);
						break;
					case "app:ds_cornerViewBottomLeft":
						ccV.setCorner(0, 0, 0, AttrValueParser.parseDimensionPixelSize(context, attrValue));
						break;
					default:
						return false;
				}
				return true;
			case 2:
				SolleVikCloseActionView closeActionView = (SolleVikCloseActionView) view;
				context = closeActionView.getContext();
				switch (attrName) {
					case "app:ds_target":
						// ds_target is handled by every kind here except the layout and the corner
						// view, and it is always parsed as a view id.
						closeActionView.setTargetResId(AttrValueParser.parseViewId(attrValue));
						break;
					default:
						return false;
				}
				return true;
			case 3:
				SolleVikInjectBillingTextActionView injectBillingTextActionView = (SolleVikInjectBillingTextActionView) view;
				context = injectBillingTextActionView.getContext();
				switch (attrName) {
					case "app:ds_target":
						injectBillingTextActionView.setTargetResId(AttrValueParser.parseViewId(attrValue));
						break;
					case "app:ds_injectBillingTextSku":
						// The SKU goes through getString with the view's context before it is
						// stored.
						injectBillingTextActionView.setSku(AttrValueParser.getString(context, attrValue));
						break;
					default:
						return false;
				}
				return true;
			case 4:
				SolleVikLoginGoogleActionView loginGoogleActionView = (SolleVikLoginGoogleActionView) view;
				context = loginGoogleActionView.getContext();
				switch (attrName) {
					case "app:ds_target":
						loginGoogleActionView.setTargetResId((AttrValueParser.parseViewId(attrValue)));
						break;
					default:
						return false;
				}
				return true;
			case 5:
				SolleVikRegisterActionView registerActionView = (SolleVikRegisterActionView) view;
				context = registerActionView.getContext();
				switch (attrName) {
					case "app:ds_registerActionEmail":
						// Email and password are parsed with parseViewId, so these setters receive
						// view ids, not literal email or password text.
						registerActionView.setEmail(AttrValueParser.parseViewId(attrValue));
						break;
					case "app:ds_registerActionPassword":
						registerActionView.setPassword(AttrValueParser.parseViewId(attrValue));
						break;
					case "app:ds_target":
						registerActionView.setTargetResId((AttrValueParser.parseViewId(attrValue)));
						break;
					case "app:ds_termsAcceptanceCheckboxInverse":
						// The inverse flag is a boolean read with getBoolean, while the checkbox
						// attribute below is a view id.
						registerActionView.setTermsAcceptanceCheckboxInverse((AttrValueParser.getBoolean(context, attrValue)));
						break;
					case "app:ds_termsAcceptanceCheckbox":
						registerActionView.setTermsAcceptanceCheckboxResId((AttrValueParser.parseViewId(attrValue)));
						break;
					default:
						return false;
				}
				return true;
			default:
				SolleVikShowHideOnConditionsActionView showHideOnConditionsActionView = (SolleVikShowHideOnConditionsActionView) view;
				context = showHideOnConditionsActionView.getContext();
				switch (attrName) {
					case "app:ds_showHideOnConditionsInputTextIds":
						// Both id lists are passed on as the raw attribute string, without any
						// parsing here.
						showHideOnConditionsActionView.setInputTextIds(attrValue);
						break;
					case "app:ds_showHideOnConditionsInputImageIds":
						showHideOnConditionsActionView.setInputImageIds(attrValue);
						break;
					case "app:ds_target":
						showHideOnConditionsActionView.setTargetResId((AttrValueParser.parseViewId(attrValue)));
						break;
					case "app:ds_showHideOnConditionsSurveySingleChoiceJsonMap":
						// A JSONException from the view is logged and turned into false, so
						// malformed JSON is reported the same way as an unrecognised attribute.
						try {
							showHideOnConditionsActionView.setSurveySingleChoiceJsonMap(attrValue);
						} catch (JSONException e) {
							Log.e("SolleVik", "SolleVikShowHideOnConditionsActionViewAttrAdapter fail to parse json array", e);
							return false;
						}
						break;
					case "app:ds_showHideOnConditionsSurveyMultiChoiceJsonMap":
						try {
							// Same handling as the single-choice map: log the error, then return
							// false.
							showHideOnConditionsActionView.setSurveyMultiChoiceJsonMap(attrValue);
						} catch (JSONException e) {
							Log.e("SolleVik", "SolleVikShowHideOnConditionsActionViewAttrAdapter fail to parse json array", e);
							return false;
						}
						break;
					default:
						return false;
				}
				return true;
		}
	}
}
