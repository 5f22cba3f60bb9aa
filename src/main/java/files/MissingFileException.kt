package files

import java.io.File
import java.io.IOException

/**
 * Thrown when a file that must be copied does not exist.
 */
class MissingFileException(file: File) : IOException("Missing file: " + file.absolutePath)
