/*
 * Builds a device and app description: create reads the version name and code from PackageManager,
 * falling back to an empty name and 0 if the lookup fails, and the other getters read Build
 * fields.
 */
package com.fenvevo.base.common.config.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** Stand-in for the SDK's device and app description (not in the repo): read from the platform. */
public final class DeviceInformation {
    public static final Companion Companion = new Companion();

    private final String deviceId;
    private final String bundleIdentifier;
    private final String appVersionName;
    private final int appVersionCode;

    public DeviceInformation(String deviceId, String bundleIdentifier, String appVersionName, int appVersionCode) {
        this.deviceId = deviceId;
        this.bundleIdentifier = bundleIdentifier;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
    }

    public static final class Companion {
        private Companion() {
        }

        public DeviceInformation create(Context context, String deviceId) {
            String versionName = "";
            int versionCode = 0;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // no package info: empty version
            }
            return new DeviceInformation(deviceId, context.getPackageName(), versionName, versionCode);
        }
    }

    public String getDeviceId() { return deviceId; }

    public String getBundleIdentifier() { return bundleIdentifier; }

    public String getAppVersionName() { return appVersionName; }

    public int getAppVersionCode() { return appVersionCode; }

    public String getDeviceModel() { return Build.MODEL; }

    public String getDeviceManufacturer() { return Build.MANUFACTURER; }

    public String getDeviceName() { return Build.DEVICE; }

    public String getSystemName() { return "Android"; }

    public String getSystemVersion() { return Build.VERSION.RELEASE; }

    public String getPreferredAbi() { return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null; }
}
