/*
 * Empty interface with no members to implement.
 */
package imageimport;

public interface ImportApi {
}
