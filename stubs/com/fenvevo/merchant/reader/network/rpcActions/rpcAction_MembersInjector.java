package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.location.LocationManager;
/** Stand-in for the generated members injector of rpcAction (not in the repo): only the injection methods the graph calls. */
public final class rpcAction_MembersInjector {
    public static void injectMLocationManager(rpcAction instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }
}
