// Stand-in for the polyv video SDK's downloader registry (not served by the registry): one
// downloader per video id and bitrate.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        if (!downloaders.containsKey(key)) {
            downloaders.put(key, new PolyvDownloader());
        }
        return downloaders.get(key);
    }
}
