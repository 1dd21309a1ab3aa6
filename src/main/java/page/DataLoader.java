/*
 * The single hook a page implements to load its data.
 */
package page;

/** Loads a page's data once its views are set up. */
public interface DataLoader {
    void loadData();
}
