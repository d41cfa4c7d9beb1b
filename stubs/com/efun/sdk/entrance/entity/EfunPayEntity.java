// Stand-in for the EFun SDK (billing request).
package com.efun.sdk.entrance.entity;

import com.efun.core.callback.EfunPayCallBack;

public class EfunPayEntity {
    public final String userId;
    public final String serverId;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String remark;
    public final String innerPayId;
    public final EfunPayCallBack callBack;

    public EfunPayEntity(String userId, String serverId, String roleId, String roleName, String roleLevel,
            String remark, String innerPayId, EfunPayCallBack callBack) {
        this.userId = userId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
        this.innerPayId = innerPayId;
        this.callBack = callBack;
    }
}
