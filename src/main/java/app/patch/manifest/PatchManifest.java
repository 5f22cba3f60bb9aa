/*
 * Declares the read-only view of a parsed patch: step pages and their extra description pages, the
 * alternate no-free-trial sets, overlay and background screens, named screen layouts, orientation,
 * and whether paging is on.
 */
package app.patch.manifest;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import layout.LayoutConfig;

public interface PatchManifest
{
    boolean isOnBoardingActive();

    @Nullable
    LayoutConfig getBackground();

    @Nullable
    LayoutConfig getOverlay();

    int getOrientation();

    @Nullable
    ArrayList getExtraPages();

    @Nullable
    ArrayList getAlternatePages();

    String toDebugString();

    @Nullable
    ArrayList getAlternateExtraPages();

    @Nullable
    ArrayList getPages();

    @Nullable
    HashMap getScreenLayouts();

    boolean isPagingEnabled();
}
