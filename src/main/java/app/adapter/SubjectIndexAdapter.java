/*
 * Grid adapter that shows one subject module per cell as a background image plus a name, both
 * taken from the SubjectIndexData at that position. A null list counts as empty, and getView
 * reuses recycled cells through the ViewHolder tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.bean.SubjectIndexData;

import java.util.List;

public class SubjectIndexAdapter extends BaseAdapter {
    public List<SubjectIndexData> subjects;
    public Context context;

    public SubjectIndexAdapter(Context context, List<SubjectIndexData> subjects) {
        this.subjects = subjects;
        this.context = context;
    }
    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with the parent but attachToRoot false gives the cell layout params fitted
            // to the grid while leaving the adding to the grid itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_index_grid, parent, false);
            holder.iconImage = (ImageView) view.findViewById(R.id.module_bg);
            holder.nameText = (TextView) view.findViewById(R.id.name_module);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        SubjectIndexData subject = subjects.get(position);
        // Image and text are set on every bind, so a recycled cell never keeps the previous
        // subject's icon or name.
        holder.iconImage.setImageResource(subject.getModuleBgResId());
        holder.nameText.setText(subject.getModuleStr());
        return view;
    }

    public class ViewHolder {
        public ImageView iconImage;
        public TextView nameText;
    }
}
