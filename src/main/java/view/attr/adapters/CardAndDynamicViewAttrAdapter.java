/*
 * Copies string attributes onto a CardView or a SolleVik view, one attribute per applyAttribute
 * call. Each call switches first on viewKind to pick and cast the view, then on attrName, parses
 * the value with AttrValueParser and passes it to the view's setter. It returns true when the name
 * was recognised and false otherwise, and nothing here catches exceptions from the parser or the
 * setters.
 */
package view.attr.adapters;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikCornerTextView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikClickActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikHidePasswordActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikLoginFacebookActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikReadVideoActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikShowActionView;

import parsing.AttrValueParser;

/**
 * One binder covers seven view types. viewKind selects the type in both matches and
 * applyAttribute. Any value other than 0 to 5 falls to SolleVikShowActionView. applyAttribute
 * casts without checking, so it relies on matches having accepted the view first.
 */
@SuppressWarnings("ConstantConditions")
public final class CardAndDynamicViewAttrAdapter implements ViewAttributeBinder {

	/**
	 * Fixed at construction, so each instance serves exactly one view type, and handling all seven
	 * types needs one instance per kind.
	 */
	public final int viewKind;

	public CardAndDynamicViewAttrAdapter(int viewKind) {
		this.viewKind = viewKind;
	}

	@Override
	public boolean matches(View view) {
		switch (viewKind) {
			case 0:
				return view instanceof CardView;
			case 1:
				return view instanceof SolleVikCornerTextView;
			case 2:
				return view instanceof SolleVikClickActionView;
			case 3:
				return view instanceof SolleVikHidePasswordActionView;
			case 4:
				return view instanceof SolleVikLoginFacebookActionView;
			case 5:
				return view instanceof SolleVikReadVideoActionView;
			default:
				return view instanceof SolleVikShowActionView;
		}
	}

	@Override
	public boolean applyAttribute(View view, String attrName, String attrValue) {
		// Starts true and is cleared only by the default branch of an inner switch, so the result
		// reports whether the name was recognised, not whether the value made sense.
		boolean z = true;
		switch (viewKind) {
			case 0:
				CardView cardView = (CardView) view;
				// Declared here but scoped to the whole switch block, so the later cases reassign
				// it instead of declaring a new one.
				Context context = cardView.getContext();
				switch (attrName) {
					case "app:cardBackgroundColor":
						{
							// A # value sets a single colour, and otherwise the resource is passed
							// as a whole ColorStateList, which keeps its per-state colours.
							if (attrValue.startsWith("#")) {
								cardView.setCardBackgroundColor(AttrValueParser.parseColor(attrValue));
							} else {
								cardView.setCardBackgroundColor(AttrValueParser.getColorStateList(view.getContext(), attrValue));
							}
						}
						break;
					case "app:cardElevation":
						{
							// Elevation and radius take the float from parseDimension, while the
							// corner text view below uses parseDimensionPixelSize.
							cardView.setCardElevation(AttrValueParser.parseDimension(context, attrValue));
						}
						break;
					case "app:cardCornerRadius":
						{
							cardView.setRadius(AttrValueParser.parseDimension(context, attrValue));
						}
						break;
					default:
						z = false;
						break;
				}
				return z;
			case 1:
				SolleVikCornerTextView cornerTextView = (SolleVikCornerTextView) view;
				context = cornerTextView.getContext();
				switch (attrName) {
					case "app:ds_cornerTextViewBackgroundColor":
						if (attrValue.startsWith("#")) {
							cornerTextView.setBgColor(AttrValueParser.parseColor(attrValue));
						} else {
							// setBgColor takes one int, so a resource colour list is reduced to
							// its default colour and any state variants are dropped.
							cornerTextView.setBgColor(AttrValueParser.getColorStateList(cornerTextView.getContext(), attrValue).getDefaultColor());
						}
						break;
					case "app:ds_cornerTextViewAll":
						// The all-corners attribute uses the one-argument setCorner with a single
						// pixel size.
						cornerTextView.setCorner(AttrValueParser.parseDimensionPixelSize(context, attrValue));
						break;
					case "app:ds_cornerTextViewStrokeColor":
						if (attrValue.startsWith("#")) {
							cornerTextView.setStrokeColor(AttrValueParser.parseColor(attrValue));
						} else {
							cornerTextView.setStrokeColor(AttrValueParser.getColorStateList(cornerTextView.getContext(), attrValue).getDefaultColor());
						}
						break;
					case "app:ds_cornerTextViewStrokeWidth":
						cornerTextView.setStrokeWidth(AttrValueParser.parseDimensionPixelSize(context, attrValue));
						break;
					case "app:ds_cornerTextViewTopLeft":
						// Each per-corner attribute puts its size in one of four positions,
						// ordered top-left, top-right, bottom-right, bottom-left as the case names
						// show, and 0 in the other three.
						cornerTextView.setCorner(AttrValueParser.parseDimensionPixelSize(context, attrValue), 0, 0, 0);
						break;
					case "app:ds_cornerTextViewTopRight":
						cornerTextView.setCorner(0, AttrValueParser.parseDimensionPixelSize(context, attrValue), 0, 0);
						break;
					case "app:ds_cornerTextViewBottomRight":
						cornerTextView.setCorner(0, 0, AttrValueParser.parseDimensionPixelSize(context, attrValue), 0);
						break;
					case "app:ds_cornerTextViewBottomLeft":
						cornerTextView.setCorner(0, 0, 0, AttrValueParser.parseDimensionPixelSize(context, attrValue));
						break;
					default:
						z = false;
						break;
				}
				return z;
			case 2:
				SolleVikClickActionView clickActionViewView = (SolleVikClickActionView) view;
				context = clickActionViewView.getContext();
				switch (attrName) {
					case "app:ds_target":
						// The target value is a view id reference, turned into an id by
						// parseViewId before setTargetResId receives it.
						clickActionViewView.setTargetResId(AttrValueParser.parseViewId(attrValue));
						break;
					case "app:ds_clickActionEventPayload":
						// The payload goes through getString with the view's context before it is
						// stored.
						clickActionViewView.setEventPayload(AttrValueParser.getString(context, attrValue));
						break;
					default:
						z = false;
						break;
				}
				return z;
			case 3:
				SolleVikHidePasswordActionView hidePasswordActionView = (SolleVikHidePasswordActionView) view;
				context = hidePasswordActionView.getContext();
				// Kinds 3, 4 and 5 accept only ds_target, and every other name returns false.
				switch (attrName) {
					case "app:ds_target":
						hidePasswordActionView.setTargetResId(AttrValueParser.parseViewId(attrValue));
						break;
					default:
						z = false;
						break;
				}
				return z;
			case 4:
				SolleVikLoginFacebookActionView facebookView = (SolleVikLoginFacebookActionView) view;
				context = facebookView.getContext();
				switch (attrName) {
					case "app:ds_target":
						facebookView.setTargetResId(AttrValueParser.parseViewId(attrValue));
						break;
					default:
						z = false;
						break;
				}
				return z;
			case 5:
				SolleVikReadVideoActionView readVideoActionView = (SolleVikReadVideoActionView) view;
				context = readVideoActionView.getContext();
				switch (attrName) {
					case "app:ds_target":
						readVideoActionView.setTargetResId(AttrValueParser.parseViewId(attrValue));
						break;
					default:
						z = false;
						break;
				}
				return z;
			default:
				SolleVikShowActionView showActionView = (SolleVikShowActionView) view;
				context = showActionView.getContext();
				switch (attrName) {
					case "app:ds_target":
						showActionView.setTargetResId(AttrValueParser.parseViewId(attrValue));
						break;
					case "app:ds_fadeInDurationInMilli":
						// The fade duration is read with getInteger and passed on unchanged.
						showActionView.setFadeInDurationInMilli(AttrValueParser.getInteger(context, attrValue));
						break;
					default:
						z = false;
						break;
				}
				return z;
		}
	}
}
