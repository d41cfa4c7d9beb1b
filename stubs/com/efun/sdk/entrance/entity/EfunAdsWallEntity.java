// Stand-in for the EFun SDK (ads wall request).
package com.efun.sdk.entrance.entity;

import com.efun.web.ads.inter.EfunAdsWeb;

public class EfunAdsWallEntity {
    public final boolean show;
    public final int type;
    public final int orientation;
    public final EfunAdsWeb.CloseCallBack closeCallBack;

    private EfunAdsWallEntity(boolean show, int type, int orientation, EfunAdsWeb.CloseCallBack closeCallBack) {
        this.show = show;
        this.type = type;
        this.orientation = orientation;
        this.closeCallBack = closeCallBack;
    }

    public static EfunAdsWallEntity getAdsWallDefault(boolean show, int type, int orientation, EfunAdsWeb.CloseCallBack closeCallBack) {
        return new EfunAdsWallEntity(show, type, orientation, closeCallBack);
    }
}
