/*
 * Bundles a screen, the manager and the timeout scheduler for one presentation, and creates event
 * and timeout handlers that point back at this session. The constructor adds its timeout handler
 * to the scheduler's shared callback list, so scheduled timeouts reach this session.
 */
package ads.rewarded;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

import java.util.ArrayList;

public final class RewardedVideoSession implements RewardedVideoPresenter {

    public final RewardedVideoEventHandler eventListener;
    public final RewardedVideoScreen screen;
    public final RewardedVideoManager manager;
    public final TimeoutScheduler scheduler;
    public String metaPlacement;

    /**
     * Takes the concrete manager and scheduler types, which the event and timeout handlers depend
     * on when they cast the fields back.
     */
    public RewardedVideoSession(RewardedVideoScreen screen, RewardedVideoManagerImpl manager, HandlerTimeoutScheduler scheduler) {
        Precondition.checkNotNull(screen);
        Precondition.checkNotNull(manager);
        Precondition.checkNotNull(scheduler);
        this.screen = screen;
        this.manager = manager;
        this.scheduler = scheduler;
        this.eventListener = new RewardedVideoEventHandler(this);
        RewardedTimeoutHandler timeoutHandler = new RewardedTimeoutHandler(this);
        Precondition.checkNotNull(timeoutHandler);
        ArrayList<TimeoutScheduler.TimeoutCallback> listeners = scheduler.listeners;
        if (!listeners.contains(timeoutHandler)) {
            listeners.add(timeoutHandler);
        }
    }
}
