// Stand-in for the EFun SDK (float button status).
package com.efun.sdk.entrance.entity;

public class EfunPlatformEntity {
    public final int status;
    public final String userId;
    public final String serverId;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String remark;

    public EfunPlatformEntity(int status) {
        this(status, "", "", "", "", "", "");
    }

    public EfunPlatformEntity(int status, String userId, String serverId, String roleId, String roleName,
            String roleLevel, String remark) {
        this.status = status;
        this.userId = userId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
    }
}
