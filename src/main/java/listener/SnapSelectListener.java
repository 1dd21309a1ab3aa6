/*
 * Extends the tap listener to record the tapped position and mark only that row's view as
 * selected.
 */
package listener;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps one row of a list selected: a tap selects that row and clears the others.
 */
public class SnapSelectListener extends RecyclerItemClickListener {
    /**
     * This is static, so every instance and list shares it; creating a new listener resets it to
     * -1, which means nothing is selected.
     */
    public static int selectedPosition = -1;
    private final RecyclerView recyclerView;

    public SnapSelectListener(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        selectedPosition = -1;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // This may be NO_POSITION (-1) when the row's position is not yet known after an adapter
        // change.
        selectedPosition = holder.getAdapterPosition();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Only the rows currently attached are updated here.
            recyclerView.getChildAt(i).setSelected(recyclerView.getChildAt(i) == holder.itemView);
        }
    }
}
