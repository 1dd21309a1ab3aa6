/*
 * Wraps a ResponseBody so that every read from its source reports the running byte count to a
 * ProgressResponseListener. The length and media type come straight from the wrapped body.
 * source() builds the counting source once and returns the same buffered instance on every later
 * call.
 */
package com.valrira.chpc.net.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 用于获取响应进度的ResponseBody
 */

public class ProgressResponseBody  extends ResponseBody{
    public final ProgressResponseListener progressListener;
    public final ResponseBody responseBody;
    public BufferedSource bufferedSource;
    public ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener progressListener) {
        this.responseBody=responseBody;
        this.progressListener=progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so all callers share one counter and the wrapped source is
        // wrapped only a single time.
        if(bufferedSource==null){
            bufferedSource= Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            public long totalBytesRead=0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead=super.read(sink,byteCount);
                // The final read returns -1, which adds nothing, so the total stays at the bytes
                // actually received.
                totalBytesRead+=bytesRead!=-1?bytesRead:0;
                if(progressListener!=null){
                    progressListener.onResponseProgress(totalBytesRead,responseBody.contentLength(),bytesRead==-1);
                }
                return bytesRead;
            }
        };
    }
}
