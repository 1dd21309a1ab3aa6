/*
 * Puts bitmaps into image views. loadImage tags the view with the requested path, decodes the
 * image on a two-thread pool and posts the result back to the main thread. The result is applied
 * only if the view's tag still equals that path. A path that starts with "http" is fetched over
 * HTTP, and any other path is read as a file. loadResource sets an image at once and clears the
 * tag, so any load still pending for that view is dropped.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads pictures into image views: a web address is downloaded off the main thread, any other path
 * is read as a local file, and a resource is set at once. The last request for a view wins.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most two decodes run at once; any further requests wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadResource(int resId, ImageView imageView) {
        imageView.setTag(null);
        imageView.setImageResource(resId);
    }

    public void loadImage(final String url, final ImageView imageView) {
        // The tag is set before the empty check, so a null or empty path still cancels an earlier
        // pending load for this view.
        imageView.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a reused view is asked for A and then for B. If A finishes
                        // last, the tag is B and A's bitmap is thrown away. A failed decode leaves
                        // the current image in place.
                        if (bitmap != null && url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(String url) {
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            InputStream in = response.body().byteStream();
            return response.isSuccessful() ? BitmapFactory.decodeStream(in) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
