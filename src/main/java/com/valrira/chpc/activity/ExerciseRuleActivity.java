/*
 * Shows the exercise rules screen from activity_rule_exercise and reports when it is visible to
 * analytics. The base-class hooks for data, views and listeners are left empty.
 */
package com.valrira.chpc.activity;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ExerciseRuleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule_exercise;
    }

    @Override
    public void setListener() {

    }

    /**
     * onPageEnd here and onPageStart in onResume mark the visible time under the name
     * ExerciseRuleScreen.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ExerciseRuleScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("ExerciseRuleScreen");
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

}
