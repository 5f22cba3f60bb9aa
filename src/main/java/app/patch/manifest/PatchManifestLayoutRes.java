/*
 * Holds a PatchManifest whose values are all passed in through the constructor, with no JSON or
 * file reading. Whether onboarding is active is a stored flag here, not derived from the pages.
 * The constructor copies each list and the custom-screen map, and every list getter returns
 * another fresh copy, so callers cannot change the stored lists through them.
 */
package app.patch.manifest;

import util.ArrayFactory;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import layout.LayoutConfig;
import layout.LayoutConfigImpl;

public final class PatchManifestLayoutRes implements PatchManifest
{
    public final int patchIndex;

    /**
     * isOnBoardingActive returns this as given, even when pages is null or empty.
     */
    public final boolean onBoardingActive;
    public final boolean userSwipeable;

    public final int orientation;

    /**
     * Each of these four lists is null when its constructor argument was null; otherwise it is a
     * copy made at construction.
     */
    public final ArrayList descriptions;

    public final ArrayList pages;

    public final ArrayList noFreeTrialDescriptions;

    public final ArrayList noFreeTrialPages;

    @Nullable
    public final LayoutConfig overlayScreen;

    @Nullable
    public final LayoutConfig backgroundScreen;

    @Nullable
    public final HashMap customScreens;

    public PatchManifestLayoutRes(int patchIndex, boolean onBoardingActive,
                                               boolean userSwipeable, int orientation,
                                               @Nullable ArrayList descriptions,
                                               @Nullable ArrayList pages,
                                               @Nullable ArrayList noFreeTrialDescriptions,
                                               @Nullable ArrayList noFreeTrialPages,
                                               @Nullable LayoutConfigImpl overlayScreen,
                                               @Nullable LayoutConfigImpl backgroundScreen,
                                               @Nullable HashMap customScreens) {
        ArrayFactory.ordinal(orientation);
        this.patchIndex = patchIndex;
        this.onBoardingActive = onBoardingActive;
        this.userSwipeable = userSwipeable;
        this.orientation = orientation;
        // The copies are shallow: the lists and map are new, but the LayoutConfig elements are
        // shared with the caller.
        if (descriptions == null) {
            this.descriptions = null;
        } else {
            this.descriptions = new ArrayList<>(descriptions);
        }
        if (pages == null) {
            this.pages = null;
        } else {
            this.pages = new ArrayList<>(pages);
        }
        if (noFreeTrialDescriptions == null) {
            this.noFreeTrialDescriptions = null;
        } else {
            this.noFreeTrialDescriptions = new ArrayList<>(noFreeTrialDescriptions);
        }
        if (noFreeTrialPages == null) {
            this.noFreeTrialPages = null;
        } else {
            this.noFreeTrialPages = new ArrayList<>(noFreeTrialPages);
        }
        this.overlayScreen = overlayScreen;
        this.backgroundScreen = backgroundScreen;
        if (customScreens == null) {
            this.customScreens = null;
        } else {
            this.customScreens = new HashMap<>(customScreens);
        }
    }

    @Override
    public final boolean isOnBoardingActive() {
        return this.onBoardingActive;
    }

    @Override
    @Nullable
    public final LayoutConfig getBackground() {
        return this.backgroundScreen;
    }

    @Override
    @Nullable
    public final LayoutConfig getOverlay() {
        return this.overlayScreen;
    }

    @Override
    public final int getOrientation() {
        return this.orientation;
    }

    @Override
    @Nullable
    public final ArrayList getExtraPages() {
        // Every list getter works the same way: null when the field is null, otherwise a new copy,
        // so changes to the result never reach this object.
        if (descriptions == null) {
            return null;
        } else {
            return new ArrayList(descriptions);
        }
    }

    @Override
    @Nullable
    public final ArrayList getAlternatePages() {
        if (noFreeTrialPages == null) {
            return null;
        } else {
            return new ArrayList(noFreeTrialPages);
        }
    }

    @Override
    public final String toDebugString() {
        // Only patchIndex is printed.
        return new StringBuilder().append("PatchManifestLayoutRes{patchIndex=")
                .append(this.patchIndex).append('}').toString();
    }

    @Override
    @Nullable
    public final ArrayList getAlternateExtraPages() {
        if (noFreeTrialDescriptions == null) {
            return null;
        } else {
            return new ArrayList(noFreeTrialDescriptions);
        }
    }

    @Override
    @Nullable
    public final ArrayList getPages() {
        if (pages == null) {
            return null;
        } else {
            return new ArrayList(pages);
        }
    }

    @Override
    @Nullable
    public final HashMap getScreenLayouts() {
        // Unlike the list getters, this returns the stored map itself, which is the copy made in
        // the constructor.
        return this.customScreens;
    }

    @Override
    public final boolean isPagingEnabled() {
        return this.userSwipeable;
    }
}
