/*
 * Pager adapter that returns the fragment at each index of the list and the title at the same
 * index of the array; FragmentPagerAdapter keeps created fragments in the manager and only
 * detaches them off screen. The page count comes from fragments alone, so titles needs at least as
 * many entries.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 夹着Fragmnet的Tabs基础适配器
 */
public class FragmentTabsAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = null;    //Viewpager每一页显示的Fragment
    public String[] titles = null;    //Viewpager相对应每一页的标题

    public FragmentTabsAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
