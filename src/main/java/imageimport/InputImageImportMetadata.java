/*
 * Immutable description of one import, holding the non-null target id and the width and height
 * limits, with negative limits turned into Integer.MAX_VALUE.
 */
package imageimport;


import util.Preconditions;

public final class InputImageImportMetadata {
  public final String inputImageId;
  public final int imageMaxHeight;
  public final int imageMaxWidth;

  public InputImageImportMetadata(
      String inputImageId,
      int imageMaxWidth,
      int imageMaxHeight) {
    Preconditions.checkNotNull(inputImageId);
    this.inputImageId = inputImageId;
    // A negative limit means no limit.
    if (imageMaxWidth < 0) {
      this.imageMaxWidth = Integer.MAX_VALUE;
    } else {
      // Zero is kept as a real limit: with imageMaxWidth 0, decodeAndSave computes width and
      // height 0 and clamps the result to 1x1.
      this.imageMaxWidth = imageMaxWidth;
    }
    if (imageMaxHeight < 0) {
      this.imageMaxHeight = Integer.MAX_VALUE;
    } else {
      this.imageMaxHeight = imageMaxHeight;
    }
  }

  @Override
  public final String toString() {
    // For ("a", 800, -1) this yields InputImageImportMetadata{inputImageId='a', imageMaxWidth=800,
    // imageMaxHeight=2147483647}.
    return new StringBuilder("InputImageImportMetadata{inputImageId='")
            .append(this.inputImageId)
            .append("', imageMaxWidth=")
            .append(this.imageMaxWidth)
            .append(", imageMaxHeight=")
            .append(this.imageMaxHeight)
            .append('}').toString();
  }
}
