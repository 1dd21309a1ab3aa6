/*
 * Shows two tabbed pages that each receive the values passed to this screen. initData reads
 * openid, type and access_token from the launching intent, then setupViewPager hands those three
 * values to both fragments and connects the pager to the tab strip. The tab strip and the pager
 * are assigned by BindAccountActivity_ViewBinding, so binding has to happen before initData runs,
 * or setupViewPager fails on null views.
 */
package com.valrira.chpc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.adapter.FragmentTabsAdapter;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.fragment.HaveAccountBindFragment;
import com.valrira.chpc.fragment.NoAccountBindFragment;
import com.valrira.chpc.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BindAccountActivity extends BaseActivity{

    /**
     * Titles in pager order: index 0 goes with haveAccountFragment and index 1 with
     * noAccountFragment, so this array and the fragments list must keep the same length and order.
     */
    public static final String[] TAB_TITLES = {"已有少儿硬笔书法账号","没有少儿硬笔书法账号"};
    private String openid;
    private String type;
    private String accessToken;

    private HaveAccountBindFragment haveAccountFragment;
    private NoAccountBindFragment noAccountFragment;

    private List<Fragment> fragments;
    TabLayout tlBindAccount;
    ViewPager vpBindAccount;

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initData(){
        // With no extras, the three fields stay null and setupViewPager still runs, so both
        // fragments get null values.
        Bundle bundle= getIntent().getExtras();
        if(bundle!=null){
            openid = bundle.getString("openid");
            type = bundle.getString("type");
            accessToken =bundle.getString("access_token");
        }
        setupViewPager();
    }

    private void setupViewPager(){
        // This single Bundle instance becomes the arguments of both fragments.
        Bundle bundle =  new Bundle();
        bundle.putString("openid",openid);
        bundle.putString("access_token",accessToken);
        bundle.putString("type",type);


        haveAccountFragment = new HaveAccountBindFragment();
        haveAccountFragment.setArguments(bundle);

        noAccountFragment = new NoAccountBindFragment();
        noAccountFragment.setArguments(bundle);

        fragments = new ArrayList<>();
        fragments.add(haveAccountFragment);
        fragments.add(noAccountFragment);

        //创建适配器
        FragmentTabsAdapter fragmentTabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), fragments, TAB_TITLES);
        vpBindAccount.setAdapter(fragmentTabsAdapter);
        tlBindAccount.setIndicatorAutoFitText(true);
        //TabLayout设置
        tlBindAccount.setupWithViewPager(vpBindAccount);
    }

    @Override
    public void setListener() {
    }
}
