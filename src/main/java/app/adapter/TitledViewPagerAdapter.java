/*
 * Pager adapter over a fixed list of ready-made views with an editable title array.
 * instantiateItem adds the view for a position to the container and returns that same view as the
 * page key, which isViewFromObject matches by identity and destroyItem removes again. setPageTitle
 * renames one tab at runtime.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.chpc.view.TabLayout.TabLayout;

import java.util.List;

public class TitledViewPagerAdapter extends PagerAdapter {


    public List<View> pages;
    public String[] titles;

    public TitledViewPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }



    /**
     * 页面标题发生改变时需调用该方法
     *
     * @param context
     * @param tabs          使用了改功能的TabLayout
     * @param titlePosition 需要改变的内容数组坐标
     * @param changeTitle   改变后的标题
     */
    public void setPageTitle(final Context context, final TabLayout tabs, final int titlePosition, final String changeTitle) {
        //检验参数
        if (titlePosition < 0 || titlePosition >= titles.length) {
            // An index outside the title array, or a null title below, changes nothing and skips
            // the refresh.
            return;
        }

        if (changeTitle == null) {
            return;
        }

        // The array is the one passed to the constructor, so the caller's array gets the new title
        // too; notifyDataSetChanged makes the pager's observers read the titles again.
        titles[titlePosition] = changeTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
