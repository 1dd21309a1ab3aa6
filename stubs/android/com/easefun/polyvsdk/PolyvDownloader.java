// Stand-in for the polyv video SDK's downloader (not served by the registry; the downloader is not
// rebuilt): no download runs here.
package com.easefun.polyvsdk;

public class PolyvDownloader {
    public boolean isDownloading() {
        // Always false here; the SDK's downloader reports whether its video is downloading.
        return false;
    }
}
