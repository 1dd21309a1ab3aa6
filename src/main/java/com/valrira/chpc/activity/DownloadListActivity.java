/*
 * Lists video downloads read from VideoDownloadDao in a vertical RecyclerView with 10dp white
 * dividers. initView builds the empty backing list and the adapter around it. initData then adds
 * finished items and after them in-progress items, each group preceded by a marker item. If both
 * groups are empty, the blank placeholder is shown and the adapter keeps its empty list.
 */
package com.valrira.chpc.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.valrira.chpc.R;
import com.valrira.chpc.adapter.RvDownloadListAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.bean.VideoDownloadInfo;

import java.util.LinkedList;

import db.VideoDownloadDao;

import app.ui.DensityUtils;
import util.DividerItemDecoration;

public class DownloadListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initData() {
        VideoDownloadDao helper = new VideoDownloadDao(this);
        LinkedList<VideoDownloadInfo> finishItems = helper.getFinishedList();
        LinkedList<VideoDownloadInfo> downloadingItems= helper.getDownloadingList();
        // The placeholder appears only when both lists are empty. If either list has entries, both
        // marker items are still added.
        if(finishItems.size()==0&&downloadingItems.size()==0){
            flBlank.setVisibility(View.VISIBLE);
        }else{
            // A data-less item with flag 0 goes before the finished items, and one with flag 2
            // goes before the downloading items. For example, 2 finished and 1 downloading give 5
            // rows: marker, 2 items, marker, 1 item.
            VideoDownloadInfo info1=new VideoDownloadInfo();
            info1.setFlag(0);
            downloadItems.add(info1);
            downloadItems.addAll(finishItems);
            VideoDownloadInfo info2=new VideoDownloadInfo();
            info2.setFlag(2);
            downloadItems.add(info2);
            downloadItems.addAll(downloadingItems);
            adapter.setData(downloadItems);
        }

    }

    @Override
    public void initView() {
        // The list must exist before the adapter is built around it, and initData later adds to
        // this same list.
        downloadItems=new LinkedList<>();
        adapter = new RvDownloadListAdapter(mContext,downloadItems, rvDownload);
        RecyclerView.LayoutManager layoutManager
                = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvDownload.setLayoutManager(layoutManager);
        rvDownload.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext,10.0F), ContextCompat.getColor(mContext, R.color.white)));
        rvDownload.setAdapter(adapter);



    }

    @Override
    public void setListener() {

    }

    /**
     * rvDownload and flBlank are assigned by DownloadListActivity_ViewBinding.
     */
    public RecyclerView rvDownload;
    public RvDownloadListAdapter adapter;
    public LinkedList<VideoDownloadInfo> downloadItems;
    public FrameLayout flBlank;

}
