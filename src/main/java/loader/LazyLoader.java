/*
 * Callback that tells a page when it becomes visible or hidden.
 */
package loader;

/** Told whenever the page is shown (true) or hidden (false). */
public interface LazyLoader {
    void lazyLoad(boolean visible);
}
