/*
 * Returns the text of the config file at path. If reading throws or gives empty text, it returns
 * the bundled default read from .SystemConfig followed by the same path.
 */
package app.prefs;

import java.io.File;

import app.text.TextHelper;

public final class ConfigFileReader {
    public static String readConfig(String path) {
        String config = "";
        try {
            config = FileUtil.readFile(path);
        } catch (Throwable th) {
        }

        return TextHelper.isEmpty(config) ?
            DefaultConfig.readDefault(".SystemConfig" + File.separator + path) : config;
    }
}
