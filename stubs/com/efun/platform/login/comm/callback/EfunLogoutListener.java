// Stand-in for the EFun SDK (logout callback).
package com.efun.platform.login.comm.callback;

public interface EfunLogoutListener {
    void afterLogout();
}
