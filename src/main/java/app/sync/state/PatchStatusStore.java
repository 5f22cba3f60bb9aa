package app.sync.state;

/**
 * Stored status of the latest synchronization.
 */
public interface PatchStatusStore {
    void load();

    void save();
}
