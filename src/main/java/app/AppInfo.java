package app;

/**
 * Version data of the app for the dynamic-screen engine: the version name shown in screen state
 * reports and the version a synchronized patch is tied to.
 */
public final class AppInfo {
    public final String versionName;
    public final String buildTag;

    public AppInfo(String versionName, String buildTag) {
        this.versionName = versionName;
        this.buildTag = buildTag;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * The version a patch synchronization is stored against; a change re-synchronizes.
     */
    public String getApplicationVersion() {
        return versionName + "-" + buildTag;
    }
}
