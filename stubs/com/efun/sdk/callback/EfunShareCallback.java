// Stand-in for the EFun SDK (share result callback).
package com.efun.sdk.callback;

import android.os.Bundle;

public interface EfunShareCallback {
    void onShareSuccess(Bundle bundle);
    void onShareFail(Bundle bundle);
}
