// Stand-in for the bigkoo ConvenientBanner library (not served): reports a tap on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
