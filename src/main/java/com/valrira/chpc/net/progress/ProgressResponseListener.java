/*
 * Callback receiving bytes read so far, the total length and a done flag.
 */
package com.valrira.chpc.net.progress;

/**
 * 响应进度的回调接口
 */

public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);

}
