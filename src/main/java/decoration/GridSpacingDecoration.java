/*
 * Gives every grid cell the same spacing: half the space on each side, so neighbouring cells are a
 * full space apart and the outer edges get half.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.DensityUtils;

/** A 10 dp space around each cell of a grid. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridSpacingDecoration(Context context) {
        space = DensityUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // If 10 dp converts to 30 px, each side gets 15; an odd pixel count loses one, since 15 px
        // gives 7 per side and a 14 px gap.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
