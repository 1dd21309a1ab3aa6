// Stand-in for the polyv video SDK (not served by the registry).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
