/*
 * Creates DeviceInformation from an Android Context and the device UUID held by IdentityModel,
 * turning the UUID into a string identifier first. The COMPANION singleton carries the method so
 * factories can call it without an instance.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

public interface HiltReaderMobileDeviceModule {

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @Singleton
        public final DeviceInformation provideDeviceInformation(Context context, IdentityModel identityModel) {
            // null checks on the parameters and on the UUID string
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(identityModel, "identityModel");
            DeviceInformation.Companion companion = DeviceInformation.Companion;
            // getDeviceUUID must not return null, because toString is called on its result
            // directly.
            String deviceIdentifier = identityModel.getDeviceUUID().toString();
            Intrinsics.checkNotNullExpressionValue(deviceIdentifier, "identityModel.deviceUUID.toString()");
            return companion.create(context, deviceIdentifier);
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
