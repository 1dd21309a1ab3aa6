// Stand-in for the bigkoo ConvenientBanner library (not served): makes one holder per banner item.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
