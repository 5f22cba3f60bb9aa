/*
 * Empty marker interface for the audio focus manager type.
 */
package audio;

public interface AudioFocusManager {
}
