// Stand-in for the ad SDK's banner size: Code() is the width, V() the height, in thirds of a dp.
package com.huawei.openalliance.ad.inter.data;

public final class BannerSize {
    public static final BannerSize BANNER = new BannerSize(960, 150);

    private final int width;
    private final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int Code() {
        return width;
    }

    public int V() {
        return height;
    }
}
