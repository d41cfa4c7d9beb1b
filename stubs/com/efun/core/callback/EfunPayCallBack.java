// Stand-in for the EFun SDK (billing result callback).
package com.efun.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack {
    void onPaySuccess(Bundle bundle);
    void onPayFailure(Bundle bundle);
}
