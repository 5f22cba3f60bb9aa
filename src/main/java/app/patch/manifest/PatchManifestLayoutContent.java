/*
 * Builds an immutable PatchManifest from a JSON manifest plus the layout XML files in a given
 * directory. fromJson reads the ids and optional qualifiers first. Only when onboarding is
 * available does it also read the swipe flag, a forced orientation, the two step arrays (through
 * parseScreenSet) and the overlay and background screens. Custom screens are read in every case.
 * parseScreenSet and parseScreen turn each screen object into a LayoutConfigImpl by reading the
 * named XML files. The constructor copies every list and map, and the getters for main pages,
 * extra pages and custom screens return fresh copies.
 */
package app.patch.manifest;

import androidx.annotation.Nullable;

import util.ArrayFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import layout.LayoutConfig;
import layout.LayoutConfigImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Preconditions;

import files.FileText;

public final class PatchManifestLayoutContent
        implements PatchManifest
{
        /**
         * All three come from required JSON keys, but the constructor null-checks only the two
         * ids.
         */
        public final int patchIndex;
        public final String patchId;
        public final String patchesId;

        /**
         * Each qualifier is null when its key is absent, and only toDebugString reads them back.
         */
        @Nullable
        public final String qualifierSmallestWidth;
        @Nullable
        public final String qualifierLanguage;
        @Nullable
        public final String qualifierDensity;

        /**
         * Set from on_boarding_available when that key exists; otherwise true exactly when
         * on_boarding_steps is present.
         */
        public final boolean onBoardingAvailable;
        public final boolean userSwipeable;
        public final int orientation;

        /**
         * pages holds the step screens and descriptions their optional extra screens, both from
         * on_boarding_steps; the noFreeTrial pair mirrors them from
         * on_boarding_no_free_trial_steps. All four stay null when onboarding is unavailable or
         * the array is empty.
         */
        @Nullable
        public final ArrayList descriptions;
        @Nullable
        public final ArrayList pages;
        @Nullable
        public final ArrayList noFreeTrialDescriptions;
        @Nullable
        public final ArrayList noFreeTrialPages;
        @Nullable
        public final LayoutConfig overlayScreen;
        @Nullable
        public final LayoutConfig backgroundScreen;
        @Nullable
        public final HashMap customScreens;

    public PatchManifestLayoutContent(int patchIndex, String patchId, String patchesId,
                                                @Nullable String qualifierSmallestWidth,
                                                @Nullable String qualifierLanguage,
                                                @Nullable String qualifierDensity,
                                                boolean onBoardingAvailable, boolean userSwipeable,
                                                int orientation, @Nullable List descriptions,
                                                @Nullable List pages,
                                                @Nullable List noFreeTrialDescriptions,
                                                @Nullable List noFreeTrialPages,
                                                @Nullable LayoutConfigImpl overlayScreen,
                                                @Nullable LayoutConfigImpl backgroundScreen,
                                                @Nullable HashMap customScreens)
        {
        // The ids must be non-null; every other reference argument may be null.
        Preconditions.checkNotNull(patchId);
        Preconditions.checkNotNull(patchesId);
        ArrayFactory.ordinal(orientation);
        this.patchIndex = patchIndex;
        this.patchId = patchId;
        this.patchesId = patchesId;
        this.qualifierSmallestWidth = qualifierSmallestWidth;
        this.qualifierLanguage = qualifierLanguage;
        this.qualifierDensity = qualifierDensity;
        this.onBoardingAvailable = onBoardingAvailable;
        this.userSwipeable = userSwipeable;
        this.orientation = orientation;
        // Each non-null collection is copied into a new container, so later changes to the
        // caller's list or map do not reach this object; the elements themselves are shared, and
        // null stays null.
        if (descriptions == null)
            this.descriptions = null;
        else
                this.descriptions = new ArrayList<>(descriptions);
        if (pages == null)
            this.pages = null;
        else
                this.pages = new ArrayList<>(pages);
        if (noFreeTrialDescriptions == null)
            this.noFreeTrialDescriptions = null;
        else
                this.noFreeTrialDescriptions = new ArrayList<>(noFreeTrialDescriptions);
        if (noFreeTrialPages == null)
            this.noFreeTrialPages = null;
        else
                this.noFreeTrialPages = new ArrayList<>(noFreeTrialPages);
        this.overlayScreen = overlayScreen;
        this.backgroundScreen = backgroundScreen;
        if (customScreens == null)
            this.customScreens = null;
        else
                this.customScreens = new HashMap<>(customScreens);
    }

        public static PatchManifestLayoutContent fromJson(File patchesFile, JSONObject json)
                throws Exception
        {
        // These three keys are required: org.json's getInt and getString throw JSONException when
        // a key is absent.
        int patchIndex = json.getInt("patch_index");
        String patchId = json.getString("patch_id");
        String patchesId = json.getString("patches_id");
        String qualifierSmallestWidth = null;
        if (json.has("qualifier_smallest_width"))
                qualifierSmallestWidth = json.getString("qualifier_smallest_width");
        String qualifierLanguage = null;
        if (json.has("qualifier_language"))
                qualifierLanguage = json.getString("qualifier_language");
        String qualifierDensity = null;
        if (json.has("qualifier_density"))
                qualifierDensity = json.getString("qualifier_density");
        // For example, on_boarding_available set to false with on_boarding_steps present gives
        // false; omitting on_boarding_available while including on_boarding_steps gives true.
        boolean onBoardingAvailable = json.has("on_boarding_available")
                ? json.getBoolean("on_boarding_available") : json.has("on_boarding_steps");
        // These are the values kept when onboarding is unavailable: swiping is allowed,
        // orientation is 1 and every screen field is null.
        boolean userSwipeable = true;
        LayoutConfigImpl overlayScreen = null;
        List pages = null;
        LayoutConfigImpl backgroundScreen = null;
        List noFreeTrialPages = null;
        List descriptions = null;
        List noFreeTrialDescriptions = null;
        int orientation = 1;
        if (onBoardingAvailable)
        {
                if (json.has("on_boarding_view_pager_user_swipeable"))
                        userSwipeable = json.getBoolean("on_boarding_view_pager_user_swipeable");
                if (json.has("on_boarding_force_orientation"))
                {
                // Takes the first value from ArrayFactory.getOrientationValues(3) whose name
                // equals the JSON string exactly; with no match, orientation keeps its default of
                // 1.
                String orientationName = json.getString("on_boarding_force_orientation");
                        int[] orientationValues = ArrayFactory.getOrientationValues(3);
                        int index = 0;
                for (int count = orientationValues.length; index < count; ++index)
                {
                        int orientationValue = orientationValues[index];
                        if (ArrayFactory.orientationName(orientationValue).equals(orientationName))
                        {
                                orientation = orientationValue;
                                break;
                        }
                }
                        // A matched value of 0 is also turned into 1, so orientation never ends up
                        // 0 here.
                        if (orientation == 0)
                                orientation = 1;
                }
        // Both step arrays are required once onboarding is available: getJSONArray throws if
        // either key is missing, even when on_boarding_available was set explicitly.
        PatchManifestLayoutContent.ScreenSet onBoardingScreens = parseScreenSet
                (json.getJSONArray("on_boarding_steps"), patchesFile);
        PatchManifestLayoutContent.ScreenSet noFreeTrialScreens = parseScreenSet
                (json.getJSONArray("on_boarding_no_free_trial_steps"), patchesFile);
        if (json.has("on_boarding_overlay_screen"))
                overlayScreen = PatchManifestLayoutContent.parseScreen(patchesFile,
                        json.getJSONObject("on_boarding_overlay_screen"));
        boolean hasBackgroundScreen = json.has("on_boarding_background_screen");
        // The ScreenSet lists are passed on as they are, and the constructor makes the copies.
        pages = onBoardingScreens.pages;
        descriptions = onBoardingScreens.descriptions;
        noFreeTrialPages = noFreeTrialScreens.pages;
        noFreeTrialDescriptions = noFreeTrialScreens.descriptions;
        if (hasBackgroundScreen)
                backgroundScreen = PatchManifestLayoutContent.parseScreen(patchesFile,
                        json.getJSONObject("on_boarding_background_screen"));
        }
        // Custom screens are parsed whether or not onboarding is available. The map is null when
        // the key is absent and empty when its object has no keys.
        HashMap customScreens = null;
        if (json.has("custom_screens"))
        {
                customScreens = new HashMap();
                JSONObject jsonCustomScreens = json.getJSONObject("custom_screens");
                Iterator keysIterator = jsonCustomScreens.keys();
        while (keysIterator.hasNext())
        {
        // Each entry keeps its JSON key as the name, and its value goes through the same
        // parseScreen as the step screens.
        String screenName = (String)keysIterator.next();
                LayoutConfigImpl customScreen = PatchManifestLayoutContent.parseScreen(patchesFile,
                        jsonCustomScreens.getJSONObject(screenName));
                customScreens.put(screenName, customScreen);
        }
        }

        return new PatchManifestLayoutContent(patchIndex, patchId, patchesId, qualifierSmallestWidth,
                qualifierLanguage, qualifierDensity, onBoardingAvailable, userSwipeable, orientation,
                descriptions, pages, noFreeTrialDescriptions, noFreeTrialPages,
                overlayScreen, backgroundScreen, customScreens);
        }

        /**
         * Each element must have a page_screen object, and description_screen is optional;
         * parentDir is where parseScreen looks for the layout files.
         */
        public static PatchManifestLayoutContent.ScreenSet parseScreenSet(JSONArray screenSetJson,
                                                                          File parentDir)
            throws Exception
        {
                int size = screenSetJson.length();
                ArrayList pages = null;
                ArrayList descriptions = null;
        int stepCount = screenSetJson.length();
        // An empty array leaves both lists null rather than empty.
        if (stepCount != 0)
        {
                pages = new ArrayList();

        for (int index = 0; index < size; ++index)
        {
        JSONObject eachElement = screenSetJson.getJSONObject(index);
                LayoutConfigImpl pageScreen = PatchManifestLayoutContent.parseScreen
                (parentDir, eachElement.getJSONObject("page_screen"));
                pages.add(pageScreen);
        if (eachElement.has("description_screen"))
        {
        // descriptions is created at the first step that has a description, so it holds only those
        // steps and its indices need not line up with pages. With three steps where only the
        // second has a description, pages has 3 entries and descriptions has 1.
        if (descriptions == null)
                descriptions = new ArrayList();
        LayoutConfigImpl descriptionScreen = PatchManifestLayoutContent.parseScreen
        (parentDir, eachElement.getJSONObject("description_screen"));
        descriptions.add(descriptionScreen);
        }
        }
        }
        return new PatchManifestLayoutContent.ScreenSet(pages, descriptions);
        }

        public static LayoutConfigImpl parseScreen(File parentDir, JSONObject screenJson)
            throws Exception
        {

        String layoutName = screenJson.getString("layout");
                // For a layout named intro this reads intro.xml, plus intro_port.xml and
                // intro_land.xml when those files exist.
                File baseLayoutFile = new File(parentDir, layoutName + ".xml");
                File landLayoutFile = new File(parentDir, layoutName + "_land.xml");
                File portLayoutFile = new File(parentDir, layoutName + "_port.xml");
                String baseLayout = FileText.read(baseLayoutFile);
                // Orientation-specific layouts fall back to the base layout when missing
                String portLayout = portLayoutFile.exists() ? FileText.read(portLayoutFile) : baseLayout;
                String landLayout = landLayoutFile.exists() ? FileText.read(landLayoutFile) : baseLayout;
                // available defaults to true when the key is absent.
                boolean available = screenJson.optBoolean("available", true);
                int orientation = 1;
        // Uses the same name lookup and 0-to-1 mapping as the forced orientation in fromJson,
        // applied per screen.
        if (screenJson.has("force_orientation"))
        {
        String orientationName = screenJson.getString("force_orientation");
                int[] orientationValues = ArrayFactory.getOrientationValues(3);
                int index = 0;
        for (int count = orientationValues.length; index < count; ++index)
        {
        int orientationValue = orientationValues[index];
        if (ArrayFactory.orientationName(orientationValue).equals(orientationName))
        {
                orientation = orientationValue;
                break;
        }
        }

        if (orientation == 0)
                orientation = 1;
        }

        // Always a map, and empty when remote_config is absent; each value is read with getString
        // under its own key.
        HashMap remoteConfig = new HashMap();
        if (screenJson.has("remote_config"))
        {
                JSONObject remoteConfigJson = screenJson.getJSONObject("remote_config");
                Iterator remoteConfigIterator = remoteConfigJson.keys();
        while (remoteConfigIterator.hasNext())
        {
        String name = (String)remoteConfigIterator.next();
        String value = remoteConfigJson.getString(name);
        remoteConfig.put(name, value);
        }
        }

        Preconditions.checkNotNull(portLayout);
        Preconditions.checkNotNull(landLayout);
        // baseLayout is not passed on directly; it reaches the result only as the fallback for a
        // missing port or land file.
        return new LayoutConfigImpl(available, orientation, portLayout, landLayout, (Integer) null, remoteConfig);
        }

    @Override
    public final boolean isOnBoardingActive()
    {
        // The result is true only when onboarding is available and pages is non-null and
        // non-empty. For example, onboarding that is available with an empty step array gives
        // false, because parseScreenSet left pages null.
        ArrayList currentPages = this.pages;
        boolean result;
        if (currentPages != null && !currentPages.isEmpty())
            result = false;
        else
                result = true;

        if (this.onBoardingAvailable && !result)
            result = true;
          else
            result = false;

        return result;
    }

    @Override
    @Nullable
    public final LayoutConfig getBackground()
    {
            return this.backgroundScreen;
    }

    @Override
    @Nullable
    public final LayoutConfig getOverlay()
    {
            return this.overlayScreen;
    }

    @Override
    public final int getOrientation()
    {
            return this.orientation;
    }

    @Override
    @Nullable
    public final ArrayList getExtraPages()
    {
        // Returns a fresh copy that callers may change, or null when no step had a description
        // screen.
        if (descriptions == null)
                return null;
            else
                return new ArrayList(descriptions);
    }

    @Override
    @Nullable
    public final ArrayList getAlternatePages()
    {
            // Unlike getPages, this returns the stored list itself rather than a copy.
            return this.noFreeTrialPages;
    }

    @Override
    public final String toDebugString()
    {
            // Only the ids and qualifiers are included; screens, flags and orientation are left
            // out.
            String debugString = new StringBuilder().append("PatchManifestLayoutContent{patchIndex=")
                            .append(this.patchIndex).append(", patchId='").append(this.patchId).append("', patchesId='")
                            .append(this.patchesId).append("', qualifierSmallestWidth='")
                            .append(this.qualifierSmallestWidth).append("', qualifierLanguage='").append(this.qualifierLanguage)
                            .append("', qualifierDensity='").append(this.qualifierDensity).append("'}").toString();

            return debugString;
    }

    @Override
    @Nullable
    public final ArrayList getAlternateExtraPages()
    {
            // Returns the stored list itself, as getAlternatePages does.
            return this.noFreeTrialDescriptions;
    }

    @Override
    @Nullable
    public final ArrayList getPages()
    {
        if (pages == null)
                return null;
            else
                return new ArrayList(pages);
    }

    @Override
    @Nullable
    public final HashMap getScreenLayouts()
    {
        // The map is new, but the LayoutConfigImpl values in it are shared with this object.
        if (customScreens == null)
                return null;
            else
                return new HashMap(customScreens);
    }

    @Override
    public final boolean isPagingEnabled()
    {
            // Comes from on_boarding_view_pager_user_swipeable, and is true when that key is
            // absent or onboarding is unavailable.
            return this.userSwipeable;
    }

    /**
     * Holds the result of parseScreenSet. pages is null when the source array was empty, and
     * descriptions is null when no step had a description screen.
     */
    public static final class ScreenSet{
        public final List<LayoutConfig> pages;
        @Nullable
        public final List<LayoutConfig> descriptions;

        public ScreenSet(ArrayList pages, @Nullable ArrayList descriptions) {
            this.pages = pages;
            this.descriptions = descriptions;
        }
    }

}
