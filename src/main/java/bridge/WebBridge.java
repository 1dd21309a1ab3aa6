/*
 * Carries calls both ways between the exercise page and the app. Calls from the page arrive
 * through the JavascriptInterface methods and go straight to the listener. Calls from the app go
 * through the setters, which turn their arguments into a call to a page function of the same name.
 */
package bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;

/**
 * The daily exercise page's bridge, exposed to it as "android": the page reports an answer
 * (onAnswer) or asks for the explaining video (checkVideo); the app sets the question and shows
 * the choice, the result and the video on the page.
 */
public class WebBridge {
    public interface Listener {
        void onResult(String answer);

        void onCheckVideo();

        void onIdle();
    }

    private final WebView webView;
    private Listener listener;

    public WebBridge(Context context, WebView webView) {
        this.webView = webView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onAnswer(String answer) {
        // These methods run on the WebView's bridge thread, not the main thread. The listener must
        // be set before the page calls in, because it is not checked for null.
        listener.onResult(answer);
    }

    @JavascriptInterface
    public void checkVideo() {
        listener.onCheckVideo();
    }

    @JavascriptInterface
    public void idle() {
        listener.onIdle();
    }

    private void call(String function, Object... args) {
        // The arguments are written as a JSON array and its outer brackets are stripped.
        // call("showVideo", "Intro", true) gives javascript:showVideo("Intro",true), with strings
        // quoted and escaped by JSON; no arguments give showVideo().
        final String script = "javascript:" + function + "(" + new JSONArray(java.util.Arrays.asList(args)).toString()
                .replaceAll("^\\[|\\]$", "") + ")";
        // loadUrl must run on the WebView's thread, and post lets the setters be called from the
        // bridge callbacks or any other thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }

    public void setContent(String question, String hard, String a, String b, String c, String d, String answer) {
        call("setContent", question, hard, a, b, c, d, answer);
    }

    public void showChoice(String choice) {
        call("showChoice", choice);
    }

    public void showResult(String answer) {
        call("showResult", answer);
    }

    /**
     * Both overloads call the same page function, one with a single argument and one with three.
     */
    public void showResult(String answer, String choice, String studentAnswer) {
        call("showResult", answer, choice, studentAnswer);
    }

    public void showVideo(String title, boolean show) {
        call("showVideo", title, show);
    }
}
