/*
 * Applies string attributes from a dynamic screen description to a SolleVikImageSetActionView.
 * matches selects the view type. applyAttribute then switches on the attribute name, parses the
 * value with AttrValueParser and calls the matching setter. Four image layers, namely source,
 * video placeholder, foreground and background, each accept a drawable-or-color value and a url
 * per screen density. The plain url attribute goes to the Default density, and the target
 * attribute takes a resource id.
 */
package app.sollevik;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikImageSetActionView;

import parsing.AttrValueParser;
import app.density.DensityQualifiers.ScreenDensity;
import view.attr.adapters.ViewAttributeBinder;

/**
 * Binds image set attributes, given as name and value strings, to a
 * SolleVikImageSetActionView.
 */
public final class SolleVikImageSetBinder implements ViewAttributeBinder {

    /**
     * applyAttribute casts without checking, so it relies on this test having passed; any other
     * view throws ClassCastException there.
     */
    @Override
    public boolean matches(View view) {
        return view instanceof SolleVikImageSetActionView;
    }

    /**
     * Binds one image set attribute to the view.
     * <p>
     * Returns false when the attribute name is not handled.
     */
    @Override
    public boolean applyAttribute(View view, String name, String value) {
        SolleVikImageSetActionView imageSetView = (SolleVikImageSetActionView) view;
        Context context = imageSetView.getContext();

        // Names must match exactly, including the "app:" prefix. Unknown names reach default
        // without calling any setter.
        switch (name) {
            case "app:ds_target":
                // The target is parsed only as a resource id, with no drawable or color
                // alternative.
                imageSetView.setTargetResId(AttrValueParser.parseResId(value));
                return true;
            case "app:ds_imageSetSrc":
                // drawable is declared in this case and reassigned in later ones. Java allows this
                // because a switch body is one block, but wrapping this case in braces would break
                // those later assignments.
                Drawable drawable = AttrValueParser.parseDrawable(context, value);
                // Example: a value that parses as a drawable sets only the drawable and returns. A
                // value that does not is set as a color and then, by falling into the next case,
                // also as the Default-density url, so one value feeds two setters.
                if (drawable != null) {
                    imageSetView.setImageSetSrcDrawable(drawable);
                    return true;
                }
                imageSetView.setImageSetSrcColor(AttrValueParser.parseColor(context, value));
                // Falls through: the value is also applied as the default url.
            case "app:ds_imageSetSrcUrl":
                // Reached either directly by the url attribute or by fall-through from the plain
                // src attribute; the density-free url always targets ScreenDensity.Default.
                imageSetView.setImageSetSrcUrl(ScreenDensity.Default, AttrValueParser.parseUrl(context, value));
                return true;
            // The same sequence applies here for the video placeholder layer: drawable if it
            // parses, otherwise color plus default url.
            case "app:ds_imageSetVideoPlaceholderSrc":
                drawable = AttrValueParser.parseDrawable(context, value);
                if (drawable != null) {
                    imageSetView.setImageSetVideoPlaceholderSrcDrawable(drawable);
                    return true;
                }
                imageSetView.setImageSetVideoPlaceholderSrcColor(AttrValueParser.parseColor(context, value));
                // Falls through: the value is also applied as the default url.
            case "app:ds_imageSetVideoPlaceholderSrcUrl":
                imageSetView.setImageSetVideoPlaceholderSrcUrl(ScreenDensity.Default, AttrValueParser.parseUrl(context, value));
                return true;
            // The same drawable, then color-plus-url sequence, for the foreground layer.
            case "app:ds_imageSetForeground":
                drawable = AttrValueParser.parseDrawable(context, value);
                if (drawable != null) {
                    imageSetView.setImageSetForegroundDrawable(drawable);
                    return true;
                }
                imageSetView.setImageSetForegroundColor(AttrValueParser.parseColor(context, value));
                // Falls through: the value is also applied as the default url.
            case "app:ds_imageSetForegroundUrl":
                imageSetView.setImageSetForegroundUrl(ScreenDensity.Default, AttrValueParser.parseUrl(context, value));
                return true;
            // The same drawable, then color-plus-url sequence, for the background layer.
            case "app:ds_imageSetBackground":
                drawable = AttrValueParser.parseDrawable(context, value);
                if (drawable != null) {
                    imageSetView.setImageSetBackgroundDrawable(drawable);
                    return true;
                }
                imageSetView.setImageSetBackgroundColor(AttrValueParser.parseColor(context, value));
                // Falls through: the value is also applied as the default url.
            case "app:ds_imageSetBackgroundUrl":
                imageSetView.setImageSetBackgroundUrl(ScreenDensity.Default, AttrValueParser.parseUrl(context, value));
                return true;
            // From here, each case sets one layer's url for one explicit density, Mdpi, Hdpi,
            // Xhdpi, Xxhdpi or Xxxhdpi, four layers each, twenty cases in all. None of them falls
            // through, and each returns true.
            case "app:ds_imageSetSrcMdpiUrl":
                imageSetView.setImageSetSrcUrl(ScreenDensity.Mdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetForegroundMdpiUrl":
                imageSetView.setImageSetForegroundUrl(ScreenDensity.Mdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetBackgroundMdpiUrl":
                imageSetView.setImageSetBackgroundUrl(ScreenDensity.Mdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetVideoPlaceholderSrcMdpiUrl":
                imageSetView.setImageSetVideoPlaceholderSrcUrl(ScreenDensity.Mdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetSrcHdpiUrl":
                imageSetView.setImageSetSrcUrl(ScreenDensity.Hdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetForegroundHdpiUrl":
                imageSetView.setImageSetForegroundUrl(ScreenDensity.Hdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetBackgroundHdpiUrl":
                imageSetView.setImageSetBackgroundUrl(ScreenDensity.Hdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetVideoPlaceholderSrcHdpiUrl":
                imageSetView.setImageSetVideoPlaceholderSrcUrl(ScreenDensity.Hdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetSrcXhdpiUrl":
                imageSetView.setImageSetSrcUrl(ScreenDensity.Xhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetForegroundXhdpiUrl":
                imageSetView.setImageSetForegroundUrl(ScreenDensity.Xhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetBackgroundXhdpiUrl":
                imageSetView.setImageSetBackgroundUrl(ScreenDensity.Xhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetVideoPlaceholderSrcXhdpiUrl":
                imageSetView.setImageSetVideoPlaceholderSrcUrl(ScreenDensity.Xhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetSrcXxhdpiUrl":
                imageSetView.setImageSetSrcUrl(ScreenDensity.Xxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetForegroundXxhdpiUrl":
                imageSetView.setImageSetForegroundUrl(ScreenDensity.Xxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetBackgroundXxhdpiUrl":
                imageSetView.setImageSetBackgroundUrl(ScreenDensity.Xxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetVideoPlaceholderSrcXxhdpiUrl":
                imageSetView.setImageSetVideoPlaceholderSrcUrl(ScreenDensity.Xxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetSrcXxxhdpiUrl":
                imageSetView.setImageSetSrcUrl(ScreenDensity.Xxxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetForegroundXxxhdpiUrl":
                imageSetView.setImageSetForegroundUrl(ScreenDensity.Xxxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetBackgroundXxxhdpiUrl":
                imageSetView.setImageSetBackgroundUrl(ScreenDensity.Xxxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            case "app:ds_imageSetVideoPlaceholderSrcXxxhdpiUrl":
                imageSetView.setImageSetVideoPlaceholderSrcUrl(ScreenDensity.Xxxhdpi, AttrValueParser.parseUrl(context, value));
                return true;
            // An unhandled name changes nothing on the view.
            default:
                return false;
        }
    }
}
