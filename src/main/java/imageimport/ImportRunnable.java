/*
 * Runs one image import and reports the result: run calls decodeAndSave, then posts a callback
 * through the Handler held by the importer's ThreadHelper. On success the callback shows a toast
 * and stores the saved file's absolute path in the result store under the input id. On failure it
 * shows a failure toast and stores null for that id. Both paths then revoke the uri permission
 * through the GrantedUriProvider.
 */
package imageimport;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.screen.SolleVikGraph;
import com.ralvalor.android.sdk.dynamic_screen.internal.input_image_import_activity.GrantedUriProvider;

import java.io.File;

import forms.FormValues;
import forms.FormValuesStore;

public final class ImportRunnable implements Runnable {
  public final ImportCallback listener;
  public final ImageImporter importer;
  public final InputImageImportMetadata input;
  public final Uri uri;

  /**
   * The listener must be a GrantedUriProvider, since both callbacks cast it back to read its uri
   * and context.
   */
  public ImportRunnable(
      ImageImporter importer,
      InputImageImportMetadata input,
      Uri uri,
      GrantedUriProvider listener) {
    this.importer = importer;
    this.input = input;
    this.uri = uri;
    this.listener = listener;
  }

  @Override
  public final void run() {
    final ImageImporter imageImporter = this.importer;
    File file = null;
    try {
      file = ImageImporter.decodeAndSave(imageImporter, this.input, this.uri);
    } catch (OutOfMemoryError error) {
      imageImporter.getClass();
      Log.e("SolleVik", "ImageImport failed", error);
    }
    Runnable postSave;
    if (file == null) {
      postSave =
          new Runnable() {
            @Override
            public final void run() {
              ImportRunnable importListener = ImportRunnable.this;
              ((ImportHandlerHolder) importListener.importer.handlerHolder).getClass();
              Context context = SolleVikGraph.getContext();
              Toast.makeText(context, "Failed to import image", Toast.LENGTH_SHORT).show();
              FormValues results = importListener.importer.resultStore;
              InputImageImportMetadata metadata = importListener.input;
              String inputImageId = metadata.inputImageId;
              ((FormValuesStore) results).putResult(inputImageId, null);
              GrantedUriProvider uriProvider = (GrantedUriProvider) importListener.listener;
              Uri uri = uriProvider.uri;
              // The permission is revoked only after the result is stored, on failure and success
              // alike.
              uriProvider.context.revokeUriPermission(uri, 1);
            }
          };
    } else {
      // Copied to a final local so the anonymous callback can capture it.
      final File savedFile = file;
      postSave =
          new Runnable() {
            @Override
            public final void run() {
              ImportRunnable importListener = ImportRunnable.this;
              ((ImportHandlerHolder) importListener.importer.handlerHolder).getClass();
              Context context = SolleVikGraph.getContext();
              Toast.makeText(context, "Import succeeded", Toast.LENGTH_SHORT).show();
              FormValues results = importListener.importer.resultStore;
              InputImageImportMetadata input = importListener.input;
              String inputImageId = input.inputImageId;
              String path = savedFile.getAbsolutePath();
              ((FormValuesStore) results).putResult(inputImageId, path);
              GrantedUriProvider listener = (GrantedUriProvider) importListener.listener;
              Uri uri = listener.uri;
              listener.context.revokeUriPermission(uri, 1);
            }
          };
    }
    ((Handler) imageImporter.executor.handler).post(postSave);
  }
}
