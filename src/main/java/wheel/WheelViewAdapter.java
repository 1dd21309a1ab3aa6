/*
 * Supplies a wheel's item count and the text for each index.
 */
package wheel;

/** The items of a wheel. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
