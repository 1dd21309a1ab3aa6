/*
 * Shows the credit balance and gift grid from one request, then lets the user reorder the grid
 * without asking again. loadData fills the credits and products fields and hands the server's list
 * to the adapter. Each sort bar copies products and sorts the copy, so products itself keeps the
 * server order. Item taps read the adapter's current list so the id matches what is on screen.
 * Pull-to-refresh calls loadData again, and both its success and failure paths end the spinner.
 */
package com.valrira.chpc.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.chpc.R;
import com.valrira.chpc.activity.ExchangeHistoryActivity;
import com.valrira.chpc.activity.GoodsDetailActivity;
import com.valrira.chpc.activity.MyAddressActivity;
import com.valrira.chpc.adapter.RvCreditsStoreAdapter;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CreditsGiftBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.IconTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import base.BaseFragment;
import listener.RecyclerItemClickListener;
import retrofit2.Call;

/**
 * The credits store: the user's credits and the gifts, in the order they were shelved, of the
 * credits they need or of how often they were exchanged; a gift opens its page, the header leads to
 * the exchange records and the address list, and pulling down reloads.
 */
public class CreditsStoreFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {
    public TextView tvHeaderRight;
    public TextView tvCanExchangeCredits;
    public TextView tvAddrsNum;
    public LinearLayout llEdit;
    public RecyclerView rv;
    public LinearLayout llShelfTime;
    public LinearLayout llCreditNeed;
    public LinearLayout llExchangeNum;
    public ImageView ivOrder1;
    public ImageView ivOrder2;
    public ImageView ivOrder3;
    public CanRefreshLayout crlRefresh;
    public RotateRefreshView canRefreshFooter;
    public IconTextView itvBack;
    public RelativeLayout rlTopbar;
    public RvCreditsStoreAdapter adapter;
    /**
     * The gifts as the server last sent them, replaced whole by each load and never sorted in
     * place, so the shelf-time bar can show it as is.
     */
    public List<CreditsGiftBean.ProductsBean> products = new ArrayList<>();
    /**
     * The balance from the last load, shown in the header and handed to each gift page under the
     * "cridits" extra; it is 0 before the first answer.
     */
    public int credits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_credits_store, container, false);
    }

    @Override
    public void initView(View view) {
        adapter = new RvCreditsStoreAdapter(context);
        // Two columns, so gifts fill the grid left to right, row by row.
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        rv.setAdapter(adapter);
        // The fragment is its own refresh listener, so a pull lands in onRefresh.
        crlRefresh.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        apiService.getCreditsGiftData().enqueue(new HttpCallback<BaseResponse<CreditsGiftBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CreditsGiftBean>> call, BaseResponse<CreditsGiftBean> response) {
                credits = response.getData().getCredits();
                tvCanExchangeCredits.setText(String.valueOf(credits));
                products = response.getData().getProducts();
                // After every load the grid shows the server order.
                adapter.setData(products);
                // Ends the pull-down spinner; onError does the same, so a failed reload does not
                // leave it spinning.
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, the balance and grid keep their previous values; only the toast
                // shows and the refresh ends.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull simply repeats the first load.
        loadData();
    }

    @Override
    public void setListener() {
        rv.addOnItemTouchListener(new RecyclerItemClickListener(rv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Reads the adapter's list, not products, because after a sort the position
                // indexes the sorted copy. With prices 300 and 50 in server order, sorted by
                // credit need, position 0 is the 50 gift.
                startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("pid", adapter.getData().get(holder.getAdapterPosition()).getId()).putExtra("cridits", credits));
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
        tvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ExchangeHistoryActivity.class));
            }
        });
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyAddressActivity.class));
            }
        });
        // A null comparator makes the shelf-time bar restore the order the server sent.
        sortOn(llShelfTime, null);
        sortOn(llCreditNeed, new Comparator<CreditsGiftBean.ProductsBean>() {
            @Override
            public int compare(CreditsGiftBean.ProductsBean a, CreditsGiftBean.ProductsBean b) {
                // Prices are parsed as ints before comparing, so a(50) against b(300) gives -250
                // and 50 sorts first. A plain string comparison would put "300" first.
                return Integer.parseInt(a.getPrice()) - Integer.parseInt(b.getPrice());
            }
        });
        sortOn(llExchangeNum, new Comparator<CreditsGiftBean.ProductsBean>() {
            @Override
            public int compare(CreditsGiftBean.ProductsBean a, CreditsGiftBean.ProductsBean b) {
                // Reversed operands sort in descending order: a sold 5 and b sold 12 gives 7, so b
                // comes first.
                return b.getSell_number() - a.getSell_number();
            }
        });
    }

    /** A tap on the bar shows the gifts in that order; null is the order they came in. */
    private void sortOn(final View bar, final Comparator<CreditsGiftBean.ProductsBean> order) {
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorts a copy, so products keeps the server order for the shelf-time bar.
                List<CreditsGiftBean.ProductsBean> sorted = new ArrayList<>(products);
                if (order != null) {
                    // Collections.sort is stable, so gifts with equal prices or counts keep their
                    // server order.
                    Collections.sort(sorted, order);
                }
                adapter.setData(sorted);
                // Exactly one of the three order icons ends up selected: the one paired here with
                // the tapped bar.
                ivOrder1.setSelected(bar == llShelfTime);
                ivOrder2.setSelected(bar == llCreditNeed);
                ivOrder3.setSelected(bar == llExchangeNum);
            }
        });
    }
}
