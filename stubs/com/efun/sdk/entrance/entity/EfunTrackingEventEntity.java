// Stand-in for the EFun SDK (tracking event).
package com.efun.sdk.entrance.entity;

public class EfunTrackingEventEntity {
    public final String event;

    public EfunTrackingEventEntity(String event) {
        this.event = event;
    }
}
