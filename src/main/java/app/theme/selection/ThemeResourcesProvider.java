package app.theme.selection;

/**
 * Source of the active theme's resources, with change notification.
 * Callers read it both as getCurrentResources() and as currentResources.
 */
public interface ThemeResourcesProvider {

    ThemeColors getCurrentResources();

    void addListener(ThemeChangeListener listener);

    void removeListener(ThemeChangeListener listener);

    interface ThemeChangeListener {
        // Called after a theme change; read currentResources again here.
        void onThemeChanged();
    }
}
