/*
 * Binds the address list into item_address rows. Each bind sets the texts and two click handlers.
 * Tapping the row reports its current position to the listener given from outside. Tapping the
 * edit text starts the editor in edit mode with the address's id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.AddressEditorActivity;
import com.valrira.chpc.bean.AddressForGiftBean;

import java.util.List;

/**
 * The user's addresses: name, phone, the whole address with a default mark, and an edit button
 * that opens the address in the editor.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private final Context context;
    private final List<AddressForGiftBean> addresses;
    /**
     * May stay null; taps on a row are then ignored, while the edit text still opens the editor.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AddressAdapter(Context context, List<AddressForGiftBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AddressForGiftBean bean = addresses.get(position);
        holder.tvName.setText(bean.getRealname());
        holder.tvPhone.setText(bean.getMobile());
        // Province, city and area must be non-null here. A default address (defaultX 1) gets the
        // prefix, then the three names and the street, each separated by single spaces; any other
        // value of defaultX gives no prefix.
        holder.tvAddress.setText((bean.getDefaultX() == 1 ? "[默认]" : "") + bean.getProvince().getName() + " "
                + bean.getCity().getName() + " " + bean.getArea().getName() + " " + bean.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so a row that moved after binding reports
                    // where it is now; it is NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is the one captured when the row was bound; the editor receives "type"
                // set to "edit" and that address's id.
                Intent intent = new Intent(context, AddressEditorActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Each holder looks up its four text views once, so binds only set text and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPhone;
        final TextView tvAddress;
        final TextView tvEdit;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvAddress = view.findViewById(R.id.tv_address);
            tvEdit = view.findViewById(R.id.tv_edit);
        }
    }
}
