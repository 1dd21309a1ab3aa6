package app.drawable;

import android.graphics.drawable.Drawable;

import app.resource.Supplier;

public abstract class DrawableHolder<T extends Drawable> implements Supplier<T> {
    public final T drawable;

    public DrawableHolder(T drawable) {
        // Null is rejected here so get() never has to check.
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.drawable = drawable;
    }

    @Override
    public final T get() {
        // Each call returns a new Drawable built from the shared constant state and mutated, so
        // it holds its own state. Callers can change bounds or state without affecting one another.
        return (T) this.drawable.getConstantState().newDrawable().mutate();
    }
}
