/*
 * Binder returned from KillNotificationsService.onBind; it exposes the bound service instance and
 * its owning KillNotificationsService to the binding client.
 */
package com.brilavik.app.archivesdafriques.services;

import android.app.Service;
import android.os.Binder;

public class KillNotificationsBinder extends Binder {
    public final Service service;

    final KillNotificationsService owner;

    public KillNotificationsBinder(KillNotificationsService outer, Service service) {
        this.owner = outer;
        this.service = service;
    }
}
