/*
 * Binds each log entry into a label/value row: the label holds the description on one line and the
 * type and time on the next, and the value holds the credits. Like the other list adapters, it
 * keeps the caller's list by reference and reuses recycled rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.CriditsDetailActivity;

import java.util.List;

/** The credits log: what earned or spent credits, its type and time, and the credits. */
public class LogAdapter extends BaseAdapter {
    private final Context context;
    private final List<CriditsDetailActivity.LogItem> logs;

    public LogAdapter(Context context, List<CriditsDetailActivity.LogItem> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has both of its texts set again, so no text from its earlier entry
        // remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_label_value, parent, false);
        CriditsDetailActivity.LogItem log = logs.get(position);
        ((TextView) view.findViewById(R.id.tv_label)).setText(log.description + "\n" + log.typeName + "  " + log.createTime);
        ((TextView) view.findViewById(R.id.tv_value)).setText(log.credits);
        return view;
    }
}
