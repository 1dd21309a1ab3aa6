/*
 * Pager of PhotoView pages that reuses ViewListPagerAdapter's add, remove and identity lookup
 * unchanged.
 */
package app.adapter;

import com.valrira.chpc.view.PhotoView;

import java.util.List;

/**
 * PhotoPagerAdapter适配器
 */
public class PhotoPagerAdapter extends ViewListPagerAdapter<PhotoView> {

    public PhotoPagerAdapter(List<PhotoView> photos) {
        super(photos);
    }
}
