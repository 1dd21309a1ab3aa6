/*
 * Fills a pager with two fragments, a DoExerciseFragment and a LookExerciseFragment, titled by a
 * fixed two-entry array, and links the tab layout to that pager. The tab layout must be linked
 * after the adapter is set, because it reads the pager as it is at that moment.
 */
package com.valrira.chpc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.fragment.DoExerciseFragment;
import com.valrira.chpc.fragment.LookExerciseFragment;
import com.valrira.chpc.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentTabsAdapter;

/** The question bank: a tab to do the questions and one to look at them with their answers. */
public class QuestionBankSActivity extends BaseActivity {
    public TabLayout tabExercise;
    public ViewPager vpExercise;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_bank;
    }

    @Override
    public void initView() {
        tabExercise = findViewById(R.id.tab_exercise);
        vpExercise = findViewById(R.id.vp_question_bank);
    }

    @Override
    public void initData() {
        // The pages and the titles array are paired by position: index 0 is the do page and index
        // 1 the look page.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new DoExerciseFragment());
        pages.add(new LookExerciseFragment());
        vpExercise.setAdapter(new FragmentTabsAdapter(getSupportFragmentManager(), pages, new String[]{"做题", "看题"}));
        // Called after setAdapter, so the pager already has its two pages when the tabs are
        // linked.
        tabExercise.setupWithViewPager(vpExercise);
    }

    @Override
    public void setListener() {
    }
}
