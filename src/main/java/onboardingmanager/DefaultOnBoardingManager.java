package onboardingmanager;

import java.util.ArrayList;

import app.patch.PatchManager;
import featuremanager.FeatureManager;
import onboardingstorage.OnBoardingCompletionStorage;

/**
 * Onboarding state of the engine: its completion flag, the listeners told on completion and the
 * flow state of the current run.
 */
public final class DefaultOnBoardingManager {
    public final ArrayList<FeatureManager.FeatureCompletionCallback> completionCallbacks = new ArrayList<>();
    public final OnBoardingCompletionStorage storage;
    public final AvailabilityProvider availabilityProvider;
    public final PatchManager pageRepository;
    public final Object initialFlowState = new Object();
    public Object flowState = initialFlowState;

    public DefaultOnBoardingManager(OnBoardingCompletionStorage storage, final PatchManager patchManager) {
        this.storage = storage;
        this.pageRepository = patchManager;
        this.availabilityProvider = new AvailabilityProvider() {
            @Override
            public Availability getAvailability() {
                final boolean available = patchManager.getState() == 3 && patchManager.getManifest().isOnBoardingActive();
                return new Availability() {
                    @Override
                    public boolean isAvailable() {
                        return available;
                    }
                };
            }
        };
    }

    /**
     * Marks the flow complete and tells the completion callbacks.
     */
    public void complete() {
        storage.setComplete(true);
        for (FeatureManager.FeatureCompletionCallback callback : new ArrayList<>(completionCallbacks)) {
            callback.onCompleted();
        }
    }

    /**
     * Forgets the completion, for a patch whose onboarding is off.
     */
    public void reset() {
        storage.setComplete(false);
    }

    public interface AvailabilityProvider {
        Availability getAvailability();
    }

    public interface Availability {
        boolean isAvailable();
    }
}
