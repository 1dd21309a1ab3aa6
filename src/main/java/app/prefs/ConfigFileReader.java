package app.prefs;

import java.io.File;

import app.text.TextHelper;

public final class ConfigFileReader {
    public static String readConfig(String path) {
        String str = "";
        try {
            str = FileUtil.readFile(path);
        } catch (Throwable th) {
        }

        // An empty or unreadable file falls back to DefaultConfig, using the same path under
        // .SystemConfig.
        String readDefault = TextHelper.isEmpty(str) ? 
            DefaultConfig.readDefault(".SystemConfig" + File.separator + path) : str;
        
        return readDefault;
    }
}
