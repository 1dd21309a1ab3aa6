// Stand-in for the polyv video SDK's player view (not served by the registry; a video player is
// not rebuilt): it takes the video id, reports itself prepared at once and keeps the position it
// is sought to; it draws nothing.
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

public class IjkVideoView extends FrameLayout {
    private IPolyvOnPreparedListener2 preparedListener;
    private IPolyvOnCompletionListener2 completionListener;
    private View bufferingIndicator;
    private String vid;
    private int position;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    /**
     * Ignored here; the SDK's view sizes the picture by this layout mode.
     */
    public void setVideoLayout(int layout) {
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        preparedListener = listener;
    }

    /**
     * The listener is kept but never called in this stub, while the SDK's player calls it when
     * playback ends.
     */
    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        completionListener = listener;
    }

    public void setVid(String vid) {
        this.vid = vid;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    public void seekTo(int position) {
        this.position = position;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void release(boolean clearTargetState) {
        vid = null;
    }
}
