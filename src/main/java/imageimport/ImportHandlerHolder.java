/*
 * Holds the Handler kept as the importer's listener, the type ImportRunnable casts it to.
 */
package imageimport;

import android.os.Handler;

public final class ImportHandlerHolder implements ImageImporter.ImportListener {
  public final Handler handler;

  public ImportHandlerHolder(Handler handler) {
    this.handler = handler;
  }
}
