/*
 * Pager adapter over a list of BaseFragment pages, serving pages.get(position) as each page and
 * titles[position] as its tab title. The count comes from pages alone, so titles must have at
 * least as many entries or getPageTitle throws.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import base.BaseFragment;

import java.util.List;

public class ModuleFragmentAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> pages;
    public String[] titles;

    public ModuleFragmentAdapter(FragmentManager fm, List<BaseFragment> pages, String[] titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
