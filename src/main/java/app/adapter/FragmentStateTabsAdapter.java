/*
 * Pager adapter that gives the ViewPager the fragment and the title at each index of two parallel
 * lists; the count comes from fragments, so titles needs at least as many entries.
 * FragmentStatePagerAdapter destroys pages that leave the window and saves their state.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentStateTabsAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments = null;    //Viewpager每一页显示的Fragment
    public List<String> titles = null;    //Viewpager相对应每一页的标题
    public FragmentStateTabsAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes each notifyDataSetChanged recreate every page, so changes to the
        // lists show up.
        return POSITION_NONE;
    }
}
