/*
 * An empty interface with no methods; PatchSettingsSource extends it.
 */
package abtest;

public interface AbTestSource {
}
