/*
 * Generic pager adapter whose pages are the views of a given list, one per position:
 * instantiateItem adds the view to the container and returns it as the page key, destroyItem
 * removes that same object, and isViewFromObject matches by identity.
 */
package app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多页串联的Adapter基类
 */

public class ViewListPagerAdapter<T extends View> extends PagerAdapter {

    public List<T> views;

    /**
     * 构造函数
     * @param views ViewPager每一页View所组成的数组
     */
    public ViewListPagerAdapter(List<T> views) {
        super();
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so edits to views take
        // effect.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
