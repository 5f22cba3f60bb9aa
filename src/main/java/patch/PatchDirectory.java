/*
 * Loads the dynamic screen patch manifest from under a base directory. ensureDirectory creates the
 * dynamic_screen_patches folder if needed. loadManifest reads patch/patch_manifest.json inside it,
 * parses the JSON into a PatchManifestLayoutContent and stores it in manifest. A
 * SynchronizationPatchManifestExtraction error is published when the file is absent or cannot be
 * read or parsed.
 */
package patch;

import androidx.annotation.Nullable;

import app.billing2.PurchaseError;
import files.FileText;
import app.patch.manifest.PatchManifestLayoutContent;
import app.messaging.ErrorSink;
import app.messaging.MessageDispatcher;
import sources.PatchSource;
import util.Preconditions;

import java.io.File;

import org.json.JSONObject;

public final class PatchDirectory {
   @Nullable
   public PatchManifestLayoutContent manifest;
   public final File directory;
   public final ErrorSink storage;
   public final PatchSource source;

   public PatchDirectory(File directory, MessageDispatcher storage, PatchSource source) {
      Preconditions.checkNotNull(directory);
      Preconditions.checkNotNull(storage);
      Preconditions.checkNotNull(source);
      this.directory = directory;
      this.storage = storage;
      this.source = source;
   }

   /**
    * Returns the patches folder, creating it and any missing parents when it does not yet exist.
    */
   public final File ensureDirectory() {
      File file = new File(this.directory, "dynamic_screen_patches");
      if (!file.exists()) {
         file.mkdirs();
      }

      return file;
   }

   public final void loadManifest() {
      File file = new File(this.ensureDirectory(), "patch");
      // With no patch folder, nothing happens: no error is published and manifest keeps its
      // earlier value.
      if (file.exists()) {
         File file2 = new File(file, "patch_manifest.json");
         String absolutePath = file2.getAbsolutePath();
         PatchManifestLayoutContent patchManifestLayoutContent = null;
         if (!file2.exists()) {
            ((MessageDispatcher) this.storage).publish(PurchaseError.ErrorCode.SynchronizationPatchManifestExtraction, "File does not exist: " + absolutePath);
         } else {
            String content = null;

            try {
               content = FileText.readText(file2);
               // The manifest file's own folder is passed to fromJson together with the parsed
               // JSON object.
               patchManifestLayoutContent = PatchManifestLayoutContent.fromJson(file2.getParentFile(), new JSONObject(content));
            } catch (Exception e) {
               ((MessageDispatcher) this.storage).publish(PurchaseError.ErrorCode.SynchronizationPatchManifestExtraction,
                       "Read and parsing file failed: " + absolutePath + ". fileContent: " + content + "\n" + e);
            }
         }

         // manifest is replaced only by a successfully parsed result; after any failure the
         // previous manifest stays in place.
         if (patchManifestLayoutContent != null) {
            this.manifest = patchManifestLayoutContent;
         }

      }
   }
}
