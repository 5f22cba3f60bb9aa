package initialization;

/**
 * State of the engine's start: 1 not started, 2 synchronizing, 3 ready.
 */
public interface FeatureInitializer {
    int getState();
}
