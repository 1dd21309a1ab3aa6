/*
 * Shows a vertical list of ads fetched from getAdsData and opens the tapped ad's link in
 * WebDisActivity. adsList is shared by three parts: the adapter renders it, initData appends the
 * server's items to it, and the click handler looks items up in it by adapter position. rvAds and
 * the empty-state views are assigned by AdsActivity_ViewBinding, and initView dereferences rvAds,
 * so binding must come first.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.adapter.RvAdsAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.AdsData;
import com.valrira.chpc.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import listener.RecyclerItemClickListener;

public class AdsActivity extends BaseActivity {
    public RecyclerView rvAds;
    public TextView tvNoAds;
    public RelativeLayout rlNoAds;
    public FrameLayout activityAds;
    /**
     * The adapter is built over this list, and click positions index into it.
     */
    public List<AdsData.DataBean> adsList = new ArrayList<>();
    public RvAdsAdapter adsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ads;
    }

    @Override
    public void initView() {
        rvAds.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adsAdapter=new RvAdsAdapter(mContext,adsList);
        rvAds.setAdapter(adsAdapter);
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载...");
        apiService.getAdsData().enqueue(new HttpCallback<BaseResponse<List<AdsData.DataBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AdsData.DataBean>>> call, BaseResponse<List<AdsData.DataBean>> response) {
                // Null data or an empty list shows the empty-state layout.
                if(response.getData()!=null&&response.getData().size()!=0){
                    rlNoAds.setVisibility(View.GONE);
                    // addAll appends, so a repeated load would add to the existing entries rather
                    // than replace them. notifyDataSetChanged then redraws the whole list.
                    adsList.addAll(response.getData());
                    adsAdapter.notifyDataSetChanged();
                }else{
                    rlNoAds.setVisibility(View.VISIBLE);
                }
                // The loading window is hidden on both outcomes of the request.
                hideLoadWindow();
            }
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(AdsActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setListener() {
        rvAds.addOnItemTouchListener(new RecyclerItemClickListener(rvAds) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();//返回当前点击item的下标
                // The adapter position is used directly as an index into adsList. The item's link
                // is handed to WebDisActivity under "jump_url".
                AdsData.DataBean bean=adsList.get(position);
                Intent intent=new Intent(mContext, WebDisActivity.class);
                Bundle b=new Bundle();
                b.putString("jump_url",bean.getLinkurl());
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }
}
