package app.billing2;

/**
 * Holds the synchronization settings that the patch manager and request factory read.
 */
public final class ConfigHolder {
    public Object value = new ConfigState();
}
