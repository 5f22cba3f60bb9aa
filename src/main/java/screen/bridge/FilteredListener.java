/*
 * Adapts form-value events to a CustomScreenController. forward re-applies the controller's
 * actions. notifyMatching passes to the controller's action renderer only the HintComponent
 * actions whose hint equals the given code.
 */
package screen.bridge;

import app.screen.action.Action;
import app.screen.action.HintComponent;

import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenController;

import forms.FormValues;

import java.util.Iterator;

public final class FilteredListener implements FormValues.Listener {
    public final CustomScreenController target;

    public FilteredListener(CustomScreenController target) {
        this.target = target;
    }

    @Override
    public final void forward() {
        this.target.applyActions();
    }

    @Override
    public final void notifyMatching(String hintCode) {
        Iterator iterator = this.target.actions.iterator();

        while(iterator.hasNext()) {
            Action candidate = (Action) iterator.next();

            if (candidate instanceof HintComponent) {
                HintComponent hintComponent = (HintComponent) candidate;

                // equals is called on the component's hint, so a null hintCode simply matches
                // nothing; when several actions match, each is rendered.
                if (hintComponent.hint.equals(hintCode)) {
                    this.target.actionRenderer.onPurchased(candidate);
                }
            }
        }

    }
}
