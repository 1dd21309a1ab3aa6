/*
 * Shows each exchange record as one row of the course item layout: a two-line title and a picture
 * loaded by the shared image loader. The list is held by reference, so the screen that owns it
 * changes it and then notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.ExchangeHistoryActivity;

import java.util.List;

import utils.ImageLoader;

/** The user's exchanges: the gift's picture, name, credits, state and time. */
public class ExchangeRecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<ExchangeHistoryActivity.ExchangeRecord> records;

    public ExchangeRecordAdapter(Context context, List<ExchangeHistoryActivity.ExchangeRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the title and picture are both set again below, so
        // nothing from its earlier record stays visible.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        // The title reads name, two spaces, credits with the points suffix, then on a second line
        // status, two spaces and time; a record of 50 credits shows "50积分" after its name.
        ExchangeHistoryActivity.ExchangeRecord record = records.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(record.name + "  " + record.credits + "积分\n"
                + record.status + "  " + record.createTime);
        ImageLoader.getInstance().loadImage(record.image, (ImageView) view.findViewById(R.id.iv_pic));
        return view;
    }
}
