package app.billing2;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.patch.PatchInstallTask;
import app.patch.PatchLifecycle;
import app.patch.PatchManager;
import patch.PatchDirectory;
import app.sync.state.SyncStateStore;
import util.ArrayFactory;
import util.Preconditions;

public final class BillingSessionImpl implements BillingSession {

    public final PatchLifecycle client;
    public final ArrayList listeners;

    public BillingSessionImpl(PatchManager manager) {
        this.listeners = new ArrayList<>();

        Preconditions.checkNotNull(manager);
        client = manager;
        BillingStateForwarder forwarder = new BillingStateForwarder(this);
        ArrayList stateListeners = manager.listeners;
        if (!stateListeners.contains(forwarder)) {
            stateListeners.add(forwarder);
        }
    }

    @Override
    public int getConnectionState() {
        int state = ((PatchManager) client).getState();
        // maps the patch manager's status onto the session states 1, 2 and 3
        int result = ArrayFactory.ordinal(state);
        switch (result) {
            case '\u0000':
                return 1;

            case '\u0001':
                return 2;

            case '\u0002':
                return 3;
        }
        throw new IllegalStateException("Status not supported: " + state);
    }

    @Override
    public void addSessionListener(@NonNull SessionListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull SessionListener listener) {
        listeners.remove(listener);
    }

    public void refreshPurchases() {
        PatchManager manager = (PatchManager) client;

        if (manager.state == 2) {
            return;
        }

        SyncStateStore statusStore = manager.statusStore;

        statusStore.load();
        long diff = Math.abs(statusStore.triggeredTimestamp - System.currentTimeMillis());
        Long timeoutTimestamp = ((ConfigState) manager.stateHolder.value).syncTimeoutMillis;
        long timeout = timeoutTimestamp == null ? PatchManager.DEFAULT_TIMEOUT : timeoutTimestamp;
        boolean uiTimedOut = diff > timeout;
        String appVersion = manager.appInfo.getApplicationVersion();
        statusStore.load();
        boolean uiIsOutdated = !appVersion.equals(statusStore.applicationVersion);

        final boolean needsSynchronization =
                ((ConfigState) manager.stateHolder.value).alwaysSynchronize || uiIsOutdated;

        if (!needsSynchronization) {
            if (manager.state == 3) {
                return;
            }

            // up to date and not due for a refresh (or no network): use the stored patch
            if (!manager.downloader.isNetworkAvailable() || !uiTimedOut) {
                manager.state = 2;
                manager.notifyListeners();

                PatchDirectory storage = manager.storage;
                storage.loadManifest();

                if (storage.manifest != null) {
                    statusStore.load();
                }
                manager.markReady();
                return;
            }
        }

        manager.state = 2;
        manager.notifyListeners();

        Thread t = new Thread(new PatchInstallTask(manager, needsSynchronization));
        t.start();
    }
}
