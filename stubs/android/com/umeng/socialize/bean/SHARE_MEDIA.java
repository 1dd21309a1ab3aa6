// Stand-in for the umeng share SDK (not served by the registry): the share targets, each with the
// package of the app that receives it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five of the real SDK's many targets.
     */
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
