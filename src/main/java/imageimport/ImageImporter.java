/*
 * Imports an image from a content uri into a file under outputDir that is named by the input id.
 * decodeAndSave decodes the bitmap, shrinks it to the limits in InputImageImportMetadata while
 * keeping its aspect ratio, and writes it as WEBP at quality 90. The importer object only carries
 * the output directory, the result store, the ThreadHelper and the listener. ImportRunnable calls
 * decodeAndSave and uses the other fields to report the outcome.
 */
package imageimport;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.screen.SolleVikGraph;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import util.Preconditions;
import forms.FormValues;
import forms.FormValuesStore;
import app.thread.ThreadHelper;

public final class ImageImporter implements ImportApi {
  public final ImportListener handlerHolder;
  public final ThreadHelper executor;
  public final FormValues resultStore;
  public final File outputDir;

  /**
   * Throws at once if resultStore or executor is null; outputDir and handlerHolder are stored as
   * given.
   */
  public ImageImporter(
      File outputDir, FormValuesStore resultStore, ThreadHelper executor, ImportHandlerHolder handlerHolder) {
    Preconditions.checkNotNull(resultStore);
    Preconditions.checkNotNull(executor);
    this.outputDir = outputDir;
    this.resultStore = resultStore;
    this.executor = executor;
    this.handlerHolder = handlerHolder;
  }

  /**
   * Decodes the image at uri, scales it to the input's limits and writes it as WEBP to
   * outputDir/inputImageId. Returns null if decoding, opening or writing the file fails.
   */
  public static File decodeAndSave(ImageImporter importer, InputImageImportMetadata input, Uri uri) {
    File file = importer.outputDir;
    if (!file.exists()) {
      file.mkdirs();
    }
    File file2 = new File(file, input.inputImageId);
    Bitmap decodedImage;
    try {
      ImportListener importListener = importer.handlerHolder;
      importListener.getClass();
      Context context = SolleVikGraph.getContext();
      int sdkVersion = Build.VERSION.SDK_INT;
      ContentResolver resolver;
      // Uses ImageDecoder above API 28 and MediaStore.Images.Media.getBitmap otherwise; only
      // IOException is caught, so an OutOfMemoryError from decoding propagates to the caller.
      if (sdkVersion > 28) {
        resolver = context.getContentResolver();
        ImageDecoder.Source source = ImageDecoder.createSource(resolver, uri);
        decodedImage = ImageDecoder.decodeBitmap(source);
      } else {
        resolver = context.getContentResolver();
        decodedImage = MediaStore.Images.Media.getBitmap(resolver, uri);
      }
    } catch (IOException exception) {
      StringBuilder messageBuilder = new StringBuilder();
      messageBuilder.append("Fail to decode bitmap. Uri: ");
      messageBuilder.append(uri);
      messageBuilder.append(". Output path:");
      String absolutePath = file2.getAbsolutePath();
      messageBuilder.append(absolutePath);
      String debugMessage = messageBuilder.toString();
      Log.e("SolleVik", "ImageImport failed: " + debugMessage, exception);
      return null;
    }
    FileOutputStream out = null;
    // An earlier import under the same inputImageId is replaced.
    if (file2.exists()) {
      file2.delete();
    }
    try {
      try {
        out = new FileOutputStream(file2);
      } catch (FileNotFoundException exception) {
        Log.e("SolleVik", "ImageImport failed", exception);
        return null;
      }
      // Scales down to fit the maximum width, then the maximum height, keeping the aspect ratio.
      int imageWidth = decodedImage.getWidth();
      int imageHeight = decodedImage.getHeight();
      int newImageWidth = imageWidth;
      int newImageHeight = imageHeight;
      int imageMaxWidth = input.imageMaxWidth;
      if (imageWidth > imageMaxWidth) {
        newImageWidth = imageMaxWidth;
        newImageHeight = imageHeight * newImageWidth / imageWidth;
      }
      int imageMaxHeight = input.imageMaxHeight;
      if (newImageHeight > imageMaxHeight) {
        newImageHeight = imageMaxHeight;
        // Width is recomputed from the original size, not from the first step: 4000x3000 with
        // limits 1000x500 gives 1000x750 after the width step, then 750 exceeds 500, so height
        // becomes 500 and width 4000*500/3000 = 666, for 666x500.
        newImageWidth = imageWidth * newImageHeight / imageHeight;
      }
      // A very thin side can round down to 0, which createScaledBitmap rejects: keep 1 pixel.
      newImageWidth = Math.max(1, newImageWidth);
      newImageHeight = Math.max(1, newImageHeight);
      Bitmap imgResized =
          Bitmap.createScaledBitmap(decodedImage, newImageWidth, newImageHeight, false);
      // A false return from compress ends the import with null, and the stream is still closed in
      // the finally block.
      if (!imgResized.compress(Bitmap.CompressFormat.WEBP, /* quality= */ 90, out)) {
        Log.e("SolleVik", "ImageImport failed: compress");
        return null;
      }
    } finally {
      // Runs on every path after the stream is opened; a close failure is only logged, and the
      // file is still returned.
      if (out != null) {
        try {
          out.close();
        } catch (IOException exception) {
          Log.e("SolleVik", "ImageImport failed", exception);
        }
      }
    }
    return file2;
  }

  /**
   * Declares no methods; ImportRunnable casts the stored listener to ImportHandlerHolder, so that
   * is the implementation it expects.
   */
  public interface ImportListener {
  }
}
