package imageimport;

/**
 * What an image import reports back to: the grant of the picked image.
 */
public interface ImportCallback {
}
