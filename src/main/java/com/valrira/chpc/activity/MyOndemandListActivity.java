/*
 * Lists the user's on-demand videos and starts full-screen playback when a row is tapped. initData
 * creates the list and the adapter. Each onResume reloads the list and opens an analytics page
 * that onPause closes. The row listener checks connectivity and a stored mobile-data preference
 * before playing.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.adapter.OndemandVideoListAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.OndemadVideoBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import app.ui.NetworkUtils;

import prefs.PreferenceUtils;

public class MyOndemandListActivity extends BaseActivity {

  public OndemandVideoListAdapter adapter;

  public ListView lvOndemand;

  public TextView tvBlank;
  public LinearLayout llBlank;

  /**
   * Replaced in full by each successful load and handed to the adapter, so click positions index
   * the same list the adapter shows.
   */
  public List<OndemadVideoBean> videoList;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_ondemand_list;
  }

  @Override
  public void initView() {

  }

  @Override
  public void onPause() {
    // The page name must match the one passed to onPageStart in onResume so that start and end
    // pair up.
    MobclickAgent.onPageEnd("我的点播列表页面");
    super.onPause();
  }

  @Override
  public void onResume() {
    // Runs on every resume, so coming back from playback or from settings fetches the list again.
    loadVideoList();
    MobclickAgent.onPageStart("我的点播列表页面"); // 统计页面
    super.onResume();
  }

  @Override
  public void setListener() {
    lvOndemand.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            OndemadVideoBean entity = videoList.get(i);
            Intent intent = new Intent(MyOndemandListActivity.this, VideoFullActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("vid", entity.getVid());
            bundle.putString("title", entity.getTitle());
            bundle.putString("picUrl", entity.getImg());
            // Sharing is turned off for playback started from this list.
            bundle.putBoolean("canShare", false);
            intent.putExtras(bundle);

            int netStatus = NetworkUtils.getNetworkType(mContext);

            // With the preference on, playback starts and a toast says mobile data is in use; with
            // it off, a dialog offers to cancel or to open SettingActivity, and nothing plays.
            boolean isAllowPlayInCard =
                PreferenceUtils.getBoolean(MyOndemandListActivity.this.mContext, "CARD_NET_SWITCH");

            // -1 only shows the no-connection toast, 1 starts playback with no prompt, and any
            // other value goes through the CARD_NET_SWITCH preference.
            if (netStatus == -1) {
              Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
            } else if (netStatus == 1) {
              startActivity(intent);
            } else {
              //流量播放提醒框
              if (isAllowPlayInCard) {
                startActivity(intent);
                Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
              } else {
                MyDailogBuilder builder = new MyDailogBuilder(mContext);
                builder.setTitle("提示");
                builder.setContent("当前无wifi，是否允许用流量播放");
                builder.addCancelButton();
                builder.setPositiveButton(
                    "前往设置",
                    new MyDailogBuilder.PositiveClickListener() {
                      @Override
                      public void onClick(AlertDialog dialog) {
                        Intent intent = new Intent(MyOndemandListActivity.this.mContext,
                                SettingActivity.class);
                        MyOndemandListActivity.this.startActivity(intent);
                        dialog.dismiss();
                      }
                    });
                builder.create();
                builder.show();
              }
            }
          }
        });
  }

  @Override
  public void initData() {
    videoList = new ArrayList<>();
    adapter = new OndemandVideoListAdapter(mContext, videoList);
    lvOndemand.setAdapter(adapter);
  }

  public final void loadVideoList() {
    apiService.getOndemandVideoListData().enqueue(new HttpCallback<BaseResponse<
            List<OndemadVideoBean>>>() {
      @Override
      public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call,
              BaseResponse<List<OndemadVideoBean>> response) {
        // A null body leaves videoList null and shows the blank view, and an empty list also shows
        // it.
        videoList = response.getData();
        if (videoList != null) {
          if (videoList.size() <= 0) {
            llBlank.setVisibility(View.VISIBLE);
          } else {
            llBlank.setVisibility(View.GONE);
          }
        } else {
          llBlank.setVisibility(View.VISIBLE);
        }
        adapter.setVideos(videoList);
      }

      @Override
      public void onError(int code, String msg) {
        // Errors show the blank view but keep the old list in both the field and the adapter.
        llBlank.setVisibility(View.VISIBLE);
      }
    });
  }
}
