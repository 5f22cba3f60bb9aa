/*
 * Pairs an onboarding manager with a PatchManager that serves both as the feature initializer and
 * as the source of the enabled check.
 */
package config;

import app.patch.PatchManager;
import featuremanager.FeatureManager;
import initialization.FeatureInitializer;
import onboardingmanager.DefaultOnBoardingManager;

/**
 * The onboarding feature of the engine: its manager and the start state it waits for.
 */
public final class DefaultFeatureManager implements FeatureManager {
    public final DefaultOnBoardingManager onBoardingManager;
    public final FeatureInitializer initializer;
    public final PatchManager patchManager;

    public DefaultFeatureManager(DefaultOnBoardingManager onBoardingManager, PatchManager patchManager) {
        this.onBoardingManager = onBoardingManager;
        this.initializer = patchManager;
        this.patchManager = patchManager;
    }

    @Override
    public boolean isEnabled() {
        // The && short-circuits, so the manifest is read only when the state is 3; in any other
        // state this returns false.
        return patchManager.getState() == 3 && patchManager.getManifest().isOnBoardingActive();
    }
}
