/*
 * List adapter showing one recharge record per row with its date, payment channel and amount.
 * getView reuses a recycled row through the ViewHolder tag, inflating and looking up the three
 * text views only for a new row, and refills them from the LogsBean at that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.bean.RecharHistoryBean.LogsBean;

import java.util.List;

/**
 * 充值记录列表适配器
 */
public class RechargeHistoryAdapter extends BaseAdapter {
    public Context context;
    public List<LogsBean> logs;

    public RechargeHistoryAdapter(Context context, List<LogsBean> logs) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_rechargelog, null);
            holder.dateText = (TextView) view.findViewById(R.id.recharge_date);
            holder.amountText = (TextView) view.findViewById(R.id.recharge_amount);
            holder.payportText = (TextView) view.findViewById(R.id.recharge_payport);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        LogsBean log = logs.get(position);
        // Only the first ten characters of pay_time are shown as the date and the rest is dropped;
        // a shorter value throws StringIndexOutOfBoundsException.
        String date = log.getPay_time().substring(0, 10);
        holder.dateText.setText(date);

        String payport = log.getPayport();
        holder.payportText.setText(payport);

        // The channel text picks the field: the back-office recharge channel shows amount, every
        // other channel shows price, each followed by the yuan character.
        if(payport.equals("后台充值")){
            holder.amountText.setText(log.getAmount() +"元");
        }else {
            holder.amountText.setText(log.getPrice()+"元");
        }

        return view;
    }

    public class ViewHolder {
        public TextView dateText;
        public TextView payportText;
        public TextView amountText;
    }
}
