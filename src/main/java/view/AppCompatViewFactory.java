/*
 * Swaps plain ImageView and TextView tags for their AppCompat widgets, but only when the tag
 * carries an attribute that those widgets alone handle. Every other tag, and any such tag without
 * one of those attributes, gets null. The four-argument overload forwards to the five-argument one
 * with a null parent.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import layout.BaseInflater;
import layout.ViewCreator;

public final class AppCompatViewFactory implements BaseInflater.Factory2 {
	public final ViewInflater inflater;

	public AppCompatViewFactory(ViewInflater inflater) {
		this.inflater = inflater;
	}

	@Nullable
	@Override
	public View createView(@Nullable View parent, String name, Context context, AttributeSet attrs, ViewCreator superFactory) {
		if ("ImageView".equals(name)) {
			// Only AppCompat image views understand these attributes
			boolean useAppCompat = false;
			// Attributes are matched by name and the scan stops at the first hit. For example, an
			// ImageView tag with tint gives an AppCompatImageView, while one with only src returns
			// null.
			for (int i = 0, max = attrs.getAttributeCount(); i < max; i++) {
				String attributeName = attrs.getAttributeName(i);
				if ("srcCompat".equals(attributeName) || "app:tint".equals(attributeName) || "tint".equals(attributeName)) {
					useAppCompat = true;
					break;
				}
			}
			if (useAppCompat) {
				// The widget is built from the context alone, and the scanned attributes are not
				// passed to its constructor.
				return new AppCompatImageView(context);
			}
		} else if ("TextView".equals(name)) {
			// Only AppCompat text views understand auto sizing
			boolean useAppCompat = false;
			for (int i = 0, max = attrs.getAttributeCount(); i < max; i++) {
				if ("autoSizeTextType".equals(attrs.getAttributeName(i))) {
					useAppCompat = true;
					break;
				}
			}
			if (useAppCompat) {
				return new AppCompatTextView(context);
			}
		}
		return null;
	}

	@Nullable
	@Override
	public View createView(String name, Context context, AttributeSet attrs, ViewCreator superFactory) {
		return createView(null, name, context, attrs, superFactory);
	}
}
