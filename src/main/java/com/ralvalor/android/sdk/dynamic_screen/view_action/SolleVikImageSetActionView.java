/*
 * Builds an ImageSetAction at the end of inflation from a target id and four image slots: src,
 * background, foreground and video placeholder. Each slot is an Image that never changes after
 * construction and holds an optional drawable, a color and a map from screen density to URL.
 * extractAttributes fills all four slots in the constructors, and the setters replace a slot with
 * a modified copy. onFinishInflate turns each slot into one ImageSource, preferring the drawable,
 * then the best URL for the device density, then the color. It adds next-action candidates and a
 * filter from the flattened children, and getAction throws until that has happened.
 */
package com.ralvalor.android.sdk.dynamic_screen.view_action;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvalor.android.sdk.dynamic_screen.R;

import app.density.DensityLabel;
import app.density.DensityQualifiers;
import app.screen.SolleVikGraph;
import app.screen.action.Action;
import app.screen.action.ImageSetAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Preconditions;

/**
 * Used to specify an {@link app.screen.action.ImageSetAction}.
 */
public class SolleVikImageSetActionView extends ViewGroup implements SolleVikActionView {

    /**
     * @see #setTargetResId(int)
     */
    @IdRes
    private int targetResId;

    /**
     * @see #setTargetResId(int)
     */
    public static final String ds_imageSetActionTarget = "ds_target";

    /**
     * @see #setImageSetSrcColor(int)
     * @see #setImageSetSrcDrawable(Drawable)
     * @see #setImageSetSrcUrl(DensityQualifiers.ScreenDensity, String)
     * @see app.screen.action.ImageSetAction.ImageSource for details
     */
    private Image srcImage;

    public static final String ds_imageSetSrc = "ds_imageSetSrc";

    public static final String ds_imageSetSrcMdpiUrl = "ds_imageSetSrcMdpiUrl";
    public static final String ds_imageSetSrcHdpiUrl = "ds_imageSetSrcHdpiUrl";
    public static final String ds_imageSetSrcXhdpiUrl = "ds_imageSetSrcXhdpiUrl";
    public static final String ds_imageSetSrcXxhdpiUrl = "ds_imageSetSrcXxhdpiUrl";
    public static final String ds_imageSetSrcXxxhdpiUrl = "ds_imageSetSrcXxxhdpiUrl";
    public static final String ds_imageSetSrcUrl = "ds_imageSetSrcUrl";

    /**
     * @see #setImageSetBackgroundColor(int)
     * @see #setImageSetBackgroundDrawable(Drawable)
     * @see #setImageSetBackgroundUrl(DensityQualifiers.ScreenDensity, String)
     * @see app.screen.action.ImageSetAction.ImageSource for details
     */
    private Image backgroundImage;

    public static final String ds_imageSetBackground = "ds_imageSetBackground";

    public static final String ds_imageSetBackgroundMdpiUrl = "ds_imageSetBackgroundMdpiUrl";
    public static final String ds_imageSetBackgroundHdpiUrl = "ds_imageSetBackgroundHdpiUrl";
    public static final String ds_imageSetBackgroundXhdpiUrl = "ds_imageSetBackgroundXhdpiUrl";
    public static final String ds_imageSetBackgroundXxhdpiUrl = "ds_imageSetBackgroundXxhdpiUrl";
    public static final String ds_imageSetBackgroundXxxhdpiUrl = "ds_imageSetBackgroundXxxhdpiUrl";
    public static final String ds_imageSetBackgroundUrl = "ds_imageSetBackgroundUrl";

    /**
     * @see #setImageSetForegroundColor(int)
     * @see #setImageSetForegroundDrawable(Drawable)
     * @see #setImageSetForegroundUrl(DensityQualifiers.ScreenDensity, String)
     * @see app.screen.action.ImageSetAction.ImageSource for details
     */
    private Image foregroundImage;

    public static final String ds_imageSetForeground = "ds_imageSetForeground";

    public static final String ds_imageSetForegroundMdpiUrl = "ds_imageSetForegroundMdpiUrl";
    public static final String ds_imageSetForegroundHdpiUrl = "ds_imageSetForegroundHdpiUrl";
    public static final String ds_imageSetForegroundXhdpiUrl = "ds_imageSetForegroundXhdpiUrl";
    public static final String ds_imageSetForegroundXxhdpiUrl = "ds_imageSetForegroundXxhdpiUrl";
    public static final String ds_imageSetForegroundXxxhdpiUrl = "ds_imageSetForegroundXxxhdpiUrl";
    public static final String ds_imageSetForegroundUrl = "ds_imageSetForegroundUrl";

    /**
     * @see #setImageSetVideoPlaceholderSrcColor(int)
     * @see #setImageSetVideoPlaceholderSrcDrawable(Drawable)
     * @see #setImageSetVideoPlaceholderSrcUrl(DensityQualifiers.ScreenDensity, String)
     * @see app.screen.action.ImageSetAction.ImageSource for details
     */
    private Image videoPlaceholderSrcImage;

    public static final String ds_imageSetVideoPlaceholderSrc = "ds_imageSetVideoPlaceholderSrc";

    public static final String ds_imageSetVideoPlaceholderSrcMdpiUrl = "ds_imageSetVideoPlaceholderSrcMdpiUrl";
    public static final String ds_imageSetVideoPlaceholderSrcHdpiUrl = "ds_imageSetVideoPlaceholderSrcHdpiUrl";
    public static final String ds_imageSetVideoPlaceholderSrcXhdpiUrl = "ds_imageSetVideoPlaceholderSrcXhdpiUrl";
    public static final String ds_imageSetVideoPlaceholderSrcXxhdpiUrl = "ds_imageSetVideoPlaceholderSrcXxhdpiUrl";
    public static final String ds_imageSetVideoPlaceholderSrcXxxhdpiUrl = "ds_imageSetVideoPlaceholderSrcXxxhdpiUrl";
    public static final String ds_imageSetVideoPlaceholderSrcUrl = "ds_imageSetVideoPlaceholderSrcUrl";

    /**
     * Built once in onFinishInflate from the four Image slots as they stand then; before that it
     * is null, and getAction rejects the call.
     */
    private ImageSetAction action;

    /**
     * Every constructor runs extractAttributes, so all four Image slots are non-null once
     * construction ends.
     */
    public SolleVikImageSetActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikImageSetActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikImageSetActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new map holding only the densities whose attribute is set. For example, if only
     * index 17 is present, the src map is {Default: that URL}. An empty map means this slot can't
     * resolve to a URL.
     */
    private Map<DensityQualifiers.ScreenDensity, String> createDensityToUrlFromAttrs(TypedArray attrsArray , Map<DensityQualifiers.ScreenDensity, Integer> argDensityToIdAttr){

        Map<DensityQualifiers.ScreenDensity, String> densityToUrl = new HashMap<>();
        for(DensityQualifiers.ScreenDensity density : argDensityToIdAttr.keySet()){
            // getString returns null for an absent attribute, and the check below drops it, so
            // entries read from attributes are never null.
            String url = attrsArray.getString(argDensityToIdAttr.get(density));
            if(url != null){
                densityToUrl.put(density, url);
            }
        }
        return densityToUrl;
    }

    /**
     * The color at index, or 0 when the attribute holds no color (absent, or a drawable that
     * getColor can't convert).
     */
    private static int colorAt(TypedArray attrsArray, int index) {
        // Color types occupy a contiguous range of TypedValue type codes, so one bounds check
        // covers every color format, such as #RGB and #AARRGGBB.
        int type = attrsArray.getType(index);
        return type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT ? attrsArray.getColor(index, 0) : 0;
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // One TypedArray serves the target and all four image blocks, and it is recycled only
        // after the last block is read.
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SolleVikImageSetActionView, defStyleAttr, 0);

        // Every index below must match the attribute order of
        // R.styleable.SolleVikImageSetActionView. Each image uses a block of seven:
        // background 0-6, foreground 7-13, src 14-20, video placeholder 21-27. The target is 28.
        targetResId = attrsArray.getResourceId(28, 0);

        // Maps each density to the attribute index holding its URL. Within a block the offsets are
        // +1 Hdpi, +2 Mdpi, +3 Default, +4 Xhdpi, +5 Xxhdpi and +6 Xxxhdpi, with +0 left for the
        // drawable or color.
        Map<DensityQualifiers.ScreenDensity, Integer> densityToIdAttr;

        densityToIdAttr = new HashMap<>();
        // The density walk reaches the Default entry last, so its URL serves any device density
        // that has no closer URL.
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Default, 17);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Mdpi, 16);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Hdpi, 15);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xhdpi, 18);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxhdpi, 19);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxxhdpi, 20);
        // The drawable and the color are both read from the block's first index. The color
        // is 0 when that attribute is absent or holds a drawable.
        srcImage = new Image(
                attrsArray.getDrawable(14),
                colorAt(attrsArray, 14),
                createDensityToUrlFromAttrs(attrsArray, densityToIdAttr));

        // Background block, base index 0, with the same offsets as above.
        densityToIdAttr = new HashMap<>();
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Default, 3);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Mdpi, 2);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Hdpi, 1);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xhdpi, 4);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxhdpi, 5);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxxhdpi, 6);
        backgroundImage = new Image(
                attrsArray.getDrawable(0),
                colorAt(attrsArray, 0),
                createDensityToUrlFromAttrs(attrsArray, densityToIdAttr));

        // Foreground block, base index 7.
        densityToIdAttr = new HashMap<>();
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Default, 10);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Mdpi, 9);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Hdpi, 8);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xhdpi, 11);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxhdpi, 12);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxxhdpi, 13);
        foregroundImage = new Image(
                attrsArray.getDrawable(7),
                colorAt(attrsArray, 7),
                createDensityToUrlFromAttrs(attrsArray, densityToIdAttr));

        // Video placeholder block, base index 21.
        densityToIdAttr = new HashMap<>();
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Default, 24);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Mdpi, 23);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Hdpi, 22);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xhdpi, 25);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxhdpi, 26);
        densityToIdAttr.put(DensityQualifiers.ScreenDensity.Xxxhdpi, 27);
        videoPlaceholderSrcImage = new Image(
                attrsArray.getDrawable(21),
                colorAt(attrsArray, 21),
                createDensityToUrlFromAttrs(attrsArray, densityToIdAttr));

        // Recycled after the last block; the Images keep their own drawables, colors and URL maps,
        // not the array.
        attrsArray.recycle();
    }

    @Override
    public Action getAction() {
        if(action == null){
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The children list is walked twice, once for next-action candidates and once for the
        // filter.
        List<View> flattenedSubViews = SolleVikActionViewUtils.collectChildren(this);
        // In a layout preview, createSrcFromFields skips the URL lookup, and with it the
        // SolleVikGraph access.
        boolean isInEditMode = isInEditMode();
        // Each slot resolves to exactly one ImageSource here; a slot never given a drawable, URL
        // or color ends up as a ColorSource of 0.
        action = new ImageSetAction(
                targetResId,
                srcImage.createSrcFromFields(isInEditMode),
                backgroundImage.createSrcFromFields(isInEditMode),
                foregroundImage.createSrcFromFields(isInEditMode),
                videoPlaceholderSrcImage.createSrcFromFields(isInEditMode),
                SolleVikActionViewUtils.extractNextActionCandidates(flattenedSubViews),
                SolleVikActionViewUtils.extractFilter(flattenedSubViews)
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // No purpose to have a layout for this view
    }

    /**
     * copyWith keeps the slot's drawable and URLs, so a drawable set earlier still takes
     * precedence over this color in createSrcFromFields.
     */
    public void setImageSetBackgroundColor(@ColorInt int color) {
        if (backgroundImage != null) {
            backgroundImage = backgroundImage.copyWith(color);
        }
        else{
            backgroundImage = new Image(null, color, new HashMap<>());
        }
    }

    /**
     * Replaces only the drawable and keeps the color and URLs. A non-null drawable outranks both
     * when the action is built, and null lets them take over.
     */
    public void setImageSetBackgroundDrawable(Drawable drawable) {
        if (backgroundImage != null) {
            backgroundImage = new Image(drawable, backgroundImage.color, backgroundImage.densityToUrl);
        }
        else{
            backgroundImage = new Image(drawable, 0, new HashMap<>());
        }
    }

    /**
     * Adds or overwrites the URL for one density in a copy of the map, and the URLs for other
     * densities stay. For example, calling it with Hdpi twice keeps only the second URL.
     */
    public void setImageSetBackgroundUrl(DensityQualifiers.ScreenDensity argDensity, String argUrl) {
        if (backgroundImage != null) {
            backgroundImage = backgroundImage.copyWith(argDensity, argUrl);
        }
        else{
            Map<DensityQualifiers.ScreenDensity, String> densityToUrl = new HashMap<>();
            densityToUrl.put(argDensity, argUrl);
            backgroundImage = new Image(null, 0, densityToUrl);
        }
    }

    /**
     * Same copy-on-write pattern as the background setters: each call swaps in a new Image rather
     * than changing the old one.
     */
    public void setImageSetForegroundColor(@ColorInt int color) {
        if (foregroundImage != null) {
            foregroundImage = foregroundImage.copyWith(color);
        }
        else{
            foregroundImage = new Image(null, color, new HashMap<>());
        }
    }

    public void setImageSetForegroundDrawable(Drawable drawable) {
        if (foregroundImage != null) {
            foregroundImage = new Image(drawable, foregroundImage.color, foregroundImage.densityToUrl);
        }
        else{
            foregroundImage = new Image(drawable, 0, new HashMap<>());
        }
    }

    /**
     * The URL counts only when the action is built outside edit mode and no drawable is set.
     */
    public void setImageSetForegroundUrl(DensityQualifiers.ScreenDensity argDensity, String argUrl) {
        if (foregroundImage != null) {
            foregroundImage = foregroundImage.copyWith(argDensity, argUrl);
        }
        else{
            Map<DensityQualifiers.ScreenDensity, String> densityToUrl = new HashMap<>();
            densityToUrl.put(argDensity, argUrl);
            foregroundImage = new Image(null, 0, densityToUrl);
        }
    }

    /**
     * Setters have effect only before onFinishInflate, which converts srcImage into the action's
     * ImageSource once.
     */
    public void setImageSetSrcColor(@ColorInt int color) {
        if (srcImage != null) {
            srcImage = srcImage.copyWith(color);
        }
        else{
            srcImage = new Image(null, color, new HashMap<>());
        }
    }

    public void setImageSetSrcDrawable(Drawable drawable) {
        if (srcImage != null) {
            srcImage = new Image(drawable, srcImage.color, srcImage.densityToUrl);
        }
        else{
            srcImage = new Image(drawable, 0, new HashMap<>());
        }
    }

    /**
     * Passing Default supplies the URL used when no density at or below the device's has one.
     */
    public void setImageSetSrcUrl(DensityQualifiers.ScreenDensity argDensity, String argUrl) {
        if (srcImage != null) {
            srcImage = srcImage.copyWith(argDensity, argUrl);
        }
        else{
            Map<DensityQualifiers.ScreenDensity, String> densityToUrl = new HashMap<>();
            densityToUrl.put(argDensity, argUrl);
            srcImage = new Image(null, 0, densityToUrl);
        }
    }

    /**
     * A color is the last resort for this slot too. It is used only when there is neither a
     * drawable nor a matching URL, or, in edit mode, no drawable.
     */
    public void setImageSetVideoPlaceholderSrcColor(@ColorInt int color) {
        if (videoPlaceholderSrcImage != null) {
            videoPlaceholderSrcImage = videoPlaceholderSrcImage.copyWith(color);
        }
        else{
            videoPlaceholderSrcImage = new Image(null, color, new HashMap<>());
        }
    }

    public void setImageSetVideoPlaceholderSrcDrawable(Drawable drawable) {
        if (videoPlaceholderSrcImage != null) {
            videoPlaceholderSrcImage = new Image(drawable, videoPlaceholderSrcImage.color, videoPlaceholderSrcImage.densityToUrl);
        }
        else{
            videoPlaceholderSrcImage = new Image(drawable, 0, new HashMap<>());
        }
    }

    public void setImageSetVideoPlaceholderSrcUrl(DensityQualifiers.ScreenDensity argDensity, String argUrl) {
        if (videoPlaceholderSrcImage != null) {
            videoPlaceholderSrcImage = videoPlaceholderSrcImage.copyWith(argDensity, argUrl);
        }
        else{
            Map<DensityQualifiers.ScreenDensity, String> densityToUrl = new HashMap<>();
            densityToUrl.put(argDensity, argUrl);
            videoPlaceholderSrcImage = new Image(null, 0, densityToUrl);
        }
    }

    /**
     * Read once into the action by onFinishInflate, so later changes don't reach it.
     */
    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }

    /**
     * One image slot holding a drawable, a color and density-to-URL pairs. The fields are final
     * and the map is private and filled only in the constructor, so an Image doesn't change after
     * construction and the copyWith methods return new instances.
     */
    public static final class Image {

        @Nullable
        private final Drawable drawable;

        @ColorInt
        private final int color;

        /**
         * Always a private copy: the constructor copies entries in with putAll, so the caller's
         * map can change later without affecting this Image.
         */
        private final Map<DensityQualifiers.ScreenDensity, String> densityToUrl = new HashMap<>();


        /**
         * Private, so instances come only from the enclosing view and from copyWith; a null
         * drawable defers to the URLs and the color.
         */
        private Image(@Nullable Drawable drawable, @ColorInt int color, Map<DensityQualifiers.ScreenDensity, String> densityToUrl) {
            this.drawable = drawable;
            this.color = color;
            this.densityToUrl.putAll(densityToUrl);
        }

        /**
         * Keeps the color and URLs; setting the drawable to null lets them take over again.
         */
        public Image copyWith(Drawable drawable) {
            return new Image(drawable, color, densityToUrl);
        }

        public Image copyWith(@ColorInt int color) {
            return new Image(drawable, color, densityToUrl);
        }

        /**
         * Copies the map before adding, so the original Image keeps its own entries.
         */
        public Image copyWith(DensityQualifiers.ScreenDensity density, String url) {
            Map<DensityQualifiers.ScreenDensity, String> mutableDensityToUrl = new HashMap<>(densityToUrl);
            mutableDensityToUrl.put(density, url);
            return new Image(drawable, color, mutableDensityToUrl);
        }

        /**
         * Picks one source by precedence: the drawable first, then, outside edit mode, the URL for
         * the closest density at or below the device's, then the color. It never returns null,
         * because the final check falls back to ColorSource.
         */
        private ImageSetAction.ImageSource createSrcFromFields(boolean isEditMode){

            ImageSetAction.ImageSource src = null;

            if (drawable != null){
                src = new ImageSetAction.DrawableSource(drawable);
            }
            else if (!isEditMode) {

                // Densities ordered from highest to lowest; the walk below starts at the device's
                // density and moves only downward.
                DensityQualifiers.ScreenDensity[] densityPriorityListLowerBound = new DensityQualifiers.ScreenDensity[6];

                // Stays Default when the label matches no case, which limits the walk to the
                // Default URL.
                DensityQualifiers.ScreenDensity chosenDensity = DensityQualifiers.ScreenDensity.Default;
                densityPriorityListLowerBound[0] = DensityQualifiers.ScreenDensity.Xxxhdpi;
                densityPriorityListLowerBound[1] = DensityQualifiers.ScreenDensity.Xxhdpi;
                densityPriorityListLowerBound[2] = DensityQualifiers.ScreenDensity.Xhdpi;
                densityPriorityListLowerBound[3] = DensityQualifiers.ScreenDensity.Hdpi;
                densityPriorityListLowerBound[4] = DensityQualifiers.ScreenDensity.Mdpi;
                densityPriorityListLowerBound[5] = DensityQualifiers.ScreenDensity.Default;

                // Lazily create the density label of the graph before reading the device qualifier
                SolleVikGraph graph = SolleVikGraph.getInstance();
                // The label is created once and stored on the shared graph, so later calls reuse
                // it.
                if (graph.densityLabel == null) {
                    Context context = graph.context;
                    // The label is built from the graph's context, so that context has to be set
                    // before the first lookup outside edit mode.
                    Preconditions.checkNotNull(context);
                    graph.densityLabel = new DensityLabel(context);
                }

                // Each recognized label selects the matching ScreenDensity, which sets where the
                // walk below begins.
                switch(graph.densityLabel.getLabel()) {
                    case "xxxhdpi":
                        chosenDensity = DensityQualifiers.ScreenDensity.Xxxhdpi;
                        break;
                    case "xxhdpi":
                        chosenDensity = DensityQualifiers.ScreenDensity.Xxhdpi;
                        break;
                    case "":
                        chosenDensity = DensityQualifiers.ScreenDensity.Default;
                        break;
                    case "xhdpi":
                        chosenDensity = DensityQualifiers.ScreenDensity.Xhdpi;
                        break;
                    case "hdpi":
                        chosenDensity = DensityQualifiers.ScreenDensity.Hdpi;
                        break;
                    case "mdpi":
                        chosenDensity = DensityQualifiers.ScreenDensity.Mdpi;
                        break;
                }
                // Becomes true at the chosen density and stays true, so entries above it are
                // skipped. For example, take an xhdpi device with URLs for Mdpi and Xxhdpi:
                // Xxxhdpi and Xxhdpi are skipped, Xhdpi and Hdpi have no URL, and the Mdpi URL is
                // used.
                boolean afterOrEqualChosenDensity = false;
                for(DensityQualifiers.ScreenDensity densityPriority : densityPriorityListLowerBound){
                    if(!afterOrEqualChosenDensity && densityPriority == chosenDensity){
                        afterOrEqualChosenDensity = true;
                    }
                    if(afterOrEqualChosenDensity){
                        // The first URL found wins and ends the loop; if none exists at or below
                        // the chosen density, src stays null.
                        if(densityToUrl.containsKey(densityPriority)){
                            src = new ImageSetAction.UrlSource(densityToUrl.get(densityPriority));
                            break;
                        }
                    }
                }
            }
            // src is still null when there is no drawable and either edit mode skipped the URL
            // lookup or no URL matched. In that case the color, 0 unless one was set, fills in.
            if(src == null){
                src = new ImageSetAction.ColorSource(color);
            }
            return src;
        }
    }
}
