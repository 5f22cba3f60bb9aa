package ui;

import app.patch.PatchManager;

/**
 * Session of the custom screens: where their layouts come from and the state of the current
 * flow, reset at each launch.
 */
public final class ScreenSession implements FlowIdProvider {
    public final PatchManager configRepository;
    public final Object initialFlowState = new Object();
    public Object flowState = initialFlowState;

    public ScreenSession(PatchManager configRepository) {
        this.configRepository = configRepository;
    }
}
