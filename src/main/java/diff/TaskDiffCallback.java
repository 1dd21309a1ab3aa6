/*
 * Tells DiffUtil how two task lists differ: a task is matched by object identity, and its contents
 * are judged by the expand flag alone. Both lists are read only by position while the diff runs.
 */
package diff;

import android.support.v7.util.DiffUtil;

import com.valrira.chpc.bean.StandardTaskBean;

import java.util.List;

/** Compares two states of the task list: the same task is the same object. */
public class TaskDiffCallback extends DiffUtil.Callback {
    private final List<StandardTaskBean> oldTasks;
    private final List<StandardTaskBean> newTasks;

    public TaskDiffCallback(List<StandardTaskBean> oldTasks, List<StandardTaskBean> newTasks) {
        this.oldTasks = oldTasks;
        this.newTasks = newTasks;
    }

    @Override
    public int getOldListSize() {
        return oldTasks.size();
    }

    @Override
    public int getNewListSize() {
        return newTasks.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // This compares identity, not equality, so a rebuilt list of new objects counts every row
        // as removed and reinserted.
        return oldTasks.get(oldPosition) == newTasks.get(newPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldTasks.get(oldPosition).getExpandFlag() == newTasks.get(newPosition).getExpandFlag();
    }
}
