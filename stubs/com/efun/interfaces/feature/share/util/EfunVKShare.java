// Stand-in for the EFun SDK (VK share request factory).
package com.efun.interfaces.feature.share.util;

import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.entity.EfunShareEntity;

public class EfunVKShare {
    public static EfunShareEntity getVKOnlinePicShareEntity(String pictureUrl, String description, String title,
            String linkUrl, EfunShareCallback callback) {
        return new EfunShareEntity(pictureUrl, description, title, linkUrl, callback);
    }
}
