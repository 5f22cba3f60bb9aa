package patch;

import java.util.HashSet;
import java.util.Set;

/**
 * Flows of custom screens the user left with "return to app": every screen of such a flow
 * finishes when it comes back to the front.
 */
public final class PatchInfoProvider {
    public final Set<String> finishedFlows = new HashSet<>();
    /** The same set, under the name the action handler adds to. */
    public final Set<String> openedFlows = finishedFlows;
}
