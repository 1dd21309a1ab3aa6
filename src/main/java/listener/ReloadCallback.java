/*
 * Receives a flag saying whether the data must be reloaded.
 */
package listener;

public interface ReloadCallback {
    void setNeedReload(boolean needReload);
}
