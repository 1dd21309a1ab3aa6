package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of the bindings, as butterknife.internal.Utils does them: the required ones
 * fail with the field's name when the view is missing or of another type.
 */
public final class ViewUtils {

    public static View findView(View source, int id, String who) {
        return source.findViewById(id);
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
