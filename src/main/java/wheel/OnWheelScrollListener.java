/*
 * Callbacks that receive the WheelView when its scrolling starts and when it finishes.
 */
package wheel;

import com.valrira.chpc.view.datepick.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
