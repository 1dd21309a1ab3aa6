/*
 * Callback receiving bytes written so far, the total length and a done flag.
 */
package com.valrira.chpc.net.progress;

/**
 * 请求进度的回调接口
 */

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWrite, long contentLength, boolean done);
}
