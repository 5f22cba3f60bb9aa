/*
 * Reads a whole file into memory and decodes it as UTF-8; read delegates to readText, and a
 * missing or unreadable file throws IOException.
 */
package files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileText {
    private FileText() {
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String read(File file) throws IOException {
        return readText(file);
    }
}
