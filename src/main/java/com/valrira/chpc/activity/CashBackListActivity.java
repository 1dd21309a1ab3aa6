/*
 * Shows a paged list of cash-back records in a pull-to-refresh list and offers a customer-service
 * contact dialog. initData starts the first page load and the contact lookup. onRefresh and
 * onLoadMore both change the shared page field and then call loadData, whose callbacks switch
 * between the list, the blank image and text, and the no-more label. loadCustomContact replaces
 * wechatId, which showWechatDialog displays and copyWechatAndOpen copies to the clipboard before
 * trying to launch the chat app that UMShareAPI checks.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.chpc.R;
import com.valrira.chpc.adapter.RvCashBackListAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CashBackListBean;
import com.valrira.chpc.bean.CustomContractData;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.DensityUtils;
import util.DividerItemDecoration;
import app.ui.ToastUtil;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CashBackListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * These view fields are assigned by CashBackListActivity_ViewBinding, so they must be set
     * before initView and setListener dereference them.
     */
    public ImageView ivBack;
    public ImageView ivCustomService;
    public TextView tvNoMore;
    public CjktRefreshView canRefreshHeader;
    public RecyclerView rvCashBackList;
    public RotateRefreshView canRefreshFooter;
    public CanRefreshLayout crlRefresh;
    public ImageView ivBlank;
    public TextView tvBlank;

    /**
     * listData is only the initial empty list handed to the adapter; loadData feeds rows through
     * adapter.setData and appendData, not through this field.
     */
    public RvCashBackListAdapter adapter;
    public List<CashBackListBean.ListBean> listData;
    /**
     * The 1-based page number sent with each request: onRefresh resets it to 1, onLoadMore raises
     * it, and a failed load-more lowers it again. For example, after two successful load-mores it
     * is 3, a third attempt raises it to 4, and if that fails it drops back to 3.
     */
    public int page = 1;
    /**
     * Built on the first showWechatDialog call and reused afterwards.
     */
    public AlertDialog dialog;
    /**
     * Holds this default until loadCustomContact succeeds; the copy button does nothing when it is
     * empty.
     */
    public String wechatId="HELPDESK-001";

    @Override
    public int getLayoutId() {
        // Tints the status bar with the theme color as a side effect of supplying the layout id.
        StatusBarUtils.setColor(this, ContextCompat.getColor(mContext,R.color.theme));
        return R.layout.activity_cash_back_list;
    }

    @Override
    public void initData() {

        // Both requests run at the same time and either may answer first; the first page is loaded
        // in replace mode, so an empty result shows the blank views.
        loadData(false);
        loadCustomContact();
    }
    /**
     * On success wechatId is overwritten with the server's value; on error a toast is shown and
     * the current value is kept.
     */
    public final void loadCustomContact(){
        apiService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext,"获取客服信息失败,请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData data=response.getData();
                wechatId=data.getWx();
            }
        });
    }
    @Override
    public void setListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWechatDialog();
            }
        });
    }

    /**
     * Requests the current page; isLoadmore decides whether the rows are appended below the
     * existing ones or replace the whole list, and which spinner is stopped.
     */
    public final void loadData(final boolean isLoadmore) {
        apiService.getCashBackListInfo(page).enqueue(new HttpCallback<BaseResponse<CashBackListBean>>() {
            @Override
            public void onError(int code, String msg) {
                // A failed load-more keeps the rows shown and asks for the same page next time.
                if (isLoadmore) {
                    page--;
                    crlRefresh.loadMoreComplete();
                    return;
                }
                // Any other error hides the list and shows the blank image and text.
                tvNoMore.setVisibility(View.INVISIBLE);
                crlRefresh.setVisibility(View.GONE);
                ivBlank.setVisibility(View.VISIBLE);
                tvBlank.setVisibility(View.VISIBLE);
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();

                // The loading window is hidden only on the first-load and refresh paths, not after
                // a load-more.
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CashBackListBean>> call, BaseResponse<CashBackListBean> response) {
                CashBackListBean cashBackListBean = response.getData();
                List<CashBackListBean.ListBean> listBeans = cashBackListBean.getList();
                // On load-more, a null or empty list means there are no more pages: the no-more
                // label appears and the rows already shown stay.
                if (isLoadmore) {
                    if (listBeans==null||listBeans.size()==0) {
                        tvNoMore.setVisibility(View.VISIBLE);

                    } else {
                        adapter.appendData(cashBackListBean.getList());
                        tvNoMore.setVisibility(View.INVISIBLE);
                    }
                    crlRefresh.loadMoreComplete();
                } else {
                    // In replace mode an empty result hides the whole refresh layout and shows the
                    // blank image and text instead; otherwise the rows replace the adapter
                    // contents.
                    tvNoMore.setVisibility(View.INVISIBLE);
                    if (listBeans==null||listBeans.size()==0) {

                        crlRefresh.setVisibility(View.GONE);
                        ivBlank.setVisibility(View.VISIBLE);
                        tvBlank.setVisibility(View.VISIBLE);

                    } else {
                        crlRefresh.setVisibility(View.VISIBLE);
                        ivBlank.setVisibility(View.GONE);
                        tvBlank.setVisibility(View.GONE);
                        adapter.setData(cashBackListBean.getList());
                    }
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }
        });
    }

    @Override
    public void initView() {
        // This activity is both the refresh listener (onRefresh) and the load-more listener
        // (onLoadMore).
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        listData = new ArrayList<>();
        adapter = new RvCashBackListAdapter(mContext, listData);
        rvCashBackList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Draws a 1 dp light grey divider between rows, converted to pixels for the screen
        // density.
        rvCashBackList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 1.0f), Color.parseColor("#F2F2F2")));
        rvCashBackList.setAdapter(adapter);
    }



    @Override
    public void onRefresh() {
        // Going back to page 1 before loadData(false) makes a pull-down replace the list with the
        // first page.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the request asks for the following page;
        // a failed request moves it back.
        page++;
        loadData(true);
    }
    /**
     * The first call inflates and builds the dialog; later calls just show the same instance
     * again.
     */
    public final void showWechatDialog() {
        if (dialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_service_wc, null, false);
            TextView tv_wc_num = (TextView) dialogView.findViewById(R.id.tv_wc_num);
            TextView btn_copy = (TextView) dialogView.findViewById(R.id.btn_copy);
            ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
            ImageView iv_qr_code = (ImageView) dialogView.findViewById(R.id.iv_qr_code);

            imageLoader.loadResource(R.drawable.wechat_qr_code, iv_qr_code);
            // This text is set only when the dialog is built, so it shows whatever wechatId held
            // at that moment.
            tv_wc_num.setText("微信号:" + wechatId +" 已复制");
            btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wechatId.equals("")) {
                        copyWechatAndOpen(wechatId);
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss keeps the instance in the dialog field, which is why later calls
                    // take the reuse branch.
                    dialog.dismiss();
                }
            });


            MyDailogBuilder builder = new MyDailogBuilder(mContext);
            builder.setView(dialogView, true);
            builder.setWidthRatio(0.86f);
            builder.setCancelable(false);
            builder.create();
            // The shown dialog is stored so that the close button and later calls can reach it.
            dialog = builder.show();
        } else {
            dialog.show();
        }
    }
    /**
     * The id is copied and the copied toast shown before any check, so the clipboard is filled
     * even if the app cannot be opened. UMShareAPI is asked first whether the app is installed,
     * then whether it is supported, and only when both are true is it launched.
     */
    public void copyWechatAndOpen(String wechat_num) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", wechat_num);
        cmb.setPrimaryClip(clip);
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();

        if (!UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else if (!UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();

            // Targets the app's launcher activity by explicit package and class name instead of
            // letting the system resolve an intent.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");

            intent.setAction(Intent.ACTION_MAIN);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // ACTION_MAIN with CATEGORY_LAUNCHER starts the app the way a home-screen tap would,
            // and FLAG_ACTIVITY_NEW_TASK opens it in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setComponent(cmp);
            startActivity(intent);
        }
    }

}
