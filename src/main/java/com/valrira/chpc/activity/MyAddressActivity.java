/*
 * Lists the user's gift addresses from apiService in a RecyclerView, with a loading overlay until
 * the first response and an empty view when there are none. initView reads the mode from the
 * Intent and builds the views and adapter, initData and every onRestart reload the list, and
 * setListener hooks row taps. In "order" mode a tapped row goes back to the caller as result code
 * 20 with its id, name, phone and a formatted address. The add button opens AddressEditorActivity,
 * and the onRestart reload picks up the new entry.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.AddressForGiftBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AddressAdapter;

import app.ui.DensityUtils;

import retrofit2.Call;

public class MyAddressActivity extends BaseActivity {

  public TextView backButton;
  public TextView titleView;

  public Button addButton;

  public RecyclerView recyclerView;
  public AddressAdapter addressAdapter;
  /**
   * The same instance is shared with addressAdapter; loadAddresses clears and refills it in place
   * and then calls notifyDataSetChanged.
   */
  public List<AddressForGiftBean> addressList;

  public FrameLayout emptyLayout;
  public FrameLayout loadingLayout;

  /**
   * "order" turns a row tap into a pick that ends the screen; with any other value, row taps do
   * nothing.
   */
  public String type = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_address;
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // Refreshes the list after returning from the editor, which is started with startActivity and
    // so sends no result back.
    loadAddresses();
  }

  @Override
  public void setListener() {
    // Relies on addressAdapter and addressList that initView creates.
    addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {

      @Override
      public void onItemClick(View view, int position) {
        if (type.equals("order")) {
          AddressForGiftBean addressBean = addressList.get(position);
          // Default rows get a red [默认] HTML font tag in front, so the caller must render this
          // string as HTML; for example, province A, city B, area C and address D give "A B C D"
          // after that prefix.
          String addressStr = "";
          //gift_address_default:1 默认，0不默认
          if (addressBean.getDefaultX() == 1) {
            addressStr =
                "<font color=\"#ff1717\">[默认]</font>"
                    + addressBean.getProvince().getName()
                    + " "
                    + addressBean.getCity().getName()
                    + " "
                    + addressBean.getArea().getName()
                    + " "
                    + addressBean.getAddress();
          } else {
            addressStr =
                addressBean.getProvince().getName()
                    + " "
                    + addressBean.getCity().getName()
                    + " "
                    + addressBean.getArea().getName()
                    + " "
                    + addressBean.getAddress();
          }
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("addressId", addressBean.getId());
          bundle.putString("name", addressBean.getRealname());
          bundle.putString("phone", addressBean.getMobile());
          bundle.putString("address", addressStr);
          intent.putExtras(bundle);
          // The caller checks for code 20, and finish returns to it at once.
          MyAddressActivity.this.setResult(20, intent);
          MyAddressActivity.this.finish();
        }
      }
    });
  }

  @Override
  public void initData() {
    loadAddresses();
  }

  @Override
  public void initView() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      type = extras.getString("type");
    }

    addressList = new ArrayList<>();

    backButton = (TextView) findViewById(R.id.tv_left);
    backButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });
    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setText("收货地址管理");
    addButton = (Button) findViewById(R.id.btn_add_address);

    addButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(MyAddressActivity.this, AddressEditorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "add");
            intent.putExtras(bundle);
            startActivity(intent);
          }
        });

    emptyLayout = (FrameLayout) findViewById(R.id.fl_no_address);
    loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
    LoadingView loadingView = (LoadingView) findViewById(R.id.loadingView);
    loadingView.setDuration(2000);
    loadingView.setTwoBallColor(0xFF1997EB);
    loadingView.setOneBallColor(0xFFFFFFFF);
    // Distance and radii are given in dp and converted to pixels for this screen's density.
    loadingView.setDistance(DensityUtils.dp2px(this, 15));
    loadingView.setMaxRadius(DensityUtils.dp2px(this, 7));
    loadingView.setMinRadius(DensityUtils.dp2px(this, 3));
    recyclerView = (RecyclerView) findViewById(R.id.rv_address);
    addressAdapter = new AddressAdapter(this, addressList);
    recyclerView.setAdapter(addressAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  public final void loadAddresses() {
    apiService.getGiftAddressForCredits().enqueue(new HttpCallback<BaseResponse<
            List<AddressForGiftBean>>>() {
        @Override
        public void onSuccess(Call<BaseResponse<List<AddressForGiftBean>>> call,
                BaseResponse<List<AddressForGiftBean>> response) {
          // The overlay is hidden on success and on error and is never shown again, so later
          // reloads run without it.
          loadingLayout.setVisibility(View.GONE);
          List<AddressForGiftBean> list = response.getData();
          addressList.clear();
          // Null data and an empty list both clear the rows and show the empty view.
          if (list == null || list.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
          } else {
            emptyLayout.setVisibility(View.GONE);
            addressList.addAll(list);
          }
          addressAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int code, String msg) {
          // On error the rows and the empty view keep their previous state.
          loadingLayout.setVisibility(View.GONE);
        }
    });
  }
}
