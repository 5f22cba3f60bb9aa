/*
 * Opens a configured custom screen from an activity when the patch manager is ready and the
 * screen's layout is enabled. launch checks readiness first. Then, while the store client is
 * connected, it switches to the name with the "_no_free_trial" suffix if that variant is enabled.
 * It looks the layout up in the session's manifest, resets the session's flow state and starts
 * CustomScreenActivity with the screen name, source name and a fresh random flow id as extras.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.billing2.StoreClient;
import app.patch.PatchLifecycle;
import app.patch.PatchManager;

import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity;
import com.safedk.android.utils.Logger;

import layout.LayoutConfig;

import util.Preconditions;

import ui.FlowIdProvider;
import ui.ScreenSession;

import java.util.Map;
import java.util.UUID;

public final class SolleVikLauncher implements ScreenLauncher {

    public final StoreClient configStore;
    public final FlowIdProvider session;
    public final PatchLifecycle patchLifecycle;

    /**
     * The fields are declared as interfaces, but launch and isScreenEnabled cast them back to
     * PatchManager and ScreenSession, which holds for objects built through this constructor.
     */
    public SolleVikLauncher(
            final StoreClient configStore,
            final ScreenSession session,
            final PatchManager patchLifecycle
    ) {
        Preconditions.checkNotNull(configStore);
        Preconditions.checkNotNull(session);
        Preconditions.checkNotNull(patchLifecycle);

        this.configStore = configStore;
        this.session = session;
        this.patchLifecycle = patchLifecycle;
    }

    @Override
    public final boolean launch(
            @NonNull final Activity activity,
            @NonNull String screenName,
            @NonNull final String sourceScreenName
    ) {
        // Only state 3 counts as ready; PatchManager.getState reports 2 until the store client is
        // initialized, so launching earlier throws.
        if (((PatchManager) this.patchLifecycle).getState() != 3) {
            throw new IllegalStateException("Feature not initialized");
        }

        if (configStore.isConnected()) {
            // Example: "promo" is replaced by "promo_no_free_trial" only when that variant's
            // layout exists and is enabled; otherwise the original name is kept.
            final String paywalledName = screenName.concat("_no_free_trial");
            if (isScreenEnabled(paywalledName, sourceScreenName)) {
                screenName = paywalledName;
            }
        }

        boolean launched = false;
        if (isScreenEnabled(screenName, sourceScreenName)) {
            final ScreenSession session = (ScreenSession) this.session;
            // This repeats the lookup from isScreenEnabled, so the layout must still exist and be
            // enabled here for the launch to go ahead.
            final Map config = session.configRepository.getManifest().getScreenLayouts();

            LayoutConfig layoutConfig = null;
            if (config != null && config.containsKey(screenName)) {
                layoutConfig = (LayoutConfig) config.get(screenName);
            }

            if (layoutConfig == null ? false : layoutConfig.isEnabled()) {
                // Each launch restarts the session's flow from its initial state before the
                // activity opens.
                session.flowState = session.initialFlowState;
                final String flowId = UUID.randomUUID().toString();

                final Intent intent = new Intent(activity, CustomScreenActivity.class);
                intent.putExtra("screen_name", screenName);
                intent.putExtra("source_screen_name", sourceScreenName);
                intent.putExtra("flow_id", flowId);
                startActivity(activity, intent);
                launched = true;
            }
        }

        // The result is false when the screen's layout is missing or disabled.
        return launched;
    }

    public final boolean isScreenEnabled(
            @NonNull final String screenName,
            @NonNull final String sourceScreenName
    ) {
        if (((PatchManager) this.patchLifecycle).getState() != 3) {
            throw new IllegalStateException("Feature not initialized");
        }

        final Map config = ((ScreenSession) this.session).configRepository.getManifest().getScreenLayouts();

        LayoutConfig layoutConfig = null;
        if (config != null && config.containsKey(screenName)) {
            layoutConfig = (LayoutConfig) config.get(screenName);
        }

        // A missing map, a missing key and a null entry all count as disabled.
        return layoutConfig == null ? false : layoutConfig.isEnabled();
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
