/*
 * Extends AbTestSource without declaring any methods, so it adds a type but no behavior.
 */
package abtest;

public interface PatchSettingsSource extends AbTestSource {
}
