// Stand-in for the EFun SDK (ads wall web page).
package com.efun.web.ads.inter;

public interface EfunAdsWeb {
    interface CloseCallBack {
        void webViewClosed();
    }
}
