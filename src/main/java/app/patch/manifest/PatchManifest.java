package app.patch.manifest;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import layout.LayoutConfig;

/**
 * Read-only view of a patch's onboarding and custom screens; implementations differ in whether
 * returned collections are copies.
 */
public interface PatchManifest
{
    boolean isOnBoardingActive();

    @Nullable
    LayoutConfig getBackgroundScreen();

    @Nullable
    LayoutConfig getOverlayScreen();

    int getOrientation();

    @Nullable
    ArrayList getDescriptions();

    @Nullable
    ArrayList getNoFreeTrialPages();

    String toDebugString();

    @Nullable
    ArrayList getNoFreeTrialDescriptions();

    @Nullable
    ArrayList getPages();

    @Nullable
    HashMap getCustomScreens();

    boolean isUserSwipeable();
}
