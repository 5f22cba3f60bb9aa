package app.billing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.billing2.StoreClient;

public final class ChangeNotifier implements com.ralvalor.sdk.billingkit.b_2.a_2 {
    public final List listeners;

    public ChangeNotifier(ArrayList arrayList) {
        this.listeners = arrayList;
    }

    @Override
    public final void onInitializationStatusChanged() {
        // Listeners run in list order. The list is the caller's own, not a copy, so later changes
        // to it change who is notified.
        for (StoreClient.ChangeListener onChanged : (List<StoreClient.ChangeListener>) this.listeners) {
            onChanged.onChanged();
        }
    }

    @Override
    public final void a(@NonNull IllegalStateException illegalStateException) {
    }

    @Override
    public final void b(@NonNull String str, @NonNull String str2) {
    }
}
