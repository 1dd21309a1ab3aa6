/*
 * Builds OkHttp interceptors. One copies the stored login and CSRF tokens onto each outgoing
 * request as headers. One wraps the response body in ProgressResponseBody so reading it reports to
 * a listener. One wraps the request body so every write reports bytes sent. Each factory call
 * returns a new interceptor; the progress ones keep the listener they were given.
 */
package com.valrira.chpc.net;

import com.valrira.chpc.net.progress.ProgressRequestListener;
import com.valrira.chpc.net.progress.ProgressResponseBody;
import com.valrira.chpc.net.progress.ProgressResponseListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The interceptors of the app's clients: the tokens on every request, and progress reports on a
 * request or a response body.
 */
public class InterceptorHelper {

    public static Interceptor getTokenInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The tokens are read on every request, so a token saved by TokenStore applies
                // from the next call on without rebuilding the client.
                RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
                Request.Builder request = chain.request().newBuilder();
                // A null value leaves the header off; header() replaces any earlier value of that
                // name instead of adding a second.
                if (data.getToken() != null) {
                    request.header("token", data.getToken());
                }
                if (data.getCsrf_code_value() != null) {
                    request.header("csrf", data.getCsrf_code_value());
                }
                return chain.proceed(request.build());
            }
        };
    }

    public static Interceptor getResponseProgressInterceptor(final ProgressResponseListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Progress is reported only as the caller reads the wrapped body; the interceptor
                // itself reads nothing.
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            }
        };
    }

    public static Interceptor getRequestProgressInterceptor(final ProgressRequestListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final RequestBody body = chain.request().body();
                // Requests without a body, such as GETs, pass through unchanged.
                if (body == null) {
                    return chain.proceed(chain.request());
                }
                RequestBody counted = new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return body.contentType();
                    }

                    @Override
                    public long contentLength() throws IOException {
                        return body.contentLength();
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        // The length is fetched once before writing; if it is -1 (unknown),
                        // written never equals it and the final flag is never true.
                        final long length = contentLength();
                        // Counts bytes as they pass to the real sink: a 1000-byte body written in
                        // chunks of 600 and 400 reports 600/1000 false, then 1000/1000 true.
                        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                            long written;

                            @Override
                            public void write(Buffer source, long byteCount) throws IOException {
                                super.write(source, byteCount);
                                written += byteCount;
                                listener.onRequestProgress(written, length, written == length);
                            }
                        });
                        body.writeTo(counting);
                        // Flushing pushes the buffered tail through the counting sink; without it
                        // the last bytes would stay buffered and the final report would not fire.
                        counting.flush();
                    }
                };
                // Rebuilds the request with its own method and the counting body in place of the
                // original.
                return chain.proceed(chain.request().newBuilder().method(chain.request().method(), counted).build());
            }
        };
    }
}
