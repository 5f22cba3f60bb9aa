/*
 * Streams a zip archive one entry at a time into the output directory, creating directories as
 * needed. Each entry path is resolved against the canonical output path and rejected with an
 * IOException if it falls outside it. That stops extraction partway, and entries written before it
 * stay on disk.
 */
package extract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a patch archive into a directory; entries may not leave it.
 */
public final class ZipExtractor {
    private ZipExtractor() {
    }

    public static void extract(File archive, File output) throws IOException {
        output.mkdirs();
        // The trailing separator stops a sibling such as "out2" from passing the prefix test for
        // "out".
        String root = output.getCanonicalPath() + File.separator;
        try (InputStream in = new FileInputStream(archive); ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(output, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Entry outside of the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may come before its directory entry, or without one, so its parent
                // is created here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    // zip.read returns -1 at the end of the current entry, not of the whole
                    // archive.
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
