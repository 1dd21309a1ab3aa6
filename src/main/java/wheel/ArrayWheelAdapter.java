/*
 * Shows an array as wheel items through String.valueOf, so a null element reads "null" and a null
 * array has no items.
 */
package wheel;

import android.content.Context;

/** The given items, shown as text. */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
