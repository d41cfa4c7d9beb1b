// Stand-in for the EFun SDK (share request).
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunShareCallback;

public class EfunShareEntity {
    public final String pictureUrl;
    public final String description;
    public final String title;
    public final String linkUrl;
    public final EfunShareCallback callback;

    public EfunShareEntity(String pictureUrl, String description, String title, String linkUrl, EfunShareCallback callback) {
        this.pictureUrl = pictureUrl;
        this.description = description;
        this.title = title;
        this.linkUrl = linkUrl;
        this.callback = callback;
    }
}
