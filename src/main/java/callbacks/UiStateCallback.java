package callbacks;

/**
 * Callback interface for UI state changes
 */
public interface UiStateCallback {
    
    /**
     * Called when the UI is ready
     */
    void onUIReady();
    
    /**
     * Called when the UI is closed
     */
    void onClosed();
}
