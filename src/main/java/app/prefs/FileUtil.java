/*
 * Reads a whole file as UTF-8 and trims the whitespace around it; a missing or unreadable file
 * throws IOException.
 */
package app.prefs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
    }
}
